/*
 * Shows a lesson catalog as a list. Both constructors inflate the menu layout and keep its
 * ListView. Callers supply lessons with setLessonList and then call initAdapter. initAdapter
 * builds a VideoLessonAdapter over those lessons, using the row layout and three row view ids,
 * applies the start value and attaches it. getLessonAdapter returns null until initAdapter has
 * run.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.VideoLessonAdapter;
import com.galravel.learningapp.bean.Lesson;

import java.util.List;

public class VideoCatalogView extends LinearLayout {

	private ListView listView;

	private List<Lesson> lessonList;
	private VideoLessonAdapter lessonAdapter;

	public VideoCatalogView(Context context) {
		super(context);
		addView(inflateAndSetupView(R.layout.activity_doc_menu));
	}

	public VideoCatalogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(inflateAndSetupView(R.layout.activity_doc_menu));
	}

	private View inflateAndSetupView(int resource) {
		View v = LayoutInflater.from(getContext()).inflate(resource, null);
		initView(v);
		return v;
	}

	private void initView(View view) {
		this.listView = (ListView) view.findViewById(R.id.doc_menu_list);
	}

	/**
	 * setLessonList must be called first, because the adapter is built over whatever list the
	 * field holds. Each call replaces the previous adapter.
	 */
	public void initAdapter(int start) {
		lessonAdapter = new VideoLessonAdapter(getContext(), lessonList, R.layout.doc_menu_item,
				new int[] { R.id.doc_menu_imatype, R.id.doc_menu_comment, R.id.doc_menu_downType });
		lessonAdapter.initCatalogList();
		lessonAdapter.setStartSort(start);
		listView.setAdapter(lessonAdapter);
	}

	public void setLessonList(List<Lesson> lessonList) {
		this.lessonList = lessonList;
	}

	public VideoLessonAdapter getLessonAdapter() {
		return lessonAdapter;
	}

	public ListView getListView() {
		return listView;
	}

}
