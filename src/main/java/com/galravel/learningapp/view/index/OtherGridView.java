/*
 * GridView that reports the height of all its rows.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在scrollview中如果要写gridview的话，重写一下这个方法
 * @Reason: 在scrollview中如果要写gridview的话，重写一下这个方法
 *          gridview没有完全显示的问题。
 */
public class OtherGridView extends GridView {

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifted right by two since a MeasureSpec holds its mode in the top two bits; AT_MOST
		// with this bound lets all rows be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
