package com.ab.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ab.global.AbAppConfig;

/**
 * Stands in for the AndBase library's AbSharedUtil: reads and writes values in the
 * SharedPreferences {@link AbAppConfig#SHARED_PATH}.
 */
public class AbSharedUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored text, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored number, or 0. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
