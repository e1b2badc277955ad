/*
 * Binds grade results into list rows that show the grade type name and the score; the time view is
 * always hidden. getCount reads the list kept from the constructor and returns 0 when that list is
 * null or empty.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassResultBean;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 线上历年培训列表适配类 
 */
public class TrainClassResultAdapter extends ArrayAdapter<TrainClassResultBean.ResultBean>{
	private TextView trainclassTitleView,trainclasstimeView,trainclassscoreView;
	private int mResource;
	private int type;
	/**
	 * Child view ids in a fixed order: title, time, score.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;
	List<TrainClassResultBean.ResultBean> data;
	public TrainClassResultAdapter(Context context, List<TrainClassResultBean.ResultBean> data,
			int resource, int[] to) {
		super(context,resource,data);
		this.data=data;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		TrainClassResultBean.ResultBean item = getItem(position);
		trainclassTitleView = AbViewHolder.get(convertView, mTo[0]);
		trainclasstimeView = AbViewHolder.get(convertView, mTo[1]);
		trainclassscoreView = AbViewHolder.get(convertView, mTo[2]);
		// Hidden before the null check, so the time stays hidden even when the item is null.
		trainclasstimeView.setVisibility(View.GONE);
		if (item != null) {
			// The name is trimmed, and the score is shown as returned.
			trainclassTitleView.setText(StringHelper.toTrim(item.getGradeTypeName()));
			trainclassscoreView.setText(item.getScore());
		}
		return convertView;
	}
	
	public void setType(int type){
		this.type = type;
	}


	@Override
	public int getCount() {
		if(data!=null&&data.size()>0){
			return data.size();
		}else {
			return 0;
		}

	}
}
