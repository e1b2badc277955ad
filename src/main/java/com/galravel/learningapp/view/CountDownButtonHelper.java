/*
 * Counts down on a TextView once per second through a Handler, showing alertString with the
 * remaining seconds, then calls the OnFinishListener. start posts runnable immediately, and each
 * run reposts itself 1000 ms later.
 */
package com.galravel.learningapp.view;

import android.os.Handler;
import android.widget.TextView;

public class CountDownButtonHelper {

	private TextView textView;
	private String alertString;
	private int time;
	private Handler handler = new Handler();
	private OnFinishListener onFinishListener;
	
	Runnable runnable = new Runnable() { 
	    @Override
	    public void run() {  
	    	// With time=3 the text shows 3 and then 2; the third run sees 1 and calls finish, so 1
	    	// is never shown. A listener must be set by then.
	    	if(time > 1){
	    		textView.setText(alertString+"("+time+"秒)");
	    		time--;
	    		handler.postDelayed(this, 1000);
	    	}else{
	    		onFinishListener.finish();
	    	}
	    }
	};
	
	public CountDownButtonHelper(TextView textView, String alertString, int time){
		this.textView = textView;
		this.alertString = alertString;
		this.time = time;
	}
	
	public CountDownButtonHelper(){
	}
	public void start(){
		handler.post(runnable);
	}
	
	public static interface OnFinishListener {
		void finish();
	}

	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	public void setTime(int time) {
		this.time = time;
	}
	
}
