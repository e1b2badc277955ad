/*
 * Lays out a course timetable in which each TrainClassCourse row shows its time range, course
 * name, teacher and address. Rows whose isShowTime is true also show a day and month header.
 * getView takes eight view ids from the to array in a fixed order and reformats the course start
 * and end times from the full date-time pattern. It then toggles the header together with the
 * course block's top padding.
 */
package com.galravel.learningapp.adapter.trainclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.trainclass.TrainClassCourse;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

public class TrainClassTimeTableAdapter extends ArrayAdapter<TrainClassCourse> {

	private int mResource;
	private int[] mTo;
	private LayoutInflater mInflater;

	/**
	 * Instantiates a new adapter.
	 * 
	 * @param context
	 *            the context
	 * @param objects
	 *            the objects
	 * @param resource
	 *            the resource
	 * @param to
	 *            the to
	 */
	public TrainClassTimeTableAdapter(Context context,
			List<TrainClassCourse> objects, int resource, int[] to) {
		super(context, resource, objects);

		this.mResource = resource;
		this.mTo = to;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}

		// The views are held in local variables, so the adapter keeps nothing from one row between
		// calls.
		RelativeLayout timeLayout = AbViewHolder.get(convertView, mTo[0]);
		TextView dayText = AbViewHolder.get(convertView, mTo[1]);
		TextView monthText = AbViewHolder.get(convertView, mTo[2]);
		TextView timeText = AbViewHolder.get(convertView, mTo[3]);
		TextView courseTitleText = AbViewHolder.get(convertView, mTo[4]);
		TextView courseTeacherText = AbViewHolder.get(convertView, mTo[5]);
		TextView courseAddressText = AbViewHolder.get(convertView, mTo[6]);
		RelativeLayout courseLayout = AbViewHolder.get(convertView, mTo[7]);
		TrainClassCourse trainClassCourse = getItem(position);
		if (trainClassCourse != null) {
			// All four strings are parsed with the same input pattern. The start time supplies the
			// day, the two-digit month and the start clock time, while the end time supplies only
			// its clock time.
			String day = DateHelper.formatDateString(
					trainClassCourse.getStart_time(), "yyyy-MM-dd HH:mm:ss",
					"dd");
			String month = DateHelper.formatDateString(
					trainClassCourse.getStart_time(), "yyyy-MM-dd HH:mm:ss",
					"MM");
			String coursetime = DateHelper.formatDateString(
					trainClassCourse.getStart_time(), "yyyy-MM-dd HH:mm:ss",
					"HH:mm");
			String coursetime2 = DateHelper.formatDateString(
					trainClassCourse.getEnd_time(), "yyyy-MM-dd HH:mm:ss",
					"HH:mm");

			// Both branches set padding and visibility because a recycled row may come from the
			// other case. A header row gets 20 dp of top padding and other rows get 5 dp.
			if (trainClassCourse.isShowTime()) {
				courseLayout.setPadding(0,
						GlobalUtils.dipToPixel(getContext(), 20), 0, 0);
				timeLayout.setVisibility(View.VISIBLE);
				dayText.setText(day);
				// The two-digit month string is the key into Constant.MONTH_NUM_TXT, and 月 is
				// appended to the value found.
				monthText
						.setText(Constant.MONTH_NUM_TXT.get(month) + "月");
			} else {
				courseLayout.setPadding(0,
						GlobalUtils.dipToPixel(getContext(), 5), 0, 0);
				timeLayout.setVisibility(View.GONE);
			}

			// The start and end clock times are joined with a dash, for example 09:00 - 11:30.
			timeText.setText(StringHelper.toTrim(coursetime + " - "
					+ coursetime2));
			courseTitleText.setText(StringHelper.toTrim(trainClassCourse
					.getCoursename()));
			courseTeacherText.setText(StringHelper.toTrim(trainClassCourse
					.getTeachername()));
			courseAddressText.setText(StringHelper.toTrim(trainClassCourse
					.getAddress()));
		}

		return convertView;
	}

}
