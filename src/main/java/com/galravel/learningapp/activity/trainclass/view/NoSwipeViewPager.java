package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galravel.learningapp.view.index.NoSlideViewPager;

/**
 * A ViewPager whose swiping can be turned off, so that pages change only through the tabs.
 */
public class NoSwipeViewPager extends NoSlideViewPager {

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        setSwiped(canSwipe);
    }
}
