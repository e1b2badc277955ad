/*
 * Gives a page's screen brightness on a 0 to 100 scale, preferring the activity window's own
 * override and falling back to the system setting, with 0 for a null activity or a missing
 * setting.
 */
package com.galravel.learningapp.activity.aliyun;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度：读出页面当前亮度（0-100）
 */
public class BrightnessDialog {

    /**
     * 页面窗口设了亮度就取它，否则取系统亮度（0-255 换成 0-100）
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A negative value means the window sets no override and follows the system; a window
            // value of 0.5 gives 50.
            if (lp.screenBrightness >= 0) {
                return (int) (lp.screenBrightness * 100);
            }
            try {
                int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                // Integer arithmetic truncates: a system value of 128 gives 12800 / 255 = 50, and
                // 255 gives 100.
                return system * 100 / 255;
            } catch (Settings.SettingNotFoundException e) {
                return 0;
            }
        }
        return 0;
    }
}
