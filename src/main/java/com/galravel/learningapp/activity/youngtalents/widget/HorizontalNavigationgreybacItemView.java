/*
 * A checkable navigation tab built on the grey-item layout. A title TextView is inflated into this
 * view; checking the tab turns the title salmon and bold, and unchecking it gives the
 * texttypecolor colour at normal weight. setChecked is the one place that writes the flag and
 * applies the style, and toggle goes through it.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class HorizontalNavigationgreybacItemView extends LinearLayout implements
        Checkable {

    private View mItemView;
    private TextView mChannelTitle;
    private boolean isChecked;

    public HorizontalNavigationgreybacItemView(Context context) {
        this(context, null);
    }

    public HorizontalNavigationgreybacItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mItemView = LayoutInflater.from(getContext()).inflate(R.layout.qnyc_tongdao_technology_greyitem, this);
        mChannelTitle = mItemView.findViewById(R.id.typeName);

    }

    public TextView getmChannelTitle() {
        return mChannelTitle;
    }

    /**
     * After this replacement, setChannelTitle and setChecked act on the supplied TextView, while
     * the inflated one stays in the layout without further restyling.
     */
    public void setmChannelTitle(TextView mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle.setText(channelTitle);
    }

    /**
     * Each call re-applies both colour and typeface, so repeating a value is harmless.
     */
    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            mChannelTitle.setTextColor(getResources().getColor(R.color.salmon));
            mChannelTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mChannelTitle.setTextColor(getResources().getColor(R.color.texttypecolor));
            mChannelTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
