/*
 * Horizontal tab bar whose items are plain strings. For each position the grey-background base bar
 * calls renderingItemView, which uses the string itself as the title, applies the grey rounded
 * background and checks the item only when its index equals the current index.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class TypeHorizontalNavigationBar extends HorizontalNavigationgreybacBar<String> {
    private TextView textView;
    private boolean isChecked;
    public TypeHorizontalNavigationBar(Context context) {
        super(context);
    }

    public TypeHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void renderingItemView(HorizontalNavigationgreybacItemView convertView, int index, int currentIndex) {
        convertView.setChannelTitle(getItem(index));
        textView= convertView.getmChannelTitle();
        textView.setBackgroundResource(R.drawable.radiobutton_corner_grey);
        convertView.setChecked(index == currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
