/*
 * A LinearLayout that inflates the layout resource the caller passes in and adds it as its only
 * child.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class TrainClassSignHeaderView extends LinearLayout {

	public TrainClassSignHeaderView(Context context, int layoutID) {
		super(context);
		addView(LayoutInflater.from(getContext()).inflate(layoutID, null));
	}

}
