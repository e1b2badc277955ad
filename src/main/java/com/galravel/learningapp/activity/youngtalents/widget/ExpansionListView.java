/*
 * A ListView that reports its full content height instead of a scrolling viewport, so every row is
 * laid out at once.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpansionListView  extends ListView {

    public ExpansionListView(Context context) {
        super(context);
    }

    public ExpansionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpansionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so all items are shown
        int expandSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
