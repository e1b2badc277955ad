/*
 * A horizontal navigation bar built on the grey-background base bar, whose entries are
 * Developsecondtitle items. The base class supplies the items and item views, and each view gets
 * the item's name as its title and the grey rounded-corner background. A view is checked only when
 * its position equals the selected index.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;

public class DevelopmentHorizontalNavigationBar extends HorizontalNavigationgreybacBar<Developsecondtitle> {

    private TextView textView;
    private boolean isChecked;

    public DevelopmentHorizontalNavigationBar(Context context) {
        super(context);
    }

    public DevelopmentHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevelopmentHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderingItemView(HorizontalNavigationgreybacItemView itemView, int position, int itemIndex) {
        itemView.setChannelTitle(getItem(position).getName());
        textView=itemView.getmChannelTitle();
        // The grey corner background goes on every rendered title, checked or not, before the
        // checked state is applied.
        textView.setBackgroundResource(R.drawable.radiobutton_corner_grey);
        itemView.setChecked(position == itemIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
