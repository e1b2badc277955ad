/*
 * Marks calendar days whose date in milliseconds falls inside an inclusive start–stop range by
 * giving them the my_selector drawable as their selection background. The drawable is loaded once
 * in the constructor and reused for every matching day.
 */
package com.galravel.learningapp.activity.trainclass.decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galravel.learningapp.R;
import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.DayViewDecorator;
import com.galravel.learningapp.view.materialcalendarview.DayViewFacade;

/**
 * 用来高亮显示培训的时间段内的时间
 *
 * */
public class HighlightTrainingDecorator implements DayViewDecorator {

    private long startTime = 0;
    private long stopTime = 0;
    private final Drawable highlightDrawable;

    public HighlightTrainingDecorator(long startTime, long stopTime , Context activity) {
        highlightDrawable = activity.getResources().getDrawable(R.drawable.my_selector);
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        long time = day.getDate().getTime();
        // Both bounds are inclusive, so when startTime equals stopTime only the day whose
        // timestamp matches exactly is highlighted.
        boolean b = (time >= startTime && time <= stopTime);  //是否在培训时间段内
        return b;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(highlightDrawable);
    }
}
