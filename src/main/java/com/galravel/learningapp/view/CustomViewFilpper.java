/*
 * ViewFlipper that tracks a logical page index separately from its displayed child and reports it
 * through FilpperCallback.subjectChange. switchTo animates straight to a position, using slide
 * animations chosen by direction. moveNext and movePrevious append an incoming view, trim the
 * flipper to at most two children and then flip. showNext and showPrevious leave currentItemIndex
 * unchanged, so callers set it with setCurrentItemIndex. A callback must be set before any of
 * these are called, because reporting does not check for one. onInterceptTouchEvent leaves
 * gestures to a child while mChildIsBeingDragged is set.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.galravel.learningapp.interfaces.FilpperCallback;

/**
 * ClassName: CustomViewFilpper
 *
 * @Package: com.galravel.learningapp.view
 * @Description: 自定义ViewFilpper
 */
public class CustomViewFilpper extends ViewFlipper {

    private int currentItemIndex = 0;
    private FilpperCallback callback;
    private int totalItemCounts = 0;
    private boolean mChildIsBeingDragged = false;

    public CustomViewFilpper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);
    }



    public void setCallback(FilpperCallback callback) {
        this.callback = callback;
        // Reports the current index right away so the listener starts in step with the view.
        callback(currentItemIndex);
    }

    public void setTotalItemCounts(int totalItemCounts) {
        this.totalItemCounts = totalItemCounts;
    }

    /**
     * Each of the four factories slides a view by one full parent width over 600 ms, speeding up
     * as it goes; each in/out pair moves both views in the same direction.
     */
    protected Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(600);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    protected Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(600);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    protected Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(600);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    protected Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(600);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    @Override
    public void showNext() {
        super.showNext();
        callback(currentItemIndex);
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
        callback(currentItemIndex);
    }

    private void callback(int currentItemIndex) {
        // With no item count set, 0 is reported: a total of 0 with index 3 reports 0.
        int position = (totalItemCounts == 0) ? 0 : currentItemIndex;
        callback.subjectChange(position);
    }

    /**
     * view的定位
     *
     * @param position
     */
    public void switchTo(int position) {
        // The loop runs at most once, since both branches set currentItemIndex to position. When
        // they already match, nothing animates but the index is still reported.
        while (currentItemIndex != position) {
            // Going back, for example from 2 to 0, brings the new child in from the left and
            // pushes the old one out to the right; going forward uses the mirror pair.
            if (currentItemIndex > position) {
                currentItemIndex = position;
                setInAnimation(inFromLeftAnimation());
                setOutAnimation(outToRightAnimation());
                setDisplayedChild(position);// 滑转
            } else {
                currentItemIndex = position;
                setInAnimation(inFromRightAnimation());
                setOutAnimation(outToLeftAnimation());
                setDisplayedChild(position);// 滑转
            }
        }
        callback.subjectChange(currentItemIndex);
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    public void setCurView(View view, int position) {
        // Removes the oldest child when there are two or more, then appends the new one, so [A, B]
        // becomes [B, view] and the count stays at most two.
        if (this.getChildCount() > 1) {
            removeViewAt(0);
        }
        // 将view添加进ViewFlipper容器 默认取得是在getChildCount中的变量
        addView(view, this.getChildCount());
    }

    public void movePrevious(View view) {
        setCurView(view, currentItemIndex);
        showPrevious();
    }

    public void moveNext(View view) {
        // The incoming view has to be in place before the flip so that showNext has it to display.
        setCurView(view, currentItemIndex);
        showNext();
    }

    public int getTotalItemCounts() {
        return totalItemCounts;
    }

    public void setCurrentItemIndex(int position) {
        currentItemIndex = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while a child is dragging leaves the move events with that child.
        if (mChildIsBeingDragged) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public boolean ismChildIsBeingDragged() {
        return mChildIsBeingDragged;
    }

    public void setmChildIsBeingDragged(boolean mChildIsBeingDragged) {
        this.mChildIsBeingDragged = mChildIsBeingDragged;
    }
}
