package com.galravel.learningapp.view.materialcalendarview;

import java.util.Calendar;

/**
 * Calendar helpers of the calendar view.
 */
public class CalendarUtils {

    /** A calendar set to now, in the default time zone and locale. */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }
}
