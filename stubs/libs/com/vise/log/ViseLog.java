package com.vise.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for ViseLog: writes the value to the error log under the caller's class name.
 */
public final class ViseLog {

    private ViseLog() {
    }

    public static void e(Object message) {
        Log.e(callerTag(), text(message));
    }

    private static String text(Object message) {
        if (message instanceof Object[]) {
            return Arrays.deepToString((Object[]) message);
        }
        return String.valueOf(message);
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(ViseLog.class.getName())) {
                String name = element.getClassName();
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return "ViseLog";
    }
}
