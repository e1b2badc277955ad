/*
 * Turns a timestamp string or a Date into a short Chinese relative-time label such as "5分钟前",
 * measured against the current clock. getdata parses the text and passes the Date to format, which
 * picks a unit from the elapsed milliseconds and converts it with the truncating helpers below.
 */
package com.galravel.forum.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeFormat {
    private static final long ONE_SECOND = 1000;
    private static final long ONE_MINUTE = ONE_SECOND * 60;
    private static final long ONE_HOUR = ONE_MINUTE * 60;
    private static final long ONE_DAY = ONE_HOUR * 24;
    private static final long ONE_WEEK = ONE_DAY * 7;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * Expects text in "yyyy-MM-dd HH:m:s" form rather than epoch seconds, despite the parameter
     * name. Text that does not fit the pattern throws ParseException.
     */
    public static String getdata(String unix) throws ParseException {
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = format.parse(unix);
        return DateTimeFormat.format(date);

    }

    public static String format(Date date) {
        long delta = new Date().getTime() - date.getTime();
        // A date in the future gives a negative delta, which lands here and is clamped to "1秒前".
        if (delta < 1 * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + "秒前";
        }
        if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + "分钟前";
        }
        // Between 45 and 60 minutes toHours yields 0, so the clamp reports one hour; 50 minutes
        // gives "1小时前".
        if (delta < 24 * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + "小时前";
        }
        if (delta < 48 * ONE_HOUR) {
            return "昨天";
        }
        // From 48 hours on, "昨天" gives way to days, so 2 to 29 days show as "N天前".
        if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + "天前";
        }
        // Below 48 weeks (336 days), months are days/30, so 100 days gives "3月前". Past that, years
        // are months/12, so 400 days becomes 13 months and "1年前".
        if (delta < 12 * 4 * ONE_WEEK) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + "月前";
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + "年前";
        }
    }

    /**
     * Each unit divides the one before it with integer division, so every result truncates toward
     * zero.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}
