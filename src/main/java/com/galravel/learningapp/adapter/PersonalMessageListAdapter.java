/*
 * Binds user messages to rows with an optional icon, a title, shortened content and a date. Each
 * child view is fetched through AbViewHolder by the ids in mTo, taken in the order icon, title,
 * content, date, and row data comes from mData, the list given to ArrayAdapter. Title color marks
 * the message status, and every field is set on each bind so recycled rows carry nothing over.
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
import com.galravel.learningapp.bean.usesr.UserMessage;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;

import java.util.List;

public class PersonalMessageListAdapter extends ArrayAdapter<UserMessage> {

	private LayoutInflater mInflater;
	private Context mContext;
	private int mResource;
	private List<UserMessage> mData;
	/**
	 * Must hold at least four view ids in the order icon, title, content, date.
	 */
	private int[] mTo;
	
	public PersonalMessageListAdapter(Context context, int textViewResourceId,
			List<UserMessage> objects,int[] to) {
		super(context, textViewResourceId, objects);
		mContext = context;
		mResource = textViewResourceId;
		mData = objects;
		mTo = to;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// Inflated against the parent without attaching, so the row keeps its layout
			// parameters.
			convertView = mInflater.inflate(mResource, parent, false);
		}
		
		UserMessage item = mData.get(position);

		final ImageView iconImg = AbViewHolder.get(convertView,mTo[0]);
		final TextView titleTxt = AbViewHolder.get(convertView,mTo[1]);
		final TextView contentTxt = AbViewHolder.get(convertView, mTo[2]);
		final TextView contentDate = AbViewHolder.get(convertView, mTo[3]);
		
		// The icon is shown only for a non-empty trimmed path; the load then uses the untrimmed
		// value.
		String imgPath=StringHelper.toTrim(item.getT_img_());
		if(!imgPath.equals("")){
			iconImg.setVisibility(View.VISIBLE);
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(iconImg, item.getT_img_());
		}else {
			iconImg.setVisibility(View.GONE);
		}
		
		titleTxt.setText(StringHelper.toTrim(item.getT_title_()));
		
		// Any trimmed status other than "0" grays the title; "0" keeps it black.
		if(!StringHelper.toTrim(item.getStatus()).equals("0")){
			titleTxt.setTextColor(mContext.getResources().getColor(R.color.gray));
		}else {
			titleTxt.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		
		String value = StringHelper.toTrim(item.getT_content_());
		
		// Content longer than 180 characters is cut to its first 180; a 200-character text shows
		// 180.
		if(value.length()>180){
			contentTxt.setText(value.substring(0,180));
		}else {
			contentTxt.setText(value);
		}
		
		
		// The trimmed publish time must be at least 10 characters long; only its first 10 are
		// shown.
		value= StringHelper.toTrim(item.getT_pub_time_());//取日期部分
		contentDate.setText(value.substring(0,10));
		return convertView;
	}
}
