/*
 * Declares two no-argument callbacks, startDrag and stopDrag, with nothing returned.
 */
package com.galravel.learningapp.interfaces;

public interface OnChildMovingListener {
    void startDrag();
    void stopDrag();
}
