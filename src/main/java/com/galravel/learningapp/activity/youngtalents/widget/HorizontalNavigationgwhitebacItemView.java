/*
 * A checkable navigation tab inflated from the red-item layout. Checking it turns its title salmon
 * and bold, and unchecking it turns the title black at normal weight, so only the checked look
 * matches the grey variant. The title TextView is looked up once at construction, and the title
 * and check methods then work on it.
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

public class HorizontalNavigationgwhitebacItemView extends LinearLayout implements
        Checkable {

    private View mItemView;
    private TextView mChannelTitle;
    private boolean isChecked;

    public HorizontalNavigationgwhitebacItemView(Context context) {
        this(context, null);
    }

    /**
     * Reached directly or through the one-argument constructor with null attributes. Either way
     * the layout is inflated before the constructor returns, so the title exists for any later
     * setter.
     */
    public HorizontalNavigationgwhitebacItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mItemView = LayoutInflater.from(getContext()).inflate(R.layout.qnyc_tongdao_technology_reditem, this);
        mChannelTitle = mItemView.findViewById(R.id.typeName);

    }

    public TextView getmChannelTitle() {
        return mChannelTitle;
    }

    public void setmChannelTitle(TextView mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle.setText(channelTitle);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            mChannelTitle.setTextColor(getResources().getColor(R.color.salmon));
            mChannelTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mChannelTitle.setTextColor(getResources().getColor(R.color.black));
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
