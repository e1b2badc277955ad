/*
 * Builds a bottom popup that offers one question bank for purchase, showing its trimmed name and
 * its price rounded by NumberHelper to two places. The buy button closes the popup and submits an
 * order for that bank and the signed-in user through TikuOrderService, the close icon dismisses
 * it, and the content area consumes touches.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.httpservice.TikuOrderService;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.ConfirmPopuwindow;
import com.galravel.tools.StringHelper;

/**题库定制弹出层**/
public class TikuCustomView {
	private Context mContext;
	private QuestionBank bank;
	private View view;
	private GlobalApplication application;
	/**
	 * The application context is cast to GlobalApplication, which click handling later asks for
	 * the user; view anchors the popup and is also handed to the order service.
	 */
	public TikuCustomView(Context mContext,QuestionBank bank,View view){
		this.mContext=mContext;
		this.bank=bank;
		this.view=view;
		application=(GlobalApplication) mContext.getApplicationContext();
	}
	/**
	 * 题库下订单
	 */
	public void getConfirmPopuwindow(){
		final ConfirmPopuwindow confirmPopuwindow = new ConfirmPopuwindow(view, mContext, R.layout.activity_exam_tiku_popuwindow_select);  
		confirmPopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);  
		View contentView = confirmPopuwindow.getContentView();  
		contentView.setBackgroundColor(mContext.getResources().getColor(R.color.result_view));
		final RelativeLayout relativeLayout = (RelativeLayout)contentView.findViewById(R.id.send_select_type_relative_content);  
		// Returning true consumes every touch on the content area, so those touches are not passed
		// up to the views that contain it.
		relativeLayout.setOnTouchListener(new View.OnTouchListener() {  
			@Override  
			public boolean onTouch(View v, MotionEvent event) {    
				return true;  
			}  
		});  
		TextView txtOutsiderPop = (TextView) contentView.findViewById(R.id.exam_tiku_pay_name_txt);
		TextView txtDinnerPop = (TextView) contentView.findViewById(R.id.exam_tiku_pay_price_txt);
		TextView buyBtn = (TextView) contentView.findViewById(R.id.exam_tiku_pay_now);

		// The listener keeps this bank and popup so the click can close the popup and order the
		// same bank that is shown.
		buyBtn.setOnClickListener(new OrderCustomOnClickLisener(bank, confirmPopuwindow));
		txtOutsiderPop.setText("题库名称："+StringHelper.toTrim(bank.getName()));  
		txtDinnerPop.setText("金额：￥"+NumberHelper.round(bank.getPrice(), 2));  
		ImageView close = (ImageView) contentView.findViewById(R.id.popuwindow_close);
		// Dismisses on the first touch event, such as the finger going down, rather than waiting
		// for a full click, and consumes it.
		close.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				confirmPopuwindow.dismiss();

				return true;
			}
		});
	}

	/**
	 * 题库下单点击事件
	 */
	private class OrderCustomOnClickLisener implements android.view.View.OnClickListener{
		private QuestionBank bank;
		private ConfirmPopuwindow confirmPopuwindow;

		OrderCustomOnClickLisener(QuestionBank bank,ConfirmPopuwindow confirmPopuwindow){
			this.bank=bank;
			this.confirmPopuwindow = confirmPopuwindow;
		}
		@Override
		public void onClick(View v) {
			// The popup is closed before the order request starts; the user id comes from the user
			// stored in the application.
			confirmPopuwindow.dismiss();
			String userId=application.getUserBean().getId();//用户id
			TikuOrderService orderService = new TikuOrderService(mContext);
			orderService.saveTikuOrder(bank.getId(),userId,view);
		}
	}
}
