/*
 * Inflates the video introduction layout and keeps its title, type, teacher, score and
 * introduction text views in public static fields so other code can fill them in. Both
 * constructors inflate the same layout.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class VideoIntroduceView extends LinearLayout{

	public VideoIntroduceView(Context context) {
		super(context);
		addView(initView(R.layout.activity_video_introduct));
	}
	public VideoIntroduceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(initView(R.layout.activity_video_introduct));
	}
	
	/**
	 * Static, so all instances share them: each new instance points them at its own layout's
	 * views, and the last one built wins.
	 */
	public static TextView title;
	public static TextView type;
	public static TextView teacher;
	public static TextView score;
	public static TextView introduce;
	
	public View initView(int translate) {
		View layout = LayoutInflater.from(getContext()).inflate(translate, null);
		title = (TextView) layout.findViewById(R.id.video_introduct_title);
		type = (TextView) layout.findViewById(R.id.video_introduct_type);
		teacher = (TextView) layout.findViewById(R.id.video_introduct_teacher);
		score = (TextView) layout.findViewById(R.id.video_introduct_socre);
		introduce = (TextView) layout.findViewById(R.id.video_introduct_introduce);
		
		return layout;
		
	}
	
}
