package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stands in for the AndBase library's AbPullToRefreshView: a vertical LinearLayout around a
 * scrolling view. Pulling down past the header while the content is at its top and letting go
 * calls OnHeaderRefreshListener.onHeaderRefresh; pulling up past the footer while the content is
 * at its end calls OnFooterLoadListener.onFooterLoad. The caller ends each with
 * onHeaderRefreshFinish() or onFooterLoadFinish().
 */
public class AbPullToRefreshView extends LinearLayout {

    /** getmPullState(): no pull. */
    public static final int PULL_NONE = 0;
    /** getmPullState(): pulling down, toward a refresh. */
    public static final int PULL_DOWN = 1;
    /** getmPullState(): pulling up, toward loading more. */
    public static final int PULL_UP = 2;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private final AbPullHeaderView headerView;
    private final AbPullFooterView footerView;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterLoadListener footerLoadListener;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private int pullState = PULL_NONE;
    private float downY;
    private float lastY;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new AbPullHeaderView(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(headerView, 0, headerParams);
        footerView = new AbPullFooterView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public AbPullHeaderView getHeaderView() {
        return headerView;
    }

    /** PULL_NONE, PULL_DOWN or PULL_UP. */
    public int getmPullState() {
        return pullState;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerLoadListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Ends a refresh: the header hides again. */
    public void onHeaderRefreshFinish() {
        headerView.setState(AbPullHeaderView.STATE_NORMAL);
        setHeaderTopMargin(-headerHeight);
        pullState = PULL_NONE;
    }

    /** Ends a load: the footer goes back under the content. */
    public void onFooterLoadFinish() {
        footerView.setState(AbPullFooterView.STATE_NORMAL);
        setHeaderTopMargin(-headerHeight);
        pullState = PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (Math.abs(dy) > touchSlop && !isBusy()) {
                    if (dy > 0 && pullRefreshEnable && headerRefreshListener != null && !canContentScroll(-1)) {
                        pullState = PULL_DOWN;
                        lastY = event.getRawY();
                        return true;
                    }
                    if (dy < 0 && loadMoreEnable && footerLoadListener != null && !canContentScroll(1)) {
                        pullState = PULL_UP;
                        lastY = event.getRawY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isBusy()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                if (pullState == PULL_NONE) {
                    if (y > downY && pullRefreshEnable && headerRefreshListener != null && !canContentScroll(-1)) {
                        pullState = PULL_DOWN;
                    } else if (y < downY && loadMoreEnable && footerLoadListener != null && !canContentScroll(1)) {
                        pullState = PULL_UP;
                    }
                }
                lastY = y;
                int offset = (int) ((y - downY) / 2);
                if (pullState == PULL_DOWN) {
                    int margin = -headerHeight + Math.max(offset, 0);
                    setHeaderTopMargin(margin);
                    headerView.setState(margin >= 0 ? AbPullHeaderView.STATE_READY : AbPullHeaderView.STATE_NORMAL);
                } else if (pullState == PULL_UP) {
                    int margin = -headerHeight + Math.min(offset, 0);
                    setHeaderTopMargin(margin);
                    footerView.setState(-offset >= footerHeight
                            ? AbPullFooterView.STATE_READY : AbPullFooterView.STATE_NORMAL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullState == PULL_DOWN && headerView.getState() == AbPullHeaderView.STATE_READY
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    headerRefreshing();
                } else if (pullState == PULL_UP && footerView.getState() == AbPullFooterView.STATE_READY
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    footerLoading();
                } else {
                    headerView.setState(AbPullHeaderView.STATE_NORMAL);
                    footerView.setState(AbPullFooterView.STATE_NORMAL);
                    setHeaderTopMargin(-headerHeight);
                    pullState = PULL_NONE;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void headerRefreshing() {
        headerView.setState(AbPullHeaderView.STATE_REFRESHING);
        setHeaderTopMargin(0);
        headerRefreshListener.onHeaderRefresh(this);
    }

    private void footerLoading() {
        footerView.setState(AbPullFooterView.STATE_LOADING);
        setHeaderTopMargin(-headerHeight - footerHeight);
        footerLoadListener.onFooterLoad(this);
    }

    private boolean isBusy() {
        return headerView.getState() == AbPullHeaderView.STATE_REFRESHING
                || footerView.getState() == AbPullFooterView.STATE_LOADING;
    }

    /** Whether the content can scroll further up (direction -1) or down (1). */
    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == VISIBLE) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = margin;
        headerView.setLayoutParams(params);
    }
}
