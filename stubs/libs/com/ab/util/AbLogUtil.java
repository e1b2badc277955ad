package com.ab.util;

import android.util.Log;

/**
 * Stands in for the AndBase library's AbLogUtil: writes to the Android log under a tag, given as
 * text or as the class whose simple name is the tag.
 */
public class AbLogUtil {

    public static void d(Class<?> clazz, String message) {
        Log.d(clazz.getSimpleName(), message);
    }

    public static void e(Class<?> clazz, String message) {
        Log.e(clazz.getSimpleName(), message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
