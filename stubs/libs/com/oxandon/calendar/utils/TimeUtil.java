package com.oxandon.calendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the oxandon calendar's TimeUtil.
 */
public class TimeUtil {

    /** The moment (milliseconds since the epoch) written with the given pattern. */
    public static String dateText(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
