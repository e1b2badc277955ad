package cynorex.commonTools.utility;

/**
 * 数字转换工具
 */
public class NumberTools {

	/**
	 * Parses the trimmed text as an int. Null, blank or non-numeric text gives 0.
	 */
	public static int stringToInt(String str) {
		if (StringTools.isEmpty(str))
			return 0;
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
