/*
 * A GridView that, while flag is true, intercepts every touch event so its children get none. It
 * also ignores the arguments to setFocusableInTouchMode and setVerticalScrollBarEnabled, forcing
 * false and true.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {

    /**
     * 是否禁止滑动
     */
    Boolean flag = false;

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context) {
		super(context);
	}

    /**
     * 是否拦截，若拦截的话就无法再滑动了
     */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (flag) {
            // Returning true takes the gesture away from the child items.
            return flag;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
	}

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        // The argument is ignored; the grid is never focusable in touch mode through this call.
        super.setFocusableInTouchMode(false);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        // The argument is ignored, so the vertical scrollbar stays enabled.
        super.setVerticalScrollBarEnabled(true);
    }
}
