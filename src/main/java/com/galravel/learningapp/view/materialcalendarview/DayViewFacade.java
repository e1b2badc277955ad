package com.galravel.learningapp.view.materialcalendarview;

import android.graphics.drawable.Drawable;

/**
 * What a decorator asks for one day cell: a selection background, a text below the day, and
 * whether the day can be chosen. The calendar reads it back when it draws the cell.
 */
public class DayViewFacade {

    private Drawable selectionDrawable;
    private String content;
    private boolean daysDisabled;

    public Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    public void setSelectionDrawable(Drawable selectionDrawable) {
        this.selectionDrawable = selectionDrawable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDaysDisabled() {
        return daysDisabled;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
