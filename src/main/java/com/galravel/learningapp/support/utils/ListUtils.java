package com.galravel.learningapp.support.utils;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

	/**
	 * Size of the list; 0 for null.
	 */
	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
