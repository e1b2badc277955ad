package com.galravel.learningapp.view.materialcalendarview;

/**
 * Changes how some days of the calendar look: the calendar asks each decorator which days it
 * wants, then lets it set up their cells.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
