/*
 * Shows reply items as stacked rows inside a plain LinearLayout, with no scrolling list view. Each
 * row is a fresh vertical LinearLayout that wraps the view the ShareReplyAdapter builds for one
 * position. All rows share one click listener that passes taps on to the ShareReplyItemListener.
 * Set the adapter and the listener before building rows or tapping one, since every build method
 * and click reads them. getViewByPageRow appends pages of rows, addViewOnIndex puts a row at the
 * top, and the notify methods rebuild rows in place.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.interfaces.ShareReplyItemListener;

import java.util.List;

public class ShareReplyLinearAdapter extends LinearLayout {
	/**
	 * Only stored and returned here; rows are built from replyAdapter, not from this list.
	 */
	private List<ShareRepBean> replyBeans;
	/**
	 * Package-private source of every row view and of the row count.
	 */
	ShareReplyAdapter replyAdapter;
	private ShareReplyItemListener replyItemListener;
	/**
	 * Every row's click handler. It takes the row's position from the tapped row's child index at
	 * tap time, so a row inserted above by addViewOnIndex does not leave the rows below with an old
	 * position.
	 */
	private final OnClickListener rowClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			int position = indexOfChild(arg0);
			// the last row loads more replies when the adapter shows a "more" row
			if(replyAdapter.isIsShowMore()){
				if(replyAdapter.isIsMore()){
					// Example: the adapter reports 6 items and child 5 is tapped, so this is the
					// last row; it goes to loadMoreData(5) when isIsMore is true, otherwise to
					// loadData(5).
					if((replyAdapter.getCount()-1)==position){
						replyItemListener.loadMoreData(position);
					}else{							
						replyItemListener.OnItemClick(position);
					}
				}else{
					if((replyAdapter.getCount()-1)==position){
						replyItemListener.loadData(position);
					}else{							
						replyItemListener.OnItemClick(position);
					}							
				}
			}else{
				replyItemListener.OnItemClick(position);
			}
		}
	};
	
	public ShareReplyLinearAdapter(Context context) {
		super(context);
	}

	public ShareReplyLinearAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Used as the loop bound when rows are built or rebuilt.
	 */
	private int getCount(){
		return replyAdapter.getCount();
	}
	/**
	 * Always renders adapter position 0, so the adapter's data should already hold the new item
	 * first; existing rows move down by one child.
	 */
	public void addViewOnIndex(){
	      LayoutParams params = 
	                   new LayoutParams(LayoutParams.MATCH_PARENT, 
	                  LayoutParams.WRAP_CONTENT);	      
	      LinearLayout tempView = new LinearLayout(getContext());
	      tempView.setOnClickListener(rowClickListener);
	      tempView.setLayoutParams(params);
	      tempView.setOrientation(LinearLayout.VERTICAL);
	      // A null convertView makes the adapter build a new view rather than reuse one.
	      tempView.addView(replyAdapter.getView(0, null, null));
	      this.addView(tempView,0);
	}
	public void getViewByPageRow(int page) {
		// Page 1 removes every row, so the loop below starts at child 0 and rebuilds the whole
		// list; later pages keep the rows already shown.
		if(page==1){
			removeAllViews();
		}
		
	      LayoutParams params = 
	                   new LayoutParams(LayoutParams.MATCH_PARENT, 
	                  LayoutParams.WRAP_CONTENT);	      
		
	      // Starts at the current child count, so only items past the shown rows are added: with 5
	      // rows and a count of 8, rows 5, 6 and 7 are built; nothing is added when the count is
	      // not larger.
	      for(int childIndex = (getChildCount());childIndex<(getCount());childIndex++){
	      // The row's adapter position; its click handler reads it again from the child index.
	      final int position = childIndex;
	      LinearLayout tempView = new LinearLayout(getContext());
	      tempView.setOnClickListener(rowClickListener);
	      tempView.setLayoutParams(params);
	      tempView.setOrientation(LinearLayout.VERTICAL);
	      tempView.addView(replyAdapter.getView(position, null, null));
	      this.addView(tempView,position);
	      }
	}
	/**
	 * Rebuilds the single row at index from the adapter's current data; index must name an
	 * existing row.
	 */
	public void notifyDataSetChanged(int index){
	      LayoutParams params = 
	                   new LayoutParams(LayoutParams.MATCH_PARENT, 
	                  LayoutParams.WRAP_CONTENT);	      
	      LinearLayout tempView = new LinearLayout(getContext());
	      tempView.setOnClickListener(rowClickListener);
	      tempView.setLayoutParams(params);
	      tempView.setOrientation(LinearLayout.VERTICAL);
	      tempView.addView(replyAdapter.getView(index, null, null));
	      // Removing first and then adding at the same index keeps the new row in the old slot.
	      this.removeViewAt(index);
	      this.addView(tempView,index);
	}
	public void notifyDataSetChangedOther(int index){
	      LayoutParams params = 
	                   new LayoutParams(LayoutParams.MATCH_PARENT, 
	                  LayoutParams.WRAP_CONTENT);	      
	      // Rebuilds each row from index to the adapter's end: index 2 with a count of 5 rebuilds
	      // rows 2, 3 and 4.
	      for(int position = index;position<getCount();position++){
		      LinearLayout tempView = new LinearLayout(getContext());
		      tempView.setOnClickListener(rowClickListener);
		      tempView.setLayoutParams(params);
		      tempView.setOrientation(LinearLayout.VERTICAL);
		      tempView.addView(replyAdapter.getView(position, null, null));
		      this.removeView(this.getChildAt(position));
		      this.addView(tempView,position);
	      }
	}
	/**
	 * Removes only the view; the adapter's data is left as it is, so the child count and the
	 * adapter count can differ.
	 */
	public void removeViewByIndex(int index){
	      this.removeViewAt(index);
	}
	public List<ShareRepBean> getReplyBeans() {
		return replyBeans;
	}
	public void setReplyBeans(List<ShareRepBean> replyBeans) {
		this.replyBeans = replyBeans;
	}

	public ShareReplyAdapter getReplyAdapter() {
		return replyAdapter;
	}
	public void setReplyAdapter(ShareReplyAdapter replyAdapter) {
		this.replyAdapter = replyAdapter;
	}
	public ShareReplyItemListener getReplyItemListener() {
		return replyItemListener;
	}
	public void setReplyItemListener(ShareReplyItemListener replyItemListener) {
		this.replyItemListener = replyItemListener;
	}
	
}
