/*
 * Pixel helpers built on the context's DisplayMetrics: converting dp to px, reading the screen
 * width, and sizing a LinearLayout.
 */
package com.galravel.examine.utils;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置LinearLayout的宽高（px）
     */
    public static void setHeight(LinearLayout layout, int width, int height) {
        android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
        // A layout with no params yet gets new LinearLayout params. Otherwise the existing params
        // object keeps its type and only its width and height change.
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        layout.setLayoutParams(params);
    }
}
