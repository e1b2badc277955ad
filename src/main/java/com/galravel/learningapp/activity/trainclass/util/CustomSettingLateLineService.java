/*
 * Lets a user pick a late-arrival cutoff time for one training class, date and time slot, and
 * sends it to the server. The constructor fixes the class, date and slot.
 * getCustomSettingLateLineView then shows a bottom popup with a 24-hour TimePicker. Its confirm
 * listener formats the chosen time into lateLine, closes the popup and posts all four values. When
 * OnSucessParamTool accepts the response, the optional UpdateSigned callback refreshes the signed
 * list, so setUpdateSigned must be called before confirming for that refresh to happen.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassKaoqinSignedFragment;
import com.galravel.learningapp.view.ConfirmPopuwindow;
import com.galravel.tools.OnSucessParamTool;

public class CustomSettingLateLineService {
	
	private Context mContext;
	private String trainClassId;
	/**
	 * Written by the confirm listener and read by settingLateLine right after; each confirm
	 * overwrites it.
	 */
	private String lateLine;
	private String date;
	private String time_slot;
	
	/**
	 * Optional; when null, a successful submit refreshes nothing.
	 */
	TrainClassKaoqinSignedFragment.UpdateSigned updateSigned;
	
	public CustomSettingLateLineService(Context context,String trainClassId,String date,String time_slot){
		this.mContext = context;
		this.trainClassId = trainClassId;
		this.date = date;
		this.time_slot = time_slot;
	}
	
	public void getCustomSettingLateLineView(View mView,int type){
		ConfirmPopuwindow confirmPopuwindow = new ConfirmPopuwindow(mView, this.mContext, type);
		confirmPopuwindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

		// Initial controls
		View view = confirmPopuwindow.getContentView();
		view.setBackgroundColor(mContext.getResources().getColor(R.color.result_view));
		//layout set onTouch event
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.send_select_type_relative_content);
		// Returning true consumes every touch on the content area so it is not passed on to parent
		// views.
		relativeLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		//close PopupWindow
		ImageView closeView = (ImageView) view.findViewById(R.id.popuwindow_close);
		// Dismisses on the first touch event it sees, not on a completed click.
		closeView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				confirmPopuwindow.dismiss();
				return true;
			}
		});
		TextView lateLineSure = (TextView) view.findViewById(R.id.train_kaoqin_late_line_sure);
		TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		// Blocking focus for the children keeps the picker's number fields from taking keyboard
		// focus.
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);// 禁止子控件获取焦点
		lateLineSure.setOnClickListener(new CustomOnClickLisener(confirmPopuwindow,timePicker));
		
	}
	
	public class CustomOnClickLisener implements View.OnClickListener{

		private ConfirmPopuwindow confirmPopuwindow;
		private TimePicker timePicker;
		public CustomOnClickLisener(ConfirmPopuwindow confirmPopuwindow,TimePicker timePicker) {
			this.confirmPopuwindow = confirmPopuwindow;
			this.timePicker = timePicker;
		}
		@Override
		public void onClick(View v) {
			// Reset on every click; if the picker were null, an empty string would still be
			// submitted.
			lateLine="";
			if(null != timePicker){
				// Hour and minute are zero-padded, so 9:05 becomes 09:05 and 14:30 stays 14:30.
				if(timePicker.getCurrentHour()<10){
					lateLine+="0"+timePicker.getCurrentHour();
				}else{
					lateLine+=timePicker.getCurrentHour();
				}
				if(timePicker.getCurrentMinute()<10){
					lateLine+=":0"+timePicker.getCurrentMinute();
				}else{
					lateLine+=":"+timePicker.getCurrentMinute();
				}
				
			}
			confirmPopuwindow.dismiss();
			//提交迟到时间
			settingLateLine();
		}
		
	}
	
	private void settingLateLine(){
		AbHttpUtil httpUtil = AbHttpUtil.getInstance(mContext);
		httpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("trainclass_id",this.trainClassId);
		params.put("date",this.date);
		params.put("time_slot",this.time_slot);
		params.put("lateline",this.lateLine);
		String url = "https://learning.example:17000/v3";
		httpUtil.post(url, params, new AbStringHttpResponseListener(){
			@Override
			public void onStart() {
			}
			@Override
			public void onFinish() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// The list refreshes only when the response passes the check and a callback has
				// been set.
				if(OnSucessParamTool.onSucessResult(mContext, content) && updateSigned != null){
					updateSigned.updateSignedList();
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Shows the failure's exception message as a toast.
				AbToastUtil.showToast(mContext, error.getMessage());
			}
		});
	}

	/**
	 * Must be set before the user confirms, because the success handler reads the field at
	 * response time.
	 */
	public void setUpdateSigned(TrainClassKaoqinSignedFragment.UpdateSigned updateSigned) {
		this.updateSigned = updateSigned;
	}
	
}
