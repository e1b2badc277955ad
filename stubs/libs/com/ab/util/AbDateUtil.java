package com.ab.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stands in for the AndBase library's AbDateUtil: the current date and time as text.
 */
public class AbDateUtil {

    /** The current date and time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
