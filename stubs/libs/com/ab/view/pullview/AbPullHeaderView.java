package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Part of the stand-in for the AndBase library's pull view: the header of AbPullToRefreshView
 * (returned by getHeaderView()), a progress bar and a tip that follow the refresh state.
 */
public class AbPullHeaderView extends LinearLayout {

    /** Not pulled far enough to refresh. */
    public static final int STATE_NORMAL = 0;
    /** Refreshing; ends with AbPullToRefreshView.onHeaderRefreshFinish(). */
    public static final int STATE_REFRESHING = 1;
    /** Pulled far enough: releasing starts a refresh. */
    public static final int STATE_READY = 2;

    private final ProgressBar progressBar;
    private final TextView tipView;
    private int state = -1;

    public AbPullHeaderView(Context context) {
        this(context, null);
    }

    public AbPullHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        tipView = new TextView(context);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = size / 2;
        addView(tipView, tipParams);
        setState(STATE_NORMAL);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_READY:
                tipView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                tipView.setText("正在刷新...");
                break;
            default:
                tipView.setText("下拉刷新");
                break;
        }
    }

    public void setHeaderProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }
}
