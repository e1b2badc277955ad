/*
 * Returns the current display width in pixels taken from the context's resource display metrics.
 */
package com.galravel.learningapp.activity.aliyun;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /** 屏幕宽度（像素） */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
