/*
 * A LinearLayout that inflates the activity_doc_introduct layout and adds it as its only child, in
 * both the XML and the code constructor.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;

public class DocIntroductView extends LinearLayout {

	/**
	 * 构造函数
	 * @param context
	 * @param attributeSet
	 */
	public DocIntroductView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// 添加布局
		addView(inflateAndSetupView(R.layout.activity_doc_introduct));
	}

	public DocIntroductView(Context context) {
		super(context);
		// 添加布局
		addView(inflateAndSetupView(R.layout.activity_doc_introduct));
	}
	
	/**
	 * Inflating with a null root drops the layout's root params, so addView gives the child the
	 * LinearLayout defaults.
	 */
	private View inflateAndSetupView(int layoutResID) {
		View introductView = LayoutInflater.from(this.getContext()).inflate(layoutResID, null);
		return introductView;
	}
}
