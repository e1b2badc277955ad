/*
 * A LinearLayout that inflates activity_audio_introduct in either constructor and adds it as its
 * child.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;

public class AudioIntroductView extends LinearLayout {
	
	public AudioIntroductView(Context con) {
		super(con);
		addView(initview(con,R.layout.activity_audio_introduct));
	}
	
	public AudioIntroductView(Context con, AttributeSet attrs) {
		super(con, attrs);
		addView(initview(con,R.layout.activity_audio_introduct));
	}
	/**
	 * Inflated without a parent, so the layout root's own layout attributes are dropped and
	 * addView gives it default parameters.
	 */
	public View initview(Context con,int source){
		LayoutInflater inflater= LayoutInflater.from(con);
		View view = inflater.inflate(source, null);
		return view;
	}
}
