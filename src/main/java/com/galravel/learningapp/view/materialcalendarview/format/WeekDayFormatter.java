package com.galravel.learningapp.view.materialcalendarview.format;

import com.galravel.learningapp.view.materialcalendarview.CalendarUtils;

/**
 * Format the week day label.
 */
public interface WeekDayFormatter {

    /**
     * Built once when the interface is first loaded and shared by every caller of DEFAULT.
     * CalendarUtils.getInstance() runs only at that moment.
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

    /**
     * Use the day of week to format
     *
     * @param dayOfWeek dayOfWeek to format
     * @return the CharSequence to display
     */
    CharSequence format(int dayOfWeek);
}
