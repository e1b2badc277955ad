package com.galravel.learningapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.bean.TopImageItem;

import java.lang.reflect.Field;

/**
 * A banner pager that turns to its next page every interval milliseconds while auto scroll is
 * on, and pauses while the user's finger is on it. It also holds the click listeners its page
 * adapters read.
 */
public class AutoScrollViewPager extends ViewPager {

    public interface OnPageItemClickListener {
        void onPageItemClickListener(TopImageItem topImageItem);
    }

    public interface OnBigImgItemClickListener {
        void onBigImgItemClickListener();
    }

    private long interval = 1500;
    private double autoScrollFactor = 1.0;
    private boolean isAutoScroll = false;
    private boolean stopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageItemClickListener onPageItemClickListener;
    private OnBigImgItemClickListener onBigImgItemClickListener;
    private DurationScroller scroller;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * Slows the page turn animation by the factor set in setAutoScrollDurationFactor.
     */
    private void setScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(getContext());
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double autoScrollFactor) {
        this.autoScrollFactor = autoScrollFactor;
        if (scroller != null) {
            scroller.factor = autoScrollFactor;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stopByTouch) {
            stopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    public OnPageItemClickListener getOnPageItemClickListener() {
        return onPageItemClickListener;
    }

    public void setOnPageItemClickListener(OnPageItemClickListener onPageItemClickListener) {
        this.onPageItemClickListener = onPageItemClickListener;
    }

    public OnBigImgItemClickListener getOnBigImgItemClickListener() {
        return onBigImgItemClickListener;
    }

    public void setOnBigImgItemClickListener(OnBigImgItemClickListener onBigImgItemClickListener) {
        this.onBigImgItemClickListener = onBigImgItemClickListener;
    }

    private static class DurationScroller extends Scroller {
        double factor = 1.0;

        DurationScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
