/*
 * Fetches one order's details by id and hands the parsed Orders to a DetailHttpListener. A caller
 * builds it with a context and order id, sets the listener, then calls getOrderDetail, which posts
 * the id with a 20-second timeout and shows a progress dialog while the request runs. On an
 * accepted response the body is parsed into Orders. On a rejected response or a failure it toasts
 * and finishes the context as an Activity, so the context passed in must be an Activity.
 */
package com.galravel.personal.order;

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

/**
 * @Description:获取订单详情接口
 */
public class OrderDetailServer {

	private Context mContext;  
	private String order_id;
	private AbHttpUtil mAbHttpUtil;
	/** 进度框. */
	private ProgressDialog mDialog;
	private DetailHttpListener mDetailHttpListener;
	
	/**
	 * 订单详情获取完成回调
	 */
	public interface DetailHttpListener {
		public void postComplete(Orders data);
	}
	
	public OrderDetailServer(Context context,String order_id) {
		super();
		this.mContext =context;
		this.order_id = order_id;
	}
 
	/** 
	 *获取订单详情
	 */
	public void getOrderDetail() {
        if(mAbHttpUtil==null) {
        	mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20*1000);
		//请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("order_id", order_id);
		mAbHttpUtil.post("https://app.example:17000/v3", params, new AbStringHttpResponseListener() {
		
			@Override
			public void onStart() {
				//进度框
				mDialog = ProgressDialog.show(mContext, "温馨提示", "系统获取订单详情");
			}
			
			@Override
			public void onSuccess(int statusCode, String data) {
				if(OnSucessParamTool.onSucessResult(mContext, data)){
					// The whole response body is mapped onto Orders, and in this branch the dialog
					// is left for onFinish to dismiss.
					Orders order = GsonUtils.fromJson(data, Orders.class); 
					mDetailHttpListener.postComplete(order);
				}else{
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "订单信息获取失败");
					((Activity) mContext).finish();
				}
			}

			@Override
			public void onFinish() {
				mDialog.dismiss();
			}
			
	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		mDialog.dismiss();
		//弹出toast框
		AbToastUtil.showToast(mContext, error.getMessage());
		((Activity) mContext).finish();
	}
    
	});
 }

	/**
	 * @param mDetailHttpListener the mDetailHttpListener to set
	 */
	public void setmDetailHttpListener(DetailHttpListener mDetailHttpListener) {
		this.mDetailHttpListener = mDetailHttpListener;
	}
}
