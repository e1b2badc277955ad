/*
 * Sends one order to the WeChat open SDK for payment. The constructor creates an IWXAPI for APP_ID
 * and registers it. payV2 checks that WeChat is installed, posts the order id, copies the signed
 * fields from the JSON reply into a PayReq, and passes it to sendReq. The hosting Activity is
 * finished when WeChat is missing, when the server rejects the request or when the post fails.
 */
package com.galravel.learningapp.httpservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.personal.order.bean.Orders;
import com.galravel.tools.OnSucessParamTool;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WxpayService {

	/**
	 * Intent extra key for the order; it matches the literal "order" key that TikuOrderService
	 * writes.
	 */
	public static final String orderDetail = "order";
	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private AbHttpUtil mAbHttpUtil;
	private ProgressDialog mDialog;
	private Orders order;
	private Context mContext;
	private IWXAPI wxApi;
	/**
	 * Holds the last PayReq built from a server reply.
	 */
	private  PayReq request;


	public WxpayService(Context mContext,Orders order) {
		super();
		this.mContext = mContext;
		this.order = order;
		wxApi = WXAPIFactory.createWXAPI(mContext, APP_ID,false);
		// 应用签名注册到微信
		wxApi.registerApp(APP_ID);
		
	}

	/**
	 * 微信支付业务
	 */
	public void payV2() {
		// Without WeChat installed, no request is posted.
		if (wxApi.isWXAppInstalled()) {
			
			if (mAbHttpUtil == null) {
				mAbHttpUtil = AbHttpUtil.getInstance(mContext);
			}
			mAbHttpUtil.setTimeout(20000);
			AbRequestParams params = new AbRequestParams();
			params.put("order_id", order.getId());
			
			mAbHttpUtil.post("https://app.learning.example:17000/v3", params, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String result) {
					if (OnSucessParamTool.onSucessResult(mContext, result)) {
						try {
							// Gson parses into a raw Map, so every key must match the server's
							// JSON name exactly; a missing key leaves that PayReq field null.
							Map<String, String> tmpMap = GsonUtils.fromJson(result, Map.class);
							request = new PayReq();
							request.appId = tmpMap.get("appid");
							request.partnerId = tmpMap.get("partnerid");
							request.prepayId = tmpMap.get("prepayid");
							request.nonceStr = tmpMap.get("noncestr");
							request.timeStamp = tmpMap.get("timestamp");
							request.packageValue = tmpMap.get("package");
							request.sign = tmpMap.get("sign");
							// The order id is set as the transaction, so the SDK's response can be
							// matched to this order.
							request.transaction = order.getId();
							wxApi.sendReq(request);
						} catch (Exception e) {
							// Parse or send errors are caught here, so the user sees the exception
							// message in a toast.
							mDialog.dismiss();
							AbToastUtil.showToast(mContext, e.getMessage());
						}

					} else {
						((Activity) mContext).finish();
					}
				}

				@Override
				public void onStart() {
					// The progress dialog is shown for the request's duration and dismissed in
					// onFinish or onFailure.
					mDialog = ProgressDialog.show(mContext, "温馨提示", "系统正在处理订单......");
				}

				@Override
				public void onFinish() {
					mDialog.dismiss();
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, error.getMessage());
					((Activity) mContext).finish();
				}
			});
		} else {
			((Activity) mContext).finish();
			AbToastUtil.showToast(mContext, "微信未被安装，请安装微信");
		}
	}


}
