package com.galravel.learningapp.support.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON 与对象互转（Gson）
 */
public class GsonUtils {

	private static final Gson GSON = new Gson();

	/**
	 * Parses json into a new instance of clazz. Null, blank or malformed json, or json that does
	 * not fit clazz, gives null, so callers test the result for null.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		if (json == null || json.trim().length() == 0)
			return null;
		try {
			return GSON.fromJson(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Writes obj (a bean, map or list) as JSON. Null gives "null".
	 */
	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	/**
	 * Writes obj as JSON, with java.util.Date values in the given SimpleDateFormat pattern.
	 */
	public static String toJson(Object obj, String datePattern) {
		Gson gson = new GsonBuilder().setDateFormat(datePattern).create();
		return gson.toJson(obj);
	}
}
