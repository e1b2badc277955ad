package cynorex.commonTools.utility;

/**
 * 字符串工具：空值处理与去空格
 */
public class StringTools {

	/**
	 * Null gives "", any other value is trimmed.
	 */
	public static String toTrim(String str) {
		if (str == null)
			return "";
		return str.trim();
	}

	/**
	 * True for null and for a string that is blank after trimming.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Null gives "", any other value is returned unchanged (not trimmed).
	 */
	public static String dealNull(String str) {
		return str == null ? "" : str;
	}
}
