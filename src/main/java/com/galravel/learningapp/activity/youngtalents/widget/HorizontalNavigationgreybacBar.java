package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontally scrolling tab bar: one grey-background item view per item, rendered by the
 * subclass; a tap checks the tab and tells the listeners which index was chosen.
 */
public abstract class HorizontalNavigationgreybacBar<T> extends NavigationItemsBar<T, HorizontalNavigationgreybacItemView> {

    public HorizontalNavigationgreybacBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationgreybacBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationgreybacBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    HorizontalNavigationgreybacItemView newItemView(Context context) {
        return new HorizontalNavigationgreybacItemView(context);
    }
}
