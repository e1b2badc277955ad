/*
 * A LinearLayout that builds its rows from a TlakLessonAdapter, one vertical wrapper per comment,
 * without recycling. Callers must set both the comment list and the adapter before any method that
 * builds rows, because those methods read both without checks. As long as rows are added only
 * through these methods, each wrapper's child index matches its position in commentlist.
 * getViewByPageRow appends positions not yet shown, and the notify methods rebuild rows in place
 * by index.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.activity.trainclass.adpter.TlakLessonAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonTalkBean;

import java.util.List;

public class VideoTalkLinearAdapter extends LinearLayout{

	private List<TrainLessonTalkBean.TrainLessonTalkItemBean> commentlist;
	private TlakLessonAdapter commentAdapter;


	public VideoTalkLinearAdapter(Context context) {
		super(context);
	}

	public VideoTalkLinearAdapter(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public VideoTalkLinearAdapter(Context context, AttributeSet attrs,
									  int defStyle) {
		super(context, attrs, defStyle);
	}

	private int getCount() {
		return commentlist.size();
	}

	/**
	 * Inserts the adapter's position-0 row at the top, so the index of every existing child grows
	 * by one.
	 */
	public void addViewOnIndex() {
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout line = new LinearLayout(this.getContext());
		line.setLayoutParams(params);
		line.setOrientation(LinearLayout.VERTICAL);
		line.addView(commentAdapter.getView(0, null, null));

		this.addView(line, 0);
	}

	public void getViewByPageRow(int page) {
		// Page 1 clears all rows so that the list is rebuilt from position 0.
		if(page == 1){
			this.removeAllViews();
		}
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Starting at the current child count appends only new positions. For example, 10 rows
		// shown and 15 comments builds positions 10 to 14. A shorter list adds and removes
		// nothing.
		for (int i = this.getChildCount(); i < this.getCount(); i++) {
			LinearLayout line = new LinearLayout(this.getContext());
			line.setLayoutParams(params);
			line.setOrientation(LinearLayout.VERTICAL);
			View ch = commentAdapter.getView(i, null, null);
			// The tag records the list position this row was built for.
			line.setTag(Integer.valueOf(i));
			line.addView(ch);
			this.addView(line, i);
		}
	}


	public void notifyDataSetChanged(int index){
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout line = new LinearLayout(this.getContext());
		line.setLayoutParams(params);
		line.setOrientation(LinearLayout.VERTICAL);
		line.addView(commentAdapter.getView(index, null, null));
		// Replaces the row at index with a freshly built one; index must refer to an existing
		// child.
		this.removeViewAt(index);
		this.addView(line, index);
	}
	public void notifyDataSetChangedAll(int index){
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Rebuilds every row from index to the end of commentlist, removing each one and
		// reinserting it at the same position.
		for (int i = index; i < this.getCount(); i++) {
			LinearLayout line = new LinearLayout(this.getContext());
			line.setLayoutParams(params);
			line.setOrientation(LinearLayout.VERTICAL);
			line.addView(commentAdapter.getView(i, null, null));
			this.removeView(this.getChildAt(i));
			this.addView(line, i);
		}
	}

	public void removeViewByIndex(int index){
		// Only the view is removed; commentlist is unchanged, so the caller must keep the list in
		// step with the rows.
		this.removeView(this.getChildAt(index));
	}

	public List<TrainLessonTalkBean.TrainLessonTalkItemBean> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<TrainLessonTalkBean.TrainLessonTalkItemBean> commentlist) {
		this.commentlist = commentlist;
	}

	public TlakLessonAdapter getCommentAdapter() {
		return commentAdapter;
	}

	public void setCommentAdapter(TlakLessonAdapter commentAdapter) {
		this.commentAdapter = commentAdapter;
	}
}
