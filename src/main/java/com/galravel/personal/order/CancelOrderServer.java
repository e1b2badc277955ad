/*
 * Sends an order's cancel or delete request and reports back to the caller. The constructor fixes
 * the context and the Orders whose fields become request parameters, and a caller registers an
 * OnCancelListener before calling cancenlOrder or updateOrderDel. Both methods post with a
 * 20-second timeout and show a progress dialog in onStart. On an accepted result they toast and
 * hand the same order to cancelComplete. On a rejected result or a transport failure they toast
 * and do not call the listener.
 */
package com.galravel.personal.order;

import android.app.ProgressDialog;
import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.personal.order.bean.Orders;
import com.galravel.tools.OnSucessParamTool;

/**
 * @Description:取消或删除订单
 */
public class CancelOrderServer {

	private Context mContext;  
	private Orders order;
	private AbHttpUtil mAbHttpUtil;
	/**
	 * Created in onStart of each request and dismissed by the success, failure and finish
	 * callbacks, so it is null until a request has started.
	 */
	private ProgressDialog mDialog;
	/**
	 * Must be set through setmCancelListener before a request reports success, because the success
	 * branch calls it directly.
	 */
	private OnCancelListener mCancelListener;
	
	/**
	 * 取消订单完成回调
	 */
	public interface OnCancelListener {
		public void cancelComplete(Orders data);
	}
	
	public CancelOrderServer(Context context,Orders order) {
		super();
		this.mContext =context;
		this.order = order;
	}
 
	/** 
	 *取消订单
	 */
	public void cancenlOrder() {
        // The client is fetched on the first call and reused by later calls on this instance.
        if(mAbHttpUtil==null) {
        	mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20*1000);
		//请求参数
		AbRequestParams params = new AbRequestParams();
		// Cancellation sends four order fields, while updateOrderDel sends only the id.
		params.put("order_id", order.getId());
		params.put("order_type", order.getResouce_type());
		params.put("user_id", order.getUser_id());
		params.put("recoure_id", order.getResouce_id());
		mAbHttpUtil.post("https://app.example:17000/v3", params, new AbStringHttpResponseListener() {
		
			@Override
			public void onStart() {
				//进度框
				mDialog = ProgressDialog.show(mContext, "温馨提示", "正在取消订单");
			}
			
			@Override
			public void onSuccess(int statusCode, String data) {
				// OnSucessParamTool judges from the raw response body whether the server accepted
				// the request, and only then is the listener notified.
				if(OnSucessParamTool.onSucessResult(mContext, data)){
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "取消成功!");
					//接口回调
					mCancelListener.cancelComplete(order);
				}else{
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "取消订单失败!");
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
	}
    
	});
 }
	/** 
	 *更新删除订单状态
	 */
	public void updateOrderDel() {
        if(mAbHttpUtil==null) {
        	mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20*1000);
		//请求参数
		AbRequestParams params = new AbRequestParams();
		// Only the order id is sent, and the handling below mirrors cancenlOrder, including its
		// dialog and toast texts.
		params.put("order_id", order.getId());
		mAbHttpUtil.post("https://app.example:17000/v3", params, new AbStringHttpResponseListener() {
		
			@Override
			public void onStart() {
				//进度框
				mDialog = ProgressDialog.show(mContext, "温馨提示", "正在取消订单");
			}
			
			@Override
			public void onSuccess(int statusCode, String data) {
				if(OnSucessParamTool.onSucessResult(mContext, data)){
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "取消成功!");
					//接口回调
					mCancelListener.cancelComplete(order);
				}else{
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "取消订单失败!");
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
	}
    
	});
 }

	/**
	 * @param mCancelListener the mCancelListener to set
	 */
	public void setmCancelListener(OnCancelListener mCancelListener) {
		this.mCancelListener = mCancelListener;
	}
	
}
