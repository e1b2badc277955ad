package com.galravel.learningapp.view.doc;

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
 * Shows one page of a document at a time and keeps at most two children: the page on screen and
 * the page being switched in. currentItemIndex is the zero-based page the screen has set;
 * totalItemCounts the last page index.
 */
public class DocCustomViewFilpper extends ViewFlipper {
	private FilpperCallback callback;
	private int currentItemIndex = 0;
	private int totalItemCounts = 0;
	/**
	 * True while a zoomed page is dragged; the flipper then lets the touches go to the page.
	 */
	private boolean mChildIsBeingDragged = false;

	public DocCustomViewFilpper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	public void setCallback(FilpperCallback callback) {
		this.callback = callback;
		callback(currentItemIndex);
	}

	public void setTotalItemCounts(int totalItemCounts) {
		this.totalItemCounts = totalItemCounts;
	}

	public int getTotalItemCounts() {
		return totalItemCounts;
	}

	public int getCurrentItemIndex() {
		return currentItemIndex;
	}

	public void setCurrentItemIndex(int currentItemIndex) {
		this.currentItemIndex = currentItemIndex;
	}

	public void setmChildIsBeingDragged(boolean mChildIsBeingDragged) {
		this.mChildIsBeingDragged = mChildIsBeingDragged;
	}

	private Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Drops the oldest child when two exist and appends the new page, so showNext/showPrevious
	 * wrap onto it.
	 */
	private void setCurView(View view) {
		if (getChildCount() > 1) {
			this.removeViewAt(0);
		}
		this.addView(view, getChildCount());
	}

	public void moveNext(View view) {
		setCurView(view);
		this.setInAnimation(slide(1.0f, 0.0f));
		this.setOutAnimation(slide(0.0f, -1.0f));
		super.showNext();
		callback(currentItemIndex);
	}

	public void movePrevious(View view) {
		setCurView(view);
		this.setInAnimation(slide(-1.0f, 0.0f));
		this.setOutAnimation(slide(0.0f, 1.0f));
		super.showPrevious();
		callback(currentItemIndex);
	}

	private void callback(int index) {
		if (callback != null) {
			callback.subjectChange(totalItemCounts == 0 ? 0 : index);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mChildIsBeingDragged)
			return false;
		return super.onInterceptTouchEvent(event);
	}
}
