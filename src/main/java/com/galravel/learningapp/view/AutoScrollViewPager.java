/*
 * Banner pager that advances itself on the main thread. startAutoScroll posts scrollTask after
 * interval, and each run moves one page and posts itself again while autoScroll is true. A touch
 * down pauses the cycle, and the matching up or cancel resumes it only when that touch caused the
 * pause. Detaching from the window drops any pending run.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.bean.TopImageItem;

/**
 * Banner pager that moves to the next page every interval while auto scroll is on, and stops
 * while the user touches it. Holds the click listeners its page adapters report to.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Click on a banner item. */
    public interface OnPageItemClickListener {
        void onPageItemClickListener(TopImageItem item);
    }

    /** Click on a big image of the banner. */
    public interface OnBigImgItemClickListener {
        void onBigImgItemClickListener();
    }

    /**
     * Bound to the main looper, so page changes made by scrollTask run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between page moves; a new value takes effect at the next post.
     */
    private long interval = 1500;
    private double autoScrollDurationFactor = 1.0;
    private boolean autoScroll;
    /**
     * Set only when a touch paused scrolling, so lifting the finger never restarts scrolling that
     * the caller had stopped.
     */
    private boolean stoppedByTouch;
    private OnPageItemClickListener onPageItemClickListener;
    private OnBigImgItemClickListener onBigImgItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                // Wraps from the last page to the first: with count 3 and current item 2, next is
                // 3, which is not below 3, so page 0 is shown. With zero or one page nothing
                // moves, but the task still reschedules.
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= count ? 0 : next, true);
            }
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the pending run first keeps a single chain of posts, so repeated starts do not
        // speed up the cycle.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public OnPageItemClickListener getOnPageItemClickListener() {
        return onPageItemClickListener;
    }

    public void setOnPageItemClickListener(OnPageItemClickListener listener) {
        this.onPageItemClickListener = listener;
    }

    public OnBigImgItemClickListener getOnBigImgItemClickListener() {
        return onBigImgItemClickListener;
    }

    public void setOnBigImgItemClickListener(OnBigImgItemClickListener listener) {
        this.onBigImgItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending run is dropped here, but autoScroll keeps its value.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
