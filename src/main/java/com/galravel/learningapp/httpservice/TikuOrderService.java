/*
 * Submits a question-bank purchase and steers the user toward payment. saveTikuOrder posts tiku_id
 * and user_id and parses the reply into a ResultOrder. A flag of "1" opens OrderDetailActivity; a
 * flag of "2" shows a bottom popup for choosing a payment method. The popup's radio group writes
 * the choice into the shared payType field. PayCustomOnClickLisener reads that field when the
 * price label is tapped and starts AlipayService or WxPayActivity. mContext must be an Activity
 * for both payment paths.
 */
package com.galravel.learningapp.httpservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.ResultOrder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.ConfirmPopuwindow;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.personal.order.activity.OrderDetailActivity;
import com.galravel.personal.order.activity.WxPayActivity;
import com.galravel.personal.order.bean.Orders;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class TikuOrderService {

	private Context		mContext;
	private AbHttpUtil		mAbHttpUtil;
	private ProgressDialog	mDialog;
	/**
	 * Chosen payment method: "" means none, "1" Alipay, "2" WeChat. Only the radio group listener
	 * sets it, and nothing in this class clears it.
	 */
	private String payType = "";
	public TikuOrderService(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * view is the anchor for the payment popup and is only used when the server returns flag "2".
	 */
	public void saveTikuOrder(String tiku_id, String user_id, final View view) {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("tiku_id", tiku_id);
		params.put("user_id", user_id);
		mAbHttpUtil.post("https://app.learning.example:17000/v3/examtraining/examtraining_saveTikuOrderInfo", params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String response) {
				if (OnSucessParamTool.onSucessResult(mContext, response)) {
					// A null parse result, or any flag other than "1" or "2", leaves the screen
					// unchanged after the progress dialog closes.
					ResultOrder result = GsonUtils.fromJson(response, ResultOrder.class);
					if (result != null) {
						// Declared final because the popup's click listeners capture it.
						final Orders order = result.getOrder();
						
						String status = StringHelper.toTrim(result.getFlag());	
						if(status.equals("1")){
							Intent intent = new Intent(mContext,OrderDetailActivity.class);
							// The order id is trimmed before being passed, and "orderPayType" is
							// sent as "2".
							intent.putExtra("order_id", StringHelper.toTrim(order.getId()));
							intent.putExtra("orderPayType", "2");
							mContext.startActivity(intent);
						}else if(status.equals("2")){
							// Builds the popup from the pay-type layout and shows it at the bottom
							// of the window that holds view.
							final ConfirmPopuwindow payConfirmPopuwindow = new ConfirmPopuwindow(view, mContext, R.layout.activity_exam_tiku_paytype_popuwindow_select);
							payConfirmPopuwindow.showAtLocation(view, android.view.Gravity.BOTTOM, 0, 0);
							View contentView = payConfirmPopuwindow.getContentView();
							contentView.setBackgroundColor(mContext.getResources().getColor(R.color.result_view));
							RelativeLayout view_relative = (RelativeLayout) contentView.findViewById(R.id.send_select_type_relative_content);
							// Swallow touches so taps on the content don't fall through the popup
							view_relative.setOnTouchListener(new View.OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									return true;
								}
							});
							ImageView popuwindow_close = (ImageView) contentView.findViewById(R.id.popuwindow_close);
							// Closing asks for confirmation. The positive button closes both the
							// dialog and the popup; the negative button closes only the dialog, so
							// the user returns to the popup.
							popuwindow_close.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
									builder.setTitle(mContext.getResources().getString(R.string.dconfirm_notPay));
									builder.setPositiveButton(mContext.getResources().getString(R.string.not_need), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											payConfirmPopuwindow.dismiss();
										}
									});
									builder.setNegativeButton(mContext.getResources().getString(R.string.think_egin), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.create().show();
								}
							});
							TextView textView = (TextView) contentView.findViewById(R.id.exam_tiku_pay_price_txt);
							RadioGroup group = (RadioGroup) contentView.findViewById(R.id.radioGroup);
							// Maps the checked radio id to payType; any other id leaves the
							// previous value unchanged.
							group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group, int checkedId) {
									if (checkedId == R.id.exam_tiku_pay_alibaba_txt) {
										payType = "1";
									} else if (checkedId == R.id.exam_tiku_pay_weixin_txt) {
										payType = "2";
									}
								}

							});
							// The price label doubles as the confirm button and shows the order
							// total rounded to two decimals.
							textView.setText("确认支付：    ￥" + NumberHelper.round(order.getTotal_amount(), 2));
							textView.setOnClickListener(new PayCustomOnClickLisener(order, payConfirmPopuwindow));
							
						}
					}
				} else {
					// Only the progress dialog and a toast mark a rejected submission; no popup or
					// activity opens.
					mDialog.dismiss();
					AbToastUtil.showToast(mContext, "系统订单提交失败");
				}
			}

			@Override
			public void onStart() {
				mDialog = ProgressDialog.show(mContext, "温馨提示", "提交订单......");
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


	/**
	 * Confirm handler bound to one order and its popup; it reads the outer payType when it is
	 * tapped, not when it is built.
	 */
	private class PayCustomOnClickLisener implements View.OnClickListener {

		private Orders order;
		private ConfirmPopuwindow confirmPopuwindow;

		PayCustomOnClickLisener(Orders order, ConfirmPopuwindow confirmPopuwindow) {
			super();
			this.order = order;
			this.confirmPopuwindow = confirmPopuwindow;
		}

		@Override
		public void onClick(View v) {
			// The popup closes before the choice is checked, so tapping with no method chosen
			// shows the toast and the user has to submit again.
			confirmPopuwindow.dismiss();
			
			if(!payType.equals("")){
				switch(payType){
				case "1":
					// Alipay runs in-process through a new AlipayService that shares this context.
					new AlipayService(mContext,order).payV2();
					break;
				case "2":
					// The order travels as a Serializable or Parcelable extra named "order", and
					// WxPayActivity reports back under request code 60003.
					Intent intent = new Intent();
					intent.putExtra("order",order);
					intent.setClass(mContext, WxPayActivity.class);
					((Activity) mContext).startActivityForResult(intent, 60003);
					break;
				}
				
			}else{
				AbToastUtil.showToast(mContext, "请选择支付方式");
			}
			
		}

	}

}
