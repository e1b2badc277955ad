package com.oxandon.calendar.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the oxandon calendar's DateUtils.
 */
public class DateUtils {

    /** The last day of the date's month, at the same time of day. */
    public static Date getLastDayFromMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
}
