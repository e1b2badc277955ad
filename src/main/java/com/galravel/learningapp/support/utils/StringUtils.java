package com.galravel.learningapp.support.utils;

/**
 * 字符串判断
 */
public class StringUtils {

	/**
	 * True for null or text of length 0 (spaces count as content).
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * True for null, empty text or text made only of whitespace.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * True when both are null or both hold the same text.
	 */
	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}
}
