/*
 * Chronometer that counts a remaining exam time down in seconds while counting up the time used.
 * Each chronometer tick moves one second from remaining to used and redraws the text, and once
 * remaining reaches zero it stops and tells the completion listener. Seconds that pass while the
 * window is gone are counted by a handler and deducted when it shows again. initTime sets the
 * starting seconds; without it the first tick finds zero and completes at once, and onResume and
 * onPause start and stop the ticking.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.tools.DateHelper;

/**
 * 倒计时
 *
 */
public class ExamCountdown extends Chronometer {
	private Context mContext;
	private long mNextTime;  //倒计时总时间
	private long useTime;    //考试用时
	private boolean isAlert = false; //是否进行过提示框
	private long submitTime; //距离交卷时间
	private OnTimeCompleteListener mListener;

	public interface OnTimeCompleteListener {
		void onTimeComplete();
	}

	public ExamCountdown(Context context) {
		super(context);
		mContext = context;
		setOnChronometerTickListener(listener);
	}

	public ExamCountdown(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOnChronometerTickListener(listener);
	}

	public void onResume(){
		start();
	}

	public void onPause(){
		stop();
	}

	Chronometer.OnChronometerTickListener listener=new Chronometer.OnChronometerTickListener(){
		@Override
		public void onChronometerTick(Chronometer view) {
			if(mNextTime > 0){
				useTime++;
				mNextTime--;
				updateTimeText();
			}else{
				// Completion fires only on exactly zero; a negative remainder left by the
				// visibility deduction is clamped to zero here and completes on the next tick,
				// e.g. -5 becomes 0 now and fires one tick later.
				if(mNextTime == 0){
					stop();
					if(mListener != null){
						mListener.onTimeComplete();
					}
				}

				mNextTime = 0;
				updateTimeText();
			}

		}

	};
	public void setOnTimeCompleteListener(OnTimeCompleteListener listener){
		this.mListener = listener;
	}

	private long sleeptime = 0;
	/**
	 * 窗口隐藏时开始累计秒数，重新可见时从剩余时间中扣除
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Any visibility other than GONE, including INVISIBLE, settles the slept seconds.
		if(visibility==View.GONE){
			mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 1000);
		}else{
			// Used time grows by no more than what was left: with 30 seconds left after sleeping
			// 50, useTime gains 30 and remaining becomes -20.
			useTime = useTime + Math.min(sleeptime, Math.max(mNextTime, 0));
			mNextTime = mNextTime-sleeptime;
			sleeptime = 0;
			mHandler.removeMessages(1);
		}
		super.onWindowVisibilityChanged(visibility);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sleeptime++;
			// Rescheduling stops once the view has no window token, so no further seconds are
			// counted after that.
			if (getWindowToken() != null) {
				sendMessageDelayed(Message.obtain(this, 1), 1000);
			}
		}
	};
	public void initTime(long time){ //初始化时，传递参数(time为总时间)
		this.mNextTime = time;
		updateTimeText();
	}

	private void updateTimeText(){  //判断时间，时间改变
		// submitTime is in seconds after setSubmitTime; at or below it the text turns salmon and
		// the toast, giving whole minutes, is shown once per instance.
		if (submitTime >= mNextTime){
			setTextColor(mContext.getResources().getColor(R.color.salmon));
			if (isAlert==false){
				AbToastUtil.showToast(mContext,"考试还剩"+submitTime/60+"分钟结束，请尽快答题");
				isAlert=true;
			}
		}
		setText(DateHelper.secToTime((int) mNextTime));
	}

	public long getmNextTime() {
		return mNextTime;
	}

	/**用时**/
	public long getUseTime(){
		return useTime;
	}
	public void setUseTime(long useTime){
		this.useTime = useTime;
	}


	public void setSubmitTime(long submitTime) {//设置距离交卷时间
		// Takes minutes and stores seconds, e.g. 5 becomes 300.
		this.submitTime = submitTime*60;
	}

}
