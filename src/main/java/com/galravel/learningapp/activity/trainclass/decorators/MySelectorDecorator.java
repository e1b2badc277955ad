/*
 * Gives the my_selector drawable as the selection background to each calendar day whose timestamp
 * lies within the inclusive range passed to the constructor. The test and drawing match
 * HighlightTrainingDecorator; this one takes an Activity instead of a Context.
 */
package com.galravel.learningapp.activity.trainclass.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.galravel.learningapp.R;
import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.DayViewDecorator;
import com.galravel.learningapp.view.materialcalendarview.DayViewFacade;

public class MySelectorDecorator implements DayViewDecorator {

    private long startTime = 0;
    private long stopTime = 0;
    private final Drawable drawable;

    public MySelectorDecorator(long startTime, long stopTime, Activity activity) {
        drawable = activity.getResources().getDrawable(R.drawable.my_selector);
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        long time = day.getDate().getTime();
        // Inclusive on both ends; if startTime is greater than stopTime, no day matches.
        boolean b = (time >= startTime && time <= stopTime);
        return b;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
