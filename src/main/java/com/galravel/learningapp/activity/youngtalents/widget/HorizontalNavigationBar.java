package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontally scrolling tab bar: one HorizontalNavigationItemView per item, rendered by the
 * subclass; a tap checks the tab and tells the listeners which index was chosen.
 */
public abstract class HorizontalNavigationBar<T> extends NavigationItemsBar<T, HorizontalNavigationItemView> {

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    HorizontalNavigationItemView newItemView(Context context) {
        return new HorizontalNavigationItemView(context);
    }
}
