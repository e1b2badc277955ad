/*
 * Shows category name strings as list rows, giving the first row white text and a distinct
 * background. A ViewHolder kept in the view's tag stores the text colors and background the
 * TextView had at inflation. A recycled view then gets that style back when it is bound to any
 * other position.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;

import java.util.List;

public class ClassifyAdapter extends ArrayAdapter<String> {

	private int resourceId;
	/**
	 * The same list handed to the superclass; getView reads items through getItem instead.
	 */
	List<String> objects = null;

	public ClassifyAdapter(Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		this.objects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String strClasstyName = getItem(position);
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the ListView supplies the layout params when it adds
			// the row.
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.classifyName = (TextView) view
					.findViewById(R.id.video_classify_name);
			// Captured before any restyling, so these hold the layout defaults. Without them, a
			// view recycled from position 0 would keep the highlight at any other position.
			viewHolder.defaultTextColors = viewHolder.classifyName.getTextColors();
			viewHolder.defaultBackground = viewHolder.classifyName.getBackground();
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		
		viewHolder.classifyName.setText(strClasstyName);
		// Only position 0 gets white text and the top background. Other positions get back the
		// style the view had when it was inflated.
		if (position == 0) {
			viewHolder.classifyName.setTextColor(getContext().getResources()
					.getInteger(R.color.white));
			viewHolder.classifyName.setBackground(getContext().getResources()
					.getDrawable(R.drawable.top_rb_background));
		} else {
			viewHolder.classifyName.setTextColor(viewHolder.defaultTextColors);
			viewHolder.classifyName.setBackground(viewHolder.defaultBackground);
		}
		return view;
	}

	class ViewHolder {
		TextView classifyName;
		ColorStateList defaultTextColors;
		Drawable defaultBackground;
	}
}
