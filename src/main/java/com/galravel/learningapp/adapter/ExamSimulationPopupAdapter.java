/*
 * Draws the numbered answer-sheet cells of a simulated exam. Each cell is coloured by whether the
 * subject has an answer and whether it has analysis text.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.SubjectInfo;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.List;

public class ExamSimulationPopupAdapter extends ArrayAdapter<SubjectInfo> {
	private LayoutInflater mInflater;
	/**
	 * viewIds[0] is the number text view; the other entries are not read.
	 */
	private int[] viewIds;
	private int resourceId;
	private List<SubjectInfo> lists;
	private Context popupContext;

	public ExamSimulationPopupAdapter(Context context, int resourceId,
			int[] resource, List<SubjectInfo> lists) {
		super(context, resourceId, lists);
		this.lists = lists;
		this.popupContext = context;
		this.resourceId = resourceId;
		this.viewIds = resource;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(resourceId, null);
		}

		TextView num = (TextView) convertView.findViewById(viewIds[0]);
		// Numbers are 1-based, so position 0 shows "1".
		num.setText("" + (position + 1));

		// Three states: any answer gives green; no answer but non-blank analysis gives white on
		// blue; neither gives dark on gray. Every branch sets both the text colour and the
		// background, so a recycled cell never keeps its previous state.
		if (StringUtils.isBlank(lists.get(position).getMyAnswer())) {
			if (!StringUtils.isBlank(lists.get(position).getAnalytical())) {
				num.setTextColor(this.popupContext.getResources().getColor(
						R.color.white));
				num.setBackground(this.popupContext.getResources().getDrawable(
						R.drawable.circle_blue));
			} else {
				num.setTextColor(this.popupContext.getResources().getColor(
						R.color.exam_dark));
				num.setBackground(this.popupContext.getResources().getDrawable(
						R.drawable.circle_gray));
			}
		} else {
			num.setTextColor(this.popupContext.getResources().getColor(
					R.color.exam_green));
			num.setBackground(this.popupContext.getResources().getDrawable(
					R.drawable.circle_green));
		}

		return convertView;
	}
}
