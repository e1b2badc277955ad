/*
 * Set as a MatrixImageView's moving listener, it records from startDrag to stopDrag that a zoomed
 * page is being dragged, and for that span stops intercepting touches so they reach the page
 * instead of swiping.
 */
package com.galravel.learningapp.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.view.MatrixImageView;

/**
 * Pages through document images; while a zoomed page is dragged it does not turn the page.
 */
public class DocViewPager extends ViewPager implements MatrixImageView.OnMovingListener {
    private boolean mChildIsBeingDragged = false;

    public DocViewPager(Context context) {
        super(context);
    }

    public DocViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super leaves the whole gesture to the child page.
        if (mChildIsBeingDragged) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void startDrag() {
        mChildIsBeingDragged = true;
    }

    @Override
    public void stopDrag() {
        mChildIsBeingDragged = false;
    }
}
