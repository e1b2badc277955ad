package com.galravel.learningapp.support.utils;

import java.math.BigDecimal;

/**
 * 数字转换与格式化
 */
public class NumberHelper {

	/**
	 * Parses the trimmed text as an int. Null, blank or non-numeric text gives 0. A decimal text
	 * such as "3.0" gives its whole part.
	 */
	public static int stringToInt(String str) {
		return stringToInt(str, 0);
	}

	/**
	 * Like stringToInt(String), but gives defaultValue when the text is not a number.
	 */
	public static int stringToInt(String str, int defaultValue) {
		if (str == null || str.trim().length() == 0)
			return defaultValue;
		String s = str.trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return defaultValue;
			}
		}
	}

	/**
	 * Parses the trimmed text as a long; 0 when it is not a number.
	 */
	public static long stringToLong(String str) {
		if (str == null || str.trim().length() == 0)
			return 0L;
		String s = str.trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0L;
			}
		}
	}

	/**
	 * Parses the trimmed text as a Float; null when it is not a number.
	 */
	public static Float stringToFloat(String str) {
		if (str == null || str.trim().length() == 0)
			return null;
		try {
			return Float.valueOf(str.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Parses the trimmed text as a double; 0 when it is not a number.
	 */
	public static double stringToDouble(String str) {
		if (str == null || str.trim().length() == 0)
			return 0d;
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	/**
	 * Null gives 0.
	 */
	public static int getNull(Integer value) {
		return value == null ? 0 : value;
	}

	/**
	 * A score for display: at most one decimal, rounded half up, and no ".0" on whole numbers;
	 * e.g. 90.0 gives "90" and 85.25 gives "85.3". A null score throws NullPointerException.
	 */
	public static String getExamScore(Float score) {
		BigDecimal value = new BigDecimal(Float.toString(score)).setScale(1, BigDecimal.ROUND_HALF_UP);
		return plain(value);
	}

	/**
	 * A value with at most two decimals, rounded half up, without trailing zeros; e.g. 85.50
	 * gives "85.5" and 3.0 gives "3".
	 */
	public static String doubleToString(double value) {
		return plain(new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * The value rounded half up to scale decimals and written with exactly that many, e.g.
	 * (12.5, 2) gives "12.50"; used for money.
	 */
	public static String round(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static String plain(BigDecimal value) {
		BigDecimal stripped = value.stripTrailingZeros();
		if (stripped.scale() < 0)
			stripped = stripped.setScale(0);
		return stripped.toPlainString();
	}
}
