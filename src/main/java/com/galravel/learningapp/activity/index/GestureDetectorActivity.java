/*
 * Passes every touch event to a GestureDetector before normal dispatch. The detector's fling
 * listener calls onBackPressed when the swipe moves clearly to the right.
 */
package com.galravel.learningapp.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A screen that goes back (onBackPressed) when swiped from left to right.
 */
public class GestureDetectorActivity extends Activity {
    private static final int FLING_MIN_DISTANCE = 150;
    private static final int FLING_MIN_VELOCITY = 200;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts when it moves more than 150 px right, moves further sideways than
                // vertically, and has a horizontal speed above 200 px/s. For example, 200 px right
                // and 50 px down at 500 px/s qualifies. e1 can be null when the down event was not
                // seen.
                if (e1 != null && e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                        && Math.abs(e2.getY() - e1.getY()) < e2.getX() - e1.getX()
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A recognized swipe consumes the event, so child views never receive it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
