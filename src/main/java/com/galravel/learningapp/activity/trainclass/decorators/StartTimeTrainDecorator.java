/*
 * Writes the text 开班 onto the calendar day whose timestamp equals the start time given to the
 * constructor.
 */
package com.galravel.learningapp.activity.trainclass.decorators;

import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.DayViewDecorator;
import com.galravel.learningapp.view.materialcalendarview.DayViewFacade;

/***
 * 用来设置在某一天底下显示 开班两字
 *
 * */
public class StartTimeTrainDecorator implements DayViewDecorator {

    private long startTime;

    public StartTimeTrainDecorator(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        long time = day.getDate().getTime();
        // Exact millisecond equality: a start time that differs from the day's date value by even
        // one millisecond labels no day.
        boolean b = time == startTime; //判断是哪一天,是否是开班天
        return b;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setContent("开班");
    }
}
