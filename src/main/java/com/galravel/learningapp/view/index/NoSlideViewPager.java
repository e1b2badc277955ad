/*
 * ViewPager whose swipe paging can be switched off with setSwiped; while off it neither intercepts
 * touches from its children nor pages on its own touches.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlideViewPager extends ViewPager {

    // 是否允许滑动切换页面
    private boolean mSwiped = true;

    public NoSlideViewPager(Context context){
        this(context, null);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setSwiped(boolean swiped){
        this.mSwiped = swiped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSwiped){
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;   // 不捕捉事件
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSwiped){
            return super.onTouchEvent(ev);
        } else {
            // Consuming the event without passing it to ViewPager keeps a drag from turning pages.
            return true;
        }
    }
}
