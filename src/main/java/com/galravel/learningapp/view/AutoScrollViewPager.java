package com.galravel.learningapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.bean.TopImageItem;

/**
 * 自动轮播的ViewPager：startAutoScroll 后每 interval 毫秒翻到下一页，末页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private double autoScrollDurationFactor = 1.0;
    private boolean isAutoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageItemClickListener onPageItemClickListener;
    private OnBigImgItemClickListener onBigImgItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval + (long) (getDuration() * autoScrollDurationFactor));
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private long getDuration() {
        return 250;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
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

    public void setAutoScrollDurationFactor(double autoScrollDurationFactor) {
        this.autoScrollDurationFactor = autoScrollDurationFactor;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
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

    /**
     * 轮播图点击
     */
    public interface OnPageItemClickListener {
        void onPageItemClickListener(TopImageItem item);
    }

    /**
     * 商城轮播大图点击
     */
    public interface OnBigImgItemClickListener {
        void onBigImgItemClickListener();
    }
}
