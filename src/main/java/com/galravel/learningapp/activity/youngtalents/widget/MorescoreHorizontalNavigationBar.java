/*
 * Horizontal tab bar for a list of PerformanceTable entries. For each position the grey-background
 * base bar calls renderingItemView, which shows the entry's name, gives the title a grey rounded
 * background and checks the item only when its index equals the current index.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;

public class MorescoreHorizontalNavigationBar extends HorizontalNavigationgreybacBar<PerformanceTable> {
    private TextView textView;
    private boolean isChecked;
    public MorescoreHorizontalNavigationBar(Context context) {
        super(context);
    }

    public MorescoreHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorescoreHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void renderingItemView(HorizontalNavigationgreybacItemView convertView, int index, int currentIndex) {
        convertView.setChannelTitle(getItem(index).getName());
        textView= convertView.getmChannelTitle();
        textView.setBackgroundResource(R.drawable.radiobutton_corner_grey);
        convertView.setChecked(index == currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
