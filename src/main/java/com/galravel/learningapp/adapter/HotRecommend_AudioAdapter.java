/*
 * Shows each recommended audio item's thumbnail, title and count, reusing rows through a
 * ViewHolder kept in the view's tag. The type icon is the same radio icon for every row.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.HotRecommend_Audio;

import java.util.List;

public class HotRecommend_AudioAdapter extends ArrayAdapter<HotRecommend_Audio> {
	private int resourceId;
	/**
	 * Same list passed to super; getView reads items through getItem, not through this field.
	 */
	List<HotRecommend_Audio> objects;

	public HotRecommend_AudioAdapter(Context context, int resourceId,
			List<HotRecommend_Audio> objects) {
		super(context, resourceId, objects);
		this.resourceId = resourceId;
		this.objects = objects;
	}

	public class ViewHolder {
		ImageView imgId; // 缩略图id
		TextView firstTitle; // 主标题
		TextView count;
		TextView bonus;
		ImageView resourceType;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HotRecommend_Audio rowItem = getItem(position);
		View view;
		ViewHolder viewHolder;

		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.imgId = (ImageView) view.findViewById(R.id.imgId);
			viewHolder.firstTitle = (TextView) view
					.findViewById(R.id.firstTitle);
			viewHolder.count = (TextView) view.findViewById(R.id.count);
			viewHolder.resourceType = (ImageView) view
					.findViewById(R.id.resourceType);

			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.imgId.setImageResource(rowItem.getImgId());
		// String concatenation turns a null title into the text "null", not an empty string.
		viewHolder.firstTitle.setText(rowItem.getFirstTitle() + "");
		viewHolder.count.setText(rowItem.getCount() + "");

		// Fixed icon, whatever the item's own type.
		viewHolder.resourceType.setImageResource(R.drawable.videotype_radio);

		return view;
	}

}
