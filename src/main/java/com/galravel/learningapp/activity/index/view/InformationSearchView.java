/*
 * A LinearLayout that inflates the top search-line layout and adds it as its only child, the same
 * way from each of its three constructors.
 */
package com.galravel.learningapp.activity.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;

public class InformationSearchView extends LinearLayout{

	private Context mContext;
	
	public InformationSearchView(Context context) {
		super(context);
		initConfig(context);
	}

	public InformationSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig(context);
	}

	public InformationSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initConfig(context);
	}

	/**
	 * 
	 * @param context
	 * @return void
	 * 初始化参数
	 */
	private void initConfig(Context context) 
	{
		mContext=context;
		// Inflated with a null parent, so the layout root's own layout attributes are dropped and
		// addView gives it the default LinearLayout parameters instead.
		View view=LayoutInflater.from(context).inflate(R.layout.activity_index_a_search_line_top, null);
		addView(view);
	}
	
}
