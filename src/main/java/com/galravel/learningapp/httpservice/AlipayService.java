/*
 * Starts an Alipay payment for one order and routes the outcome. payV2 posts the order id to the
 * server, takes the reply body as the signed order string, and runs the SDK's PayTask on a new
 * thread. It sends the result map back through mHandler. A 9000 status makes the handler refresh
 * the order through OrderDetailServer, and mDetailHttpListener then opens PayResultActivity. Any
 * other status goes to the optional failure listener. The Context must be an Activity, because it
 * is cast for PayTask and startActivityForResult.
 */
package com.galravel.learningapp.httpservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alipay.sdk.app.PayTask;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.personal.order.OrderDetailServer;
import com.galravel.personal.order.activity.OrderDetailActivity;
import com.galravel.personal.order.activity.PayResultActivity;
import com.galravel.personal.order.bean.Orders;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.Map;

public class AlipayService {
	/**
	 * Message.what tag for a payment result posted from the pay thread; handleMessage acts on no
	 * other value.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

	private Context mContext;
	private AbHttpUtil mAbHttpUtil;
	private ProgressDialog mDialog;
	private Orders order;
	private GlobalApplication application;
	/**
	 * Optional callback run when the SDK reports any status other than 9000; stays null unless
	 * setCustomPayFaildLisener is called.
	 */
	private OrderDetailActivity.CustomPayFaildLisener customPayFaildLisener;
	
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * this service, and results from the pay thread are handled there.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// Refreshes the order from the server by the id given to the constructor, so
					// the server's trade state, not the SDK reply, decides which screen opens
					// next.
					OrderDetailServer	mOrderServer = new OrderDetailServer(mContext,order.getId());
					mOrderServer.setmDetailHttpListener(mDetailHttpListener);
					mOrderServer.getOrderDetail();
				} else {
					if(customPayFaildLisener!=null){
						customPayFaildLisener.sendResult();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	
	/**
	 * The application context is cast to GlobalApplication, so construction throws
	 * ClassCastException in an app whose Application is another class.
	 */
	public AlipayService(Context mContext,Orders order) {
		super();
		this.mContext = mContext;
		this.application = (GlobalApplication) mContext.getApplicationContext();
		this.order = order;
	}

	/**
	 * 支付宝支付业务
	 */
	public void payV2() {
		String user_ID = application.getUserBean().getId();
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		// Sets a 20-second (20000 ms) timeout on the AbHttpUtil instance before each post.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("order_id", order.getId());
		mAbHttpUtil.post("https://app.learning.example:17000/v3/orders/orders_alipayOrder", params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, final String orderInfo) {
				// The reply body is used as the signed order string only when OnSucessParamTool
				// accepts it.
				if (OnSucessParamTool.onSucessResult(mContext, orderInfo)) {
					
					Runnable payRunnable;
					payRunnable = new Runnable() {
						
						@Override
						public void run() {
							// PayTask needs an Activity, and payV2 blocks until the user leaves
							// the payment flow, which is why this runs on its own thread rather
							// than in the HTTP callback.
							PayTask alipay = new PayTask((Activity) mContext);

							Map<String, String> result = alipay.payV2(orderInfo, true);
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							// Hands the result back to mHandler, so the order refresh and any
							// activity start run on the handler's thread.
							mHandler.sendMessage(msg);
							
						}
					};
					
					Thread payThread = new Thread(payRunnable);
					payThread.start();
					
				} else {
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "系统订单处理失败");
				}
			}

			@Override
			public void onStart() {
				// The progress dialog is created when the request starts; onFinish and onFailure
				// later dismiss it.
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
			}
		});
	}

	public OrderDetailActivity.CustomPayFaildLisener getCustomPayFaildLisener() {
		return customPayFaildLisener;
	}

	public void setCustomPayFaildLisener(OrderDetailActivity.CustomPayFaildLisener customPayFaildLisener) {
		this.customPayFaildLisener = customPayFaildLisener;
	}
	
	
	/**
	 * Receives the refreshed order after a 9000 status and decides whether to show the result
	 * screen.
	 */
	OrderDetailServer.DetailHttpListener mDetailHttpListener = new OrderDetailServer.DetailHttpListener() {
		public void postComplete(Orders order) {
			// Opens the result screen only when an order came back and its trade status is no
			// longer WAIT_BUYER_PAY.
			if (order!=null&&!order.getTrade_status().equals("WAIT_BUYER_PAY")){
			Intent intent = new Intent();
			intent.setClass(mContext, PayResultActivity.class);
			// Passes the gift-wards value as text under "bounsNum", or an empty string when there
			// is none.
			intent.putExtra("bounsNum",order.getGiftWards_()!=null?order.getGiftWards_().toString():"");
			// The request code depends on the trimmed resource type: "1" gives 90016, "2" gives
			// 90017, "3" gives 60003, and anything else gives 90019. The calling Activity tells
			// the cases apart by these codes in onActivityResult.
			if(StringHelper.toTrim(order.getResouce_type()).equals("1")){
				((Activity) mContext).startActivityForResult(intent, 90016);
			}else if(StringHelper.toTrim(order.getResouce_type()).equals("2")){
				((Activity) mContext).startActivityForResult(intent, 90017);
			}else if(StringHelper.toTrim(order.getResouce_type()).equals("3")){
				((Activity) mContext).startActivityForResult(intent, 60003);
			}else{
				((Activity) mContext).startActivityForResult(intent, 90019);
			}

			}
		}
	};
	
	
}
