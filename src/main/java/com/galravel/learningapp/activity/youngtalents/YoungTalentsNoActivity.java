/*
 * The message is read once in onCreate, so a value stored after this screen opens appears only
 * once the screen is created again.
 */
package com.galravel.learningapp.activity.youngtalents;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.Constant;
import com.galravel.tools.ACache;

/**
 * Displays the message the login keeps under SP_USER_MY_JURISDICTION, with a back button and no
 * other content.
 */
public class YoungTalentsNoActivity extends Activity {
	
	private TextView msgTextView;
    private ACache mCache;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView to remove the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.qnyc_no_young_talents);


		mCache = ACache.get(this);
		msgTextView = (TextView) findViewById(R.id.alertMsg);

		msgTextView.setText(AbSharedUtil.getString(this, Constant.SP_USER_MY_JURISDICTION));
		findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish only closes this screen and returns to whichever activity started it.
				finish();
			}
		});
	}
}
