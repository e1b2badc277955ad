package com.galravel.learningapp.support.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class GlobalUtils {

	/**
	 * dp to pixels for this screen's density, rounded to the nearest pixel.
	 */
	public static int dipToPixel(Context context, double dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) Math.round(dip * density);
	}
}
