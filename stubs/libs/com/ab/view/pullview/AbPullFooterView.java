package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Part of the stand-in for the AndBase library's pull view: the footer of AbPullToRefreshView, a
 * progress bar and a tip that follow the load-more state.
 */
public class AbPullFooterView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;

    private final ProgressBar progressBar;
    private final TextView tipView;
    private int state = -1;

    public AbPullFooterView(Context context) {
        this(context, null);
    }

    public AbPullFooterView(Context context, AttributeSet attrs) {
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
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        switch (state) {
            case STATE_READY:
                tipView.setText("松开加载更多");
                break;
            case STATE_LOADING:
                tipView.setText("正在加载...");
                break;
            default:
                tipView.setText("上拉加载更多");
                break;
        }
    }
}
