package com.galravel.learningapp.interfaces;

import android.view.MotionEvent;

/**
 * Lets another object observe both the dispatch and the handling of a touch.
 */
public interface TouchEventListener {
    void dispatchTouchEvent(MotionEvent ev);

    void onTouchEvent(MotionEvent ev);
}
