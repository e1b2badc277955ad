/*
 * Stand-in for the Aliyun RTC SDK's ThreadUtils (org.webrtc.ali): runs code on the main thread.
 */
package org.webrtc.ali;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs r at once on the main thread, or posts it there from another thread. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
