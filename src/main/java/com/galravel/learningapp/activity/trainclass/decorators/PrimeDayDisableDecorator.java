/*
 * Disables calendar days whose timestamp lies before startTime or after stopTime. This is the
 * complement of the inclusive range the highlight decorators test, so only days inside the range
 * stay selectable.
 */
package com.galravel.learningapp.activity.trainclass.decorators;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.DayViewDecorator;
import com.galravel.learningapp.view.materialcalendarview.DayViewFacade;

/**
 * 在设置日历小时候选时间时，这个decorator用来设置所在培训范围外的时间天数为不可点击状态
 * */
public class PrimeDayDisableDecorator implements DayViewDecorator {

    private long startTime;
    private long stopTime;

    public PrimeDayDisableDecorator(long startTime, long stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        long time = day.getDate().getTime();
        // The bounds themselves are never disabled, because equality fails both comparisons.
        boolean b = (time < startTime || time > stopTime); //是否在培训时间范围外
        return b;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
