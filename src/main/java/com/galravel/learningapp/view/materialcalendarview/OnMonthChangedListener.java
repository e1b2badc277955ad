package com.galravel.learningapp.view.materialcalendarview;

/**
 * Told when the calendar pages to another month; the day is the first of that month.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
