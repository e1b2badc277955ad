package com.galravel.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateHelper {

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		sdf.setLenient(false);
		return sdf;
	}

	/**
	 * Reads date with fromPattern and writes it with toPattern, e.g. ("2024-03-05 08:09:10",
	 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") gives "2024-03-05". Text that does not parse is
	 * returned as it is (null gives "").
	 */
	public static String formatDateString(String date, String fromPattern, String toPattern) {
		if (StringHelper.isEmpty(date))
			return StringHelper.toTrim(date);
		try {
			return format(toPattern).format(format(fromPattern).parse(date.trim()));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * Milliseconds since the epoch of date read with pattern; 0 when it does not parse.
	 */
	public static long formatStringToLong(String date, String pattern) {
		if (StringHelper.isEmpty(date))
			return 0;
		try {
			return format(pattern).parse(date.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Today as "yyyy-MM-dd".
	 */
	public static String getCurrentDate() {
		return getNowDate("yyyy-MM-dd");
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getCurrentTime() {
		return getNowDate("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Now in the given pattern.
	 */
	public static String getNowDate(String pattern) {
		return format(pattern).format(new Date());
	}

	/**
	 * Time of day or date of the given milliseconds in the given pattern.
	 */
	public static String longToDate(long millis, String pattern) {
		return format(pattern).format(new Date(millis));
	}

	/**
	 * How long ago time (read with pattern) was: "刚刚" under a minute, then "N分钟前", "N小时前",
	 * "N天前" up to 30 days, after that the date "yyyy-MM-dd". A time in the future counts as
	 * "刚刚". Text that does not parse is returned as it is.
	 */
	public static String getTimeDifferenceFromNow(String time, String pattern) {
		if (StringHelper.isEmpty(time))
			return StringHelper.toTrim(time);
		Date date;
		try {
			date = format(pattern).parse(time.trim());
		} catch (ParseException e) {
			return time;
		}
		long diff = System.currentTimeMillis() - date.getTime();
		long minute = 60 * 1000L;
		long hour = 60 * minute;
		long day = 24 * hour;
		if (diff < minute)
			return "刚刚";
		if (diff < hour)
			return diff / minute + "分钟前";
		if (diff < day)
			return diff / hour + "小时前";
		if (diff < 30 * day)
			return diff / day + "天前";
		return format("yyyy-MM-dd").format(date);
	}

	/**
	 * Seconds as "mm:ss", or "HH:mm:ss" from one hour on; e.g. 125 gives "02:05" and 3725 gives
	 * "01:02:05". Negative values count as 0.
	 */
	public static String secToTime(int seconds) {
		if (seconds < 0)
			seconds = 0;
		int hours = seconds / 3600;
		int minutes = seconds % 3600 / 60;
		int secs = seconds % 60;
		if (hours > 0)
			return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
		return String.format(Locale.US, "%02d:%02d", minutes, secs);
	}
}
