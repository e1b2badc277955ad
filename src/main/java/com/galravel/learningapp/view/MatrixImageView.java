/*
 * Zooms the image by double tap, toggling between the fitted matrix ImageView computed and a 2x
 * copy of it centred on the tap, and while zoomed moves that copy by each finger move.
 * onTouchEvent feeds every event first to its own detector for double and single taps, then tracks
 * down, move and up to drag and to notify the moving listener, and forwards the event to the
 * screen's detector only while not zoomed. The scale field is the state these paths share: above 1
 * means zoomed.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image page that zooms by double tap and, while zoomed, is dragged with one finger. While it
 * is dragged it tells the moving listener, so the pager around it does not turn the page. Touches
 * are also passed to a detector set by the screen (page flings), and a single tap is reported.
 */
public class MatrixImageView extends ImageView {

    public interface OnMovingListener {
        void startDrag();

        void stopDrag();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    /**
     * There is no intermediate zoom step, so scale is only ever 1 or this value.
     */
    private static final float MAX_SCALE = 2.0f;

    private OnMovingListener moveListener;
    private OnSingleTapListener singleTapListener;
    private GestureDetector mGestureDetector;
    private final GestureDetector ownDetector;
    /**
     * matrix is the one applied while zoomed; fitMatrix and fitScaleType hold the fitted matrix
     * and scale type captured just before zooming in, which zooming out restores.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix fitMatrix = new Matrix();
    private ScaleType fitScaleType;
    private float scale = 1.0f;
    private float lastX;
    private float lastY;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoom out: the fitted matrix is put back first, then the saved scale type, so
                // ImageView returns to laying out the image itself.
                if (scale > 1.0f) {
                    scale = 1.0f;
                    matrix.set(fitMatrix);
                    setImageMatrix(matrix);
                    setScaleType(fitScaleType);
                } else {
                    scale = MAX_SCALE;
                    // The fitted state must be read before switching to MATRIX, since
                    // getImageMatrix then still returns the matrix ImageView computed for the
                    // fitting scale type.
                    fitScaleType = getScaleType();
                    fitMatrix.set(getImageMatrix());
                    matrix.set(fitMatrix);
                    // Scaling about the tap point keeps the tapped pixel under the finger: a tap
                    // at (100, 200) leaves that pixel there while every other point moves twice as
                    // far from it.
                    matrix.postScale(MAX_SCALE, MAX_SCALE, e.getX(), e.getY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap();
                }
                return true;
            }
        });
    }

    public void setOnMovingListener(OnMovingListener listener) {
        this.moveListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.singleTapListener = onSingleTapListener;
    }

    public void setmGestureDetector(GestureDetector gestureDetector) {
        this.mGestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ownDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // startDrag is sent only when zoomed, so the pager keeps turning pages otherwise;
                // stopDrag goes out on every up or cancel.
                if (scale > 1.0f && moveListener != null) {
                    moveListener.startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1.0f) {
                    // The move is incremental, by the distance since the last event: a finger
                    // going from x 50 to x 70 shifts the image 20 px right, then 70 becomes the
                    // new reference.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveListener != null) {
                    moveListener.stopDrag();
                }
                break;
        }
        // Not zoomed: the screen's detector turns pages.
        if (scale <= 1.0f && mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // Returning true on every event keeps the rest of each gesture coming to this view.
        return true;
    }
}
