/*
 * A horizontal navigation bar built on the white-background base bar, whose entries are
 * Developsecondtitle items. The base class supplies the items and item views, and this subclass
 * only decides how each item view looks: it shows the item's name and marks the view checked when
 * its position is the selected index.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;

public class BenchmarkingHorizontalNavigationBar extends HorizontalNavigationwhitebacBar<Developsecondtitle> {

    private TextView textView;
    private boolean isChecked;

    public BenchmarkingHorizontalNavigationBar(Context context) {
        super(context);
    }

    public BenchmarkingHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BenchmarkingHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderingItemView(HorizontalNavigationgwhitebacItemView itemView, int position, int itemIndex) {
        itemView.setChannelTitle(getItem(position).getName());
        textView=itemView.getmChannelTitle();
        // Only the position equal to itemIndex is checked, e.g. with itemIndex 2 only the third
        // view; every other view is explicitly unchecked.
        itemView.setChecked(position == itemIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
