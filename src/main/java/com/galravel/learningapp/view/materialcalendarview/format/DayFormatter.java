package com.galravel.learningapp.view.materialcalendarview.format;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;

/**
 * Format the day's label.
 */
public interface DayFormatter {

    /**
     * Shared default built once when the interface is first loaded; every caller that uses DEFAULT
     * gets this same instance.
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * Use the calendar day's info to format
     *
     * @param day day being rendered
     * @return the String to display
     */
    String format(CalendarDay day);
}
