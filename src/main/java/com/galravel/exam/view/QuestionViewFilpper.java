/*
 * Shows one exam question at a time and slides between question views. Callers hand in the next or
 * previous question's view through moveNext, movePrevious or switchTo, which drop an old child,
 * set a left or right slide animation and change the displayed child. The question number is kept
 * in currentItemIndex, apart from which child is shown, and is reported to the FilpperCallback
 * after every switch, so setCallback must be called before any switch. Through
 * OnChildMovingListener a child tells the flipper when it is being dragged, and the flipper then
 * leaves touch events to the child.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.interfaces.OnChildMovingListener;

public class QuestionViewFilpper extends ViewFlipper implements OnChildMovingListener {
	/**
	 * Receives subjectChange with the question number after each switch; every switch calls it, so
	 * it must be set first.
	 */
	private FilpperCallback callback;
	/**
	 * Question number reported to the callback; showNext, showPrevious, moveNext and movePrevious
	 * leave it unchanged, so callers update it with setCurrentItemIndex, while both switchTo
	 * methods assign it themselves.
	 */
	private int currentItemIndex=0;
	/**
	 * 有多少道题
	 */
	private int totalItemCounts=0;
	/**
	 * 用于判断用户是否正在滑动
	 */
	private boolean mChildIsBeingDragged = false;
	public QuestionViewFilpper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}
	public void setCallback(FilpperCallback callback){
		this.callback = callback;
		// Reports the current index at once, so the listener starts in step with the flipper.
		callback(currentItemIndex);
	}
	public void setTotalItemCounts(int totalItemCounts){
		this.totalItemCounts=totalItemCounts;
	}
	protected Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Slides the incoming view from one parent width to the right into place over 600 ms,
		// speeding up as it goes; the other three animations mirror this for the other side and
		// direction.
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
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(600);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
	@Override
	public void showNext() {
		/** 设置切换动画，从右边进入，左边退出 */
		this.setInAnimation(inFromRightAnimation());
		this.setOutAnimation(outToLeftAnimation());
		super.showNext();
		// Reports the stored index rather than the displayed child's position.
		callback(currentItemIndex);
	}
	@Override
	public void showPrevious() {
		/** 设置切换动画，从左边进入，右边退出 */
		this.setInAnimation(inFromLeftAnimation());
		this.setOutAnimation(outToRightAnimation());
		super.showPrevious();
		callback(currentItemIndex);
	}
	/**
	 * 通知当前题目序号，没有题目时为0
	 * @param dstIndex
	 */
	private void callback(int dstIndex){
		// With no questions loaded the number is forced to 0; e.g. totalItemCounts 0 and dstIndex
		// 4 report 0, while 10 questions and index 4 report 4.
		int subjectIndex=totalItemCounts==0?0:dstIndex;//目标视图
		callback.subjectChange(subjectIndex);
	}
	
	public void switchTo(int dstIndex){
		// The body assigns dstIndex to currentItemIndex, so the loop runs at most once; the
		// comparison before that picks the direction, e.g. going from 5 to 2 slides the new view
		// in from the left. setDisplayedChild wraps an index past the last child to 0 and a
		// negative one to the last.
		while(currentItemIndex != dstIndex){
			  if(currentItemIndex>dstIndex){
				currentItemIndex=dstIndex;
					/** 设置切换动画，从左边进入，右边退出 */
					this.setInAnimation(inFromLeftAnimation());
					this.setOutAnimation(outToRightAnimation());
					super.setDisplayedChild(dstIndex);
			  }else{
				currentItemIndex=dstIndex;
					/** 设置切换动画，从右边进入，左边退出 */
					this.setInAnimation(inFromRightAnimation());
					this.setOutAnimation(outToLeftAnimation());
					super.setDisplayedChild(dstIndex);
			  }
		}
		// Calls the listener directly, so unlike callback() it reports dstIndex even when
		// totalItemCounts is 0.
		callback.subjectChange(currentItemIndex);
	}
	
	public void switchTo(int dstIndex,View view){
		while(currentItemIndex != dstIndex){
			  if(currentItemIndex>dstIndex){
				currentItemIndex=dstIndex;
				  this.setCurView(view);
					/** 设置切换动画，从左边进入，右边退出 */
					this.setInAnimation(inFromLeftAnimation());
					this.setOutAnimation(outToRightAnimation());
					// setCurView has just put the view at index 0, and ViewAnimator wraps any
					// index at or past the child count to 0, so getChildCount()+1 selects that new
					// view; e.g. with two children, 3 wraps to 0.
					super.setDisplayedChild(getChildCount()+1);
			  }else{
				currentItemIndex=dstIndex;
				  this.setCurView(view);
					/** 设置切换动画，从右边进入，左边退出 */
					this.setInAnimation(inFromRightAnimation());
					this.setOutAnimation(outToLeftAnimation());
					super.setDisplayedChild(getChildCount()+1);
			  }
		}
		callback.subjectChange(currentItemIndex);
	}
	public  int getCurrentItemIndex() {
		return currentItemIndex;
	}
	public void setCurView(View view,int viewIndex){
		// Drops the oldest child when two or more are present, then appends the new view last, so
		// with two children both showNext and showPrevious reach it by wrapping.
		if(getChildCount() > 1){
			this.removeViewAt(0);
		}
		this.addView(view,getChildCount());
	}
	public void setCurView(View view){
		// Same trimming, but the new view goes first at index 0, which switchTo(int, View) then
		// selects.
		if(getChildCount() > 1){
			this.removeViewAt(0);
		}
		this.addView(view,0);
	}
	public void movePrevious(View view){
		// The view is loaded before the animation so showPrevious has the new question to slide
		// in.
		setCurView(view,currentItemIndex);
		showPrevious();
	}
	public void moveNext(View view){
		setCurView(view,currentItemIndex);
		showNext();
	}
	
	public int getTotalItemCounts(){
		return totalItemCounts;
	}
	public void setCurrentItemIndex(int currentItemIndex) {
		this.currentItemIndex = currentItemIndex;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		/*
		 * 子视图正在拖动时不拦截触摸事件
		 */
		if (mChildIsBeingDragged)
			return false;

		return super.onInterceptTouchEvent(event);
	}
	public boolean ismChildIsBeingDragged() {
		return mChildIsBeingDragged;
	}
	public void setmChildIsBeingDragged(boolean mChildIsBeingDragged) {
		this.mChildIsBeingDragged = mChildIsBeingDragged;
	}
	@Override
	public void startDrag() {
		// Set by a child through OnChildMovingListener; while true, onInterceptTouchEvent returns
		// false, so drag moves reach the child instead of the flipper.
		mChildIsBeingDragged = true;
	}
	@Override
	public void stopDrag() {
		// Restores normal interception once the child's drag ends.
		mChildIsBeingDragged = false;
	}	
}
