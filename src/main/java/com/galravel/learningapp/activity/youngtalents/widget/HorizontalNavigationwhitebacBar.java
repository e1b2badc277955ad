package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontally scrolling tab bar: one white-background item view per item, rendered by the
 * subclass; a tap checks the tab and tells the listeners which index was chosen.
 */
public abstract class HorizontalNavigationwhitebacBar<T> extends NavigationItemsBar<T, HorizontalNavigationgwhitebacItemView> {

    public HorizontalNavigationwhitebacBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationwhitebacBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationwhitebacBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    HorizontalNavigationgwhitebacItemView newItemView(Context context) {
        return new HorizontalNavigationgwhitebacItemView(context);
    }
}
