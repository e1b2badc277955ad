package com.galravel.tools.jackjson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 对象转 JSON 文本（请求参数与本地缓存用）
 */
public class JackJson {

	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	/**
	 * obj (a bean, list or map) as JSON, with null fields written as null. Null gives "null".
	 */
	public static String fromObjectToJson(Object obj) {
		return GSON.toJson(obj);
	}
}
