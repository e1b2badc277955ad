/*
 * Horizontal tab bar over CareerChannel items, built on the plain HorizontalNavigationBar rather
 * than the grey-background variant. Each rendered item shows the channel's name and is checked
 * only when its index matches the current one.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.galravel.learningapp.activity.youngtalents.entity.CareerChannel;

public class MyHorizontalNavigationBar extends HorizontalNavigationBar<CareerChannel> {


    public MyHorizontalNavigationBar(Context context) {
        super(context);
    }

    public MyHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void renderingItemView(HorizontalNavigationItemView convertView, int index, int currentIndex) {
        convertView.setChannelTitle(getItem(index).getName());
        convertView.setChecked(index == currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
