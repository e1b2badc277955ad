/*
 * Formats a Date as a date, an hour-minute time, or an hour-minute-second time. Each call builds a
 * new SimpleDateFormat that uses the default locale and time zone.
 */
package com.galravel.examine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * 时间格式
     *
     * @param dates
     * @return
     */
    public static String getTime(Date dates) {
        // Produces a four-digit year, a two-digit month and a two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String times = format.format(dates);
        return times;
    }

    /**
     * 时间格式
     *
     * @param dates
     * @return
     */
    public static String getTime2(Date dates) {
        // HH uses a 24-hour clock, so 3 p.m. prints as 15:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String times = format.format(dates);
        return times;
    }

    /**
     * 时间格式
     *
     * @param dates
     * @return
     */
    public static String getTime3(Date dates) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String times = format.format(dates);
        return times;
    }
}
