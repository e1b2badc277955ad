package com.galravel.learningapp.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单设置项的存取（SharedPreferences 文件 sp_config）
 */
public class SPUtils {

	private static final String FILE_NAME = "sp_config";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores a Boolean as a boolean; any other value is stored as its text.
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, value == null ? null : String.valueOf(value));
		}
		editor.apply();
	}

	/**
	 * Reads key with the type of defaultObject (a Boolean, or else text), which is also the
	 * answer when key is unset.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
	}
}
