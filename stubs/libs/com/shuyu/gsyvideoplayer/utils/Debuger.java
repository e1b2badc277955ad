/*
 * Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils): log lines.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    /**
     * Logs every time, while the library logs only after Debuger.enable().
     */
    public static void printfLog(String tag, String log) {
        Log.i(tag, log);
    }

    public static void printfError(String log) {
        Log.e(TAG, log);
    }
}
