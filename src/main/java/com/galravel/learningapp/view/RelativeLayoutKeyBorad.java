/*
 * Guesses when the soft keyboard appears or disappears by watching its own height, and tells a
 * registered listener. Each measure pass compares the last measured height with the new one the
 * parent offers: a drop of more than 50 dp means shown, and a rise of more than 50 dp means
 * hidden.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galravel.learningapp.support.utils.GlobalUtils;

public class RelativeLayoutKeyBorad extends RelativeLayout {
    private OnSoftKeyboardListener onSoftKeyboardListener;
    private int softKeyboardHeight;

    public RelativeLayoutKeyBorad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutKeyBorad(Context context) {
        super(context);
    }

    public final void setOnSoftKeyboardListener(final OnSoftKeyboardListener l) {
        onSoftKeyboardListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (onSoftKeyboardListener != null) { // update softKeyboardHeight
            final int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // This is read before super.onMeasure replaces it, so it still holds the previous
            // pass's height.
            final int height = getMeasuredHeight();
            // Example: 1800 px before and 1100 px now gives 700, which is reported as shown;
            // changes within 50 dp report nothing.
            softKeyboardHeight = height - heightMeasureSpecSize;
            if (softKeyboardHeight > GlobalUtils.dipToPixel(getContext(), 50)) {
                onSoftKeyboardListener.onShown(softKeyboardHeight);
            } else if (softKeyboardHeight < -GlobalUtils.dipToPixel(getContext(), 50)) {
                onSoftKeyboardListener.onHidden(softKeyboardHeight);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnSoftKeyboardListener {
        void onShown(int softKeyboardHeight);

        void onHidden(int softKeyboardHeight);
    }
}
