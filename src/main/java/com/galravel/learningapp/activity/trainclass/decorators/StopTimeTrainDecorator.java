/*
 * Writes the text 结班 onto the calendar day whose timestamp equals the stop time given to the
 * constructor.
 */
package com.galravel.learningapp.activity.trainclass.decorators;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.DayViewDecorator;
import com.galravel.learningapp.view.materialcalendarview.DayViewFacade;

/***
 * 用来设置在某一天底下显示 结班两字
 *
 * */
public class StopTimeTrainDecorator implements DayViewDecorator {

    private long stopTime;

    public StopTimeTrainDecorator(long stopTime) {
        this.stopTime = stopTime;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        long time = day.getDate().getTime();
        // Exact millisecond equality: a stop time that differs from the day's date value by even
        // one millisecond labels no day.
        boolean b = (time == stopTime); //是否在结班天
        return b;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setContent("结班");
    }
}
