/*
 * A LinearLayout that inflates the living_talk1 layout and adds it as its only child, from both
 * the code constructor and the XML constructor.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;

public class Livingtalk1View extends LinearLayout {

	public Livingtalk1View(Context context) {
		super(context);
		addView(inflateAndSetupView(R.layout.living_talk1));
	}

	public Livingtalk1View(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(inflateAndSetupView(R.layout.living_talk1));
	}

	private View inflateAndSetupView(int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// With a null parent the root's layout attributes are ignored, and addView supplies
		// default LinearLayout params instead.
		View view = inflater.inflate(layoutId, null);
		return view;
	}
}
