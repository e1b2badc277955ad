/*
 * A checkable navigation tab. It inflates a layout holding a title TextView into itself, and the
 * Checkable methods restyle that title: black and bold when checked, gray and normal when not. The
 * checked flag is the only state, and toggle flips it through setChecked so the flag and the
 * styling stay in step. Until setChecked is first called, the title keeps the styling from the
 * layout, even though isChecked reports false.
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

public class HorizontalNavigationItemView extends LinearLayout implements
        Checkable {

    private View mItemView;
    private TextView mChannelTitle;
    private boolean isChecked;

    public HorizontalNavigationItemView(Context context) {
        this(context, null);
    }

    public HorizontalNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * With a non-null root, inflate attaches the layout to this view and returns this view, so the
     * findViewById lookup searches the newly added children.
     */
    private void initView() {
        mItemView = LayoutInflater.from(getContext()).inflate(R.layout.qnyc_tongdao_technology_item, this);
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
            mChannelTitle.setTextColor(getResources().getColor(R.color.black));
            mChannelTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mChannelTitle.setTextColor(getResources().getColor(R.color.gray));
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
