/*
 * Vertical LinearLayout that builds every adapter row directly instead of recycling them. Setting
 * either the single-level or the nested adapter clears the container and builds one wrapper per
 * adapter position, holding the item view followed by an empty ImageView. Only rows built from the
 * single-level adapter report clicks, forwarding the position and its item to the registered
 * SubjectOnItemClickListener.
 */
package com.galravel.exam.questionnaireview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravel.exam.questionnaireadapter.QuestionMulSubjectAdapter;
import com.galravel.exam.questionnaireadapter.QuestionSubjectAdapter;
import com.galravel.exam.questionnairebean.QueItem;

public class QuestionnaireView extends LinearLayout {

	private QuestionSubjectAdapter subjectAdapter; //选项适配器
	/**
	 * Both adapters fill the same container, so whichever setter runs last decides the rows shown.
	 */
	private QuestionMulSubjectAdapter mulSubjectAdapter;
	private SubjectOnItemClickListener onItemClickListener;
	
	/**
	 * Receives this view as parent, the wrapper layout as view, the position and the adapter item
	 * at that position.
	 */
	public interface SubjectOnItemClickListener{
		public void onItemClick(ViewGroup parent, View view, int position,
				QueItem item);
	}

	public QuestionnaireView(Context context) {
		super(context);
		initAttr(null);
	}

	public QuestionnaireView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttr(attrs);
	}

	public QuestionnaireView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttr(attrs);
	}
	
	/**
	 * 通知界面改变
	 */
	public void notifyChange() {
		this.removeAllViews();
		// After removeAllViews the count is always zero, so the loop rebuilds every row from
		// position 0.
		int childCount = this.getChildCount();
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Requires subjectAdapter to be set; getView gets no convertView or parent, so a fresh row
		// view is built each time, e.g. an adapter with 4 items yields 4 wrappers at indices 0 to
		// 3.
		for (int i = childCount; i < subjectAdapter.getCount(); i++) {
			final LinearLayout layout = new LinearLayout(getContext());
			layout.setLayoutParams(lParams);
			layout.setOrientation(LinearLayout.VERTICAL);
			// Copied into a final local so each click handler keeps its own position.
			final int index = i;
			View itemView = subjectAdapter.getView(i, null, null);
			itemView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicks before a listener is registered are ignored; the item is looked up at
					// click time, so it reflects the adapter's contents at that index then.
					if(onItemClickListener!=null){
						onItemClickListener.onItemClick(QuestionnaireView.this, layout, index, subjectAdapter.getItem(index));
					}
				}
				
			});
			// The ImageView shares the row's match-parent width and wrap-content height and is
			// given no image here.
			ImageView imageView = new ImageView(getContext());
			
			imageView.setLayoutParams(lParams);
			layout.addView(itemView);
			layout.addView(imageView);
			this.addView(layout,i);
		}
	}

	/**
	 * @return the subjectAdapter
	 */
	public QuestionSubjectAdapter getSubjectAdapter() {
		return subjectAdapter;
	}

	/**
	 * @param subjectAdapter the subjectAdapter to set
	 */
	public void setSubjectAdapter(QuestionSubjectAdapter subjectAdapter) {
		this.subjectAdapter = subjectAdapter;
		notifyChange();
	}

	/**
	 * @return the mulSubjectAdapter
	 */
	public QuestionMulSubjectAdapter getMulSubjectAdapter() {
		return mulSubjectAdapter;
	}

	/**
	 * @param mulSubjectAdapter the mulSubjectAdapter to set
	 */
	public void setMulSubjectAdapter(QuestionMulSubjectAdapter mulSubjectAdapter) {
		this.mulSubjectAdapter = mulSubjectAdapter;
		notifyMulChange();
	}

	/**
	 * 刷新多选列表
	 */
	private void notifyMulChange() {
		this.removeAllViews();
		int childCount = this.getChildCount();
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Same rebuild as notifyChange, but no click handlers are attached to these rows.
		for (int i = childCount; i < mulSubjectAdapter.getCount(); i++) {
			final LinearLayout layout = new LinearLayout(getContext());
			layout.setLayoutParams(lParams);
			layout.setOrientation(LinearLayout.VERTICAL);
			View itemView = mulSubjectAdapter.getView(i, null, null);
			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(lParams);
			layout.addView(itemView);
			layout.addView(imageView);
			this.addView(layout,i);
		}
	}
	/**
	 * attrs is not read; every constructor passes through here only to force vertical orientation.
	 */
	public void initAttr(AttributeSet attrs){
		this.setOrientation(LinearLayout.VERTICAL);
	}

	public void setOnItemClickListener(
			SubjectOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
