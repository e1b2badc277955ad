/*
 * Helpers that find the element before or after a given value in an array. The object versions
 * scan for the first element that ObjectUtils.isEquals matches. They then step one place back or
 * forward, wrapping at the ends only when circular is set, and fall back to a default value when
 * there is no neighbour. The long and int overloads box the array through ObjectUtils, delegate to
 * the object versions and unbox the result. Unlike the object versions, these overloads reject an
 * empty array.
 */
package com.galravel.learningapp.support.utils;

/**
 * Description: 数组相关的工具类
 */

public class ArrayUtils {

	private ArrayUtils() {
		// Throwing here stops instantiation even through reflection; the class offers only static
		// methods.
		throw new AssertionError();
	}

	/**
	 * 数组判空
	 */
	public static <V> boolean isEmpty(V[] array) {
		return (array == null || array.length == 0);
	}

	/**
	 * 获取上一项
	 * 
	 * @param circular
	 *            是否支持循环选择
	 */
	public static <V> V getLast(V[] array, V value, V defaultValue, boolean circular) {
		if (isEmpty(array)) {
			return defaultValue;
		}

		// 寻找value位置索引
		int index = -1;
		for (int i = 0; i < array.length; i++) {
			// The scan stops at the first match, so with duplicates the first one decides; in
			// [a,b,a], the value a is found at index 0.
			if (ObjectUtils.isEquals(value, array[i])) {
				index = i;
				break;
			}
		}

		// 未找到value元素
		if (index == -1) {
			return defaultValue;
		} else if (index == 0) {
			int max = array.length - 1;
			// For example, with [1,2,3] and value 1, circular gives 3; otherwise the default is
			// returned.
			return circular ? array[max] : defaultValue; // 循环检索
		} else {
			int newIndex = index - 1;
			return array[newIndex];
		}
	}

	/**
	 * 获取下一项
	 * 
	 * @param circular
	 *            是否支持循环选择
	 */
	public static <V> V getNext(V[] array, V value, V defaultValue, boolean circular) {
		if (isEmpty(array)) {
			return defaultValue;
		}

		// 寻找value位置索引
		int index = -1;
		for (int i = 0; i < array.length; i++) {
			if (ObjectUtils.isEquals(value, array[i])) {
				index = i;
				break;
			}
		}

		// 未找到value元素
		if (index == -1) {
			return defaultValue;
		} else if (index == array.length - 1) {
			// For example, with [1,2,3] and value 3, circular gives 1; otherwise the default is
			// returned.
			return circular ? array[0] : defaultValue; // 循环检索
		} else {
			int newIndex = index + 1;
			return array[newIndex];
		}
	}

	/**
	 * 获取上一项，默认无值
	 */
	public static <V> V getLast(V[] array, V value, boolean circular) {
		// The default is null, so a missing value, or an edge without circular, returns null.
		return getLast(array, value, null, circular);
	}

	/**
	 * 获取下一项，默认无值
	 */
	public static <V> V getNext(V[] array, V value, boolean circular) {
		return getNext(array, value, null, circular);
	}

	/**
	 * 获取上一项，long型重载
	 */
	public static long getLast(long[] array, long value, long defaultValue, boolean circular) {
		// A null array throws NullPointerException on .length before this check.
		if (0 == array.length) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		Long[] longArray = ObjectUtils.transformLongArray(array);
		Long result = getLast(longArray, value, defaultValue, circular);
		// When there is no neighbour, this is the boxed defaultValue. For example, getLast([4,6],
		// 4, -1, false) returns -1.
		return result.longValue();
	}

	/**
	 * 获取下一项，long型重载
	 */
	public static long getNext(long[] array, long value, long defaultValue, boolean circular) {
		if (0 == array.length) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		Long[] longArray = ObjectUtils.transformLongArray(array);
		Long result = getNext(longArray, value, defaultValue, circular);
		return result.longValue();
	}

	/**
	 * 获取上一项，int型重载
	 */
	public static int getLast(int[] array, int value, int defaultValue, boolean circular) {
		if (0 == array.length) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		Integer[] intArray = ObjectUtils.transformIntArray(array);
		Integer result = getLast(intArray, value, defaultValue, circular);
		return result.intValue();
	}

	/**
	 * 获取下一项，int型重载
	 */
	public static int getNext(int[] array, int value, int defaultValue, boolean circular) {
		if (0 == array.length) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		Integer[] intArray = ObjectUtils.transformIntArray(array);
		// For example, getNext([5,7,9], 7, -1, false) returns 9, and a value of 4 returns -1.
		Integer result = getNext(intArray, value, defaultValue, circular);
		return result.intValue();
	}
}
