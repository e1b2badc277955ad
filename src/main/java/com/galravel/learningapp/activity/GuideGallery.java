/*
 * A Gallery that turns each fling into a single left or right directional key press, so one fling
 * moves the selection by one item instead of scrolling freely.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GuideGallery extends Gallery {

    public GuideGallery(Context context) {
        super(context);
    }

    public GuideGallery(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX,
                           float distanceY) {
        int keycode;
        if (isScrollingLeft(e1, e2)) {
            keycode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keycode, null);
        // Returning true marks the fling as consumed, so the default Gallery fling scroll does not
        // run.
        return true;
    }

    /**
     * True when the gesture ends to the right of where it started, for example x going from 100 to
     * 300; onFling maps that case to KEYCODE_DPAD_LEFT.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
}
