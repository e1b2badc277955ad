/*
 * Lists lessons with an icon showing each one's play progress. initCatalogList reads each lesson's
 * play history through PlayHistoryService and stores a status on the lesson. getView then draws
 * that status, except for the row at startSort, which gets the listening icon. initCatalogList
 * runs before the list is drawn so that statuses are set.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;

import java.util.List;

public class VideoLessonAdapter extends ArrayAdapter<Lesson> {
	/**
	 * Play statuses: not played, partly played, finished.
	 */
	private static final int LOOK_NOT = 1;
	private static final int LOOK_RED = 2;
	private static final int LOOK_END = 3;

	private List<Lesson> mData;
	private Context mContext;
	private int mResource;
	private int[] mTo;
	private LayoutInflater mInflater;
	/**
	 * Defaults to 0, so the first row shows the listening icon until setStartSort is called.
	 */
	private int startSort;
	
	private PlayHistoryService historyService;

	public VideoLessonAdapter(Context context, List<Lesson> data,
			int resource, int[] to) {
		super(context, resource, data);
		mContext = context;
		mResource = resource;
		mData = data;
		mTo = to;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		historyService = new PlayHistoryService(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}

		Lesson catalog = mData.get(position);

		// mTo holds the view ids in a fixed order: icon, lesson name, count text.
		ImageView iv = (ImageView) AbViewHolder.get(convertView, mTo[0]);
		TextView tv = (TextView) AbViewHolder.get(convertView, mTo[1]);
		TextView countTextView = (TextView) AbViewHolder.get(convertView, mTo[2]);
		
		tv.setText(catalog.getName());
		
		// The current lesson's count text is cleared; other rows leave it as it is.
		if (startSort==position){
			iv.setImageResource(R.drawable.item_listening);
			countTextView.setText("");
		}else{
			if(catalog.getPlay_status()==LOOK_NOT){
				iv.setImageResource(R.drawable.item_blank);
			}else if(catalog.getPlay_status() == LOOK_RED){
				iv.setImageResource(R.drawable.item_half);
			}else if(catalog.getPlay_status()==LOOK_END){
				iv.setImageResource(R.drawable.item_over);
			}
			// Only rows other than startSort set the text colour; the startSort row keeps whatever
			// colour its view already had.
			tv.setTextColor(getContext().getResources().getColor(R.color.black));
		}
		return convertView;
	}

	public void setStartSort(int startSort) {
		this.startSort = startSort;
	}
	
	public void initCatalogList()
	  {
	    for (Lesson bean : this.mData){
	      // One lookup per lesson: a record with is_finish equal to 1 means finished, any other
	      // record means partly played, and no record means not played.
	      PlayHistoryTable playBean = this.historyService.getPlayLeesonBean(bean.getId());
	      if (playBean != null){
	        if (playBean.getIs_finish() == 1){
	          bean.setPlay_status(LOOK_END);
	        }else{
	          bean.setPlay_status(LOOK_RED);
	        }
	      }else{
	        bean.setPlay_status(LOOK_NOT);
	      }
	    }
	  }
}
