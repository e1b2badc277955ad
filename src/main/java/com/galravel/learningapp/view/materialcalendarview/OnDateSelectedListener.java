package com.galravel.learningapp.view.materialcalendarview;

/**
 * Told when a day of the calendar is selected or deselected.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
