/*
 * Throttles clicks through one static timestamp shared by all callers. isFastClick returns true on
 * the first call, then again only once 1000 ms have passed since the last true.
 */
package com.galravel.examine.utils;

/**
 * 防止重复点击
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次放行的点击已满1秒时返回true（放行并记下这次时间），否则返回false
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean pass = now - lastClickTime >= MIN_DELAY_TIME;
        if (pass) {
            lastClickTime = now;
        }
        return pass;
    }
}
