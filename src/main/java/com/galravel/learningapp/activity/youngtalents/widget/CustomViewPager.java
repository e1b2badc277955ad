/*
 * Makes the pager's height match one registered page. Pages call setObjectForPosition to store
 * their view in a map by position. resetHeight records which position is current and requests a
 * layout, and onMeasure then measures the stored view and uses its height.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page shown: pages register their view with
 * setObjectForPosition, and resetHeight(position) makes the pager take that page's height.
 */
public class CustomViewPager extends ViewPager {

    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    private int mCurrentPosition;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrentPosition);
        // Only replaces a height that is not already EXACTLY, so a fixed height from the layout
        // wins. When no view is stored for the current position, the normal measure runs.
        if (child != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // UNSPECIFIED lets the child report its full natural height, which then becomes an
            // EXACTLY height for the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
