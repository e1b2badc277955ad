package com.oxandon.calendar.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the oxandon calendar's ViewUtils.
 */
public class ViewUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** The status bar's height in pixels, 0 where the platform gives none. */
    public static int getStateBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
