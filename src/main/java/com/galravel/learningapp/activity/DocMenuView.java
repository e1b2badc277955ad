/*
 * Shows a course's lesson catalogue as a list and opens the chosen lesson in a viewer that matches
 * its document type. The caller hands in lessons with setList and then calls initAdapter, which
 * binds them to the ListView from the inflated layout and makes this view the click listener. A
 * tap reads the lesson at that position, packs course and lesson fields into a DocParamBean under
 * the key "doc_param", starts the matching activity and reports the click through
 * ResourceCountHttp.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.doc.DocCataAdapter;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DocMenuView extends LinearLayout implements
		android.widget.AdapterView.OnItemClickListener{
	/**
	 * onItemClick indexes this list with the tapped row position, so it has to hold the same
	 * lessons the adapter was built with.
	 */
	private List<Lesson> list;
	private DocCataAdapter docCataAdapter;
	private ListView listView;
	private String learn_id;
	private String user_id;
	private String learn_name;
	private Context mContext;
	private Activity activity;

	public DocMenuView(Context mContext, String learn_id, String user_id,String learn_name) {
		super(mContext);
		this.learn_id = learn_id;
		this.user_id = user_id;
		this.learn_name = learn_name;
		this.mContext = mContext;
		// The cast assumes an Activity context and throws otherwise; the activity is the source
		// class of every launch Intent.
		activity = (Activity) mContext;
		View view = inflateAndSetupView(R.layout.activity_doc_menu);
		addView(view);
	}

	/**
	 * Layout-inflation constructor: it sets no course, user or name values, and keeps the activity
	 * only when the context is one.
	 */
	public DocMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		View view = inflateAndSetupView(R.layout.activity_doc_menu);
		addView(view);
	}

	private View inflateAndSetupView(int layoutId) {
		View view = inflate(layoutId);
		initView(view);
		return view;
	}

	private View inflate(int layoutId) {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// Inflating with a null root means the layout's own root layout parameters are not applied
		// before addView attaches it.
		return mInflater.inflate(layoutId, null);

	}
	
	@SuppressWarnings("WeakerAccess")
	private void initView(View v) {
		listView = v.findViewById(R.id.doc_menu_list);
	}
	
	/**
	 * Call after setList: the adapter wraps whatever list the field holds now, and a null list
	 * becomes an empty one so the ListView still gets an adapter.
	 */
	public void initAdapter() {
		if(list == null) {
            list = new ArrayList<>();
        }
		docCataAdapter = new DocCataAdapter(getContext(), list,
				R.layout.doc_menu_item, new int[] { R.id.doc_menu_imatype,R.id.doc_menu_comment,R.id.doc_menu_downType });
		listView.setAdapter(docCataAdapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listView) {
			if (list != null) {
				Lesson lesson = list.get(position);
				if (lesson != null) {
					// The "html5" and "html" types differ only in the target activity; any other
					// type is treated as a paged image document.
					if(lesson.getDoc_type_detail().equals("html5")) {
						Intent intent = new Intent();
						DocParamBean docParamBean = new DocParamBean();
						docParamBean.setLearn_id(learn_id);
						docParamBean.setLearn_name(learn_name);
						docParamBean.setLesson_id(lesson.getId());
						docParamBean.setLesson_name(lesson.getName());
						docParamBean.setDoc_type_detail(lesson.getDoc_type_detail());
						docParamBean.setPlay_url(lesson.getEnter_url());
						intent.putExtra("doc_param", docParamBean);
						intent.setClass(activity, DocH5WebViewActivity.class);
						getContext().startActivity(intent);
						new ResourceCountHttp(mContext).clickResource("1", user_id, lesson.getId());
					}else if(lesson.getDoc_type_detail().equals("html")) {
						Intent intent = new Intent();
						DocParamBean docParamBean = new DocParamBean();
						docParamBean.setLearn_id(learn_id);
						docParamBean.setLearn_name(learn_name);
						docParamBean.setLesson_id(lesson.getId());
						docParamBean.setLesson_name(lesson.getName());
						docParamBean.setDoc_type_detail(lesson.getDoc_type_detail());
						docParamBean.setPlay_url(lesson.getEnter_url());
						intent.putExtra("doc_param", docParamBean);
						intent.setClass(activity, DocWebViewActivity.class);
						getContext().startActivity(intent);
						new ResourceCountHttp(mContext).clickResource("1", user_id, lesson.getId());
					}else {
						// Resume page is the saved play-history position for this lesson, or 0
						// when none is stored.
						long pic_num = 0;
						PlayHistoryTable leesonBean =  new PlayHistoryService(mContext).getPlayLeesonBean(lesson.getId());
						if(leesonBean != null) {
							pic_num = leesonBean.getPosition();
						}
						DocParamBean docParamBean = new DocParamBean();
						// A down status of 6 keeps the trimmed enter URL as it is and passes the
						// status on; any other status prefixes the path with the media host.
						if(lesson.getDown_status() == 6) {
							docParamBean.setPlay_url(StringHelper.toTrim(lesson.getEnter_url()));
							docParamBean.setDownstatus(lesson.getDown_status());
						}else {
							docParamBean.setPlay_url("http://media.learning.example:19833" + StringHelper.toTrim(lesson.getEnter_url()));
						}
						docParamBean.setLearn_id(learn_id);
						docParamBean.setLesson_id(lesson.getId());
						docParamBean.setLesson_name(lesson.getName());
						// One-based sort number: tapping the first row (position 0) sends 1.
						docParamBean.setLesson_sort(position+1);
						docParamBean.setPic_count(NumberHelper.getNull(lesson.getLesson_count()));
						docParamBean.setPic_num(pic_num);
						docParamBean.setList(list);
						docParamBean.setLearn_name(learn_name);
						docParamBean.setDoc_type_detail(lesson.getDoc_type_detail());
						Bundle bundle = new Bundle();
						// putSerializable takes a Serializable, so DocParamBean must implement it;
						// the lesson list inside is serialized with it.
						bundle.putSerializable("doc_param", docParamBean);
						Intent intent2 = new Intent();
						intent2.putExtras(bundle);
						intent2.setClass(activity, DocImageActivity.class);
						getContext().startActivity(intent2);
						// All three branches report the click after the launch, with the same
						// arguments.
						new ResourceCountHttp(mContext).clickResource("1", user_id, lesson.getId());
					}
				}
			}
		}
	}

	public void setList(List<Lesson> list) {
		this.list = list;
		
	}
}
