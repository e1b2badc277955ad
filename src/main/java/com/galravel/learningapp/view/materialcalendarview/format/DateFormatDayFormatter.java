package com.galravel.learningapp.view.materialcalendarview.format;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats a calendar day as its day of the month.
 */
public class DateFormatDayFormatter implements DayFormatter {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());

    @Override
    public String format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
