package com.galravel.learningapp.view.materialcalendarview.format;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;

/**
 * Format the month's label.
 */
public interface TitleFormatter {

    /**
     * Use the calendar day to format
     *
     * @param day day being rendered
     * @return the CharSequence to display
     */
    CharSequence format(CalendarDay day);
}
