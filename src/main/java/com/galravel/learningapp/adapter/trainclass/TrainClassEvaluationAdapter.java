/*
 * Binds each TrainAssess item to a row view holding four text views, whose ids the to array gives
 * in this order: title, start time, end condition and status. getView reuses or inflates the row,
 * looks up the four views, then fills them from the item. The title gets a red bracketed tag when
 * is_name is "1", the end time and end count are combined into one line, and the status label's
 * text, color and background follow is_finish.
 */
package com.galravel.learningapp.adapter.trainclass;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.trainassess.TrainAssess;
import com.galravel.tools.StringHelper;

import java.util.List;

public class TrainClassEvaluationAdapter extends ArrayAdapter<TrainAssess> {

	private int mResource;
	private int[] mTo;
	private LayoutInflater mInflater;
	/**
	 * Reassigned on every getView call, so they refer to the row being filled only during that
	 * call.
	 */
	private TextView assessTitle, assessStartTime, assessEndTime, assessStatus;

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
	public TrainClassEvaluationAdapter(Context context,
			List<TrainAssess> objects, int resource, int[] to) {
		super(context, resource, objects);

		this.mResource = resource;
		this.mTo = to;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is passed; inflating with attachToRoot false leaves
		// attaching the new row to the list.
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		//评估标题
		assessTitle = AbViewHolder.get(convertView, mTo[0]);
		//开始时间
		assessStartTime = AbViewHolder.get(convertView, mTo[1]);
		//结束时间
		assessEndTime = AbViewHolder.get(convertView, mTo[2]);
		//状态
		assessStatus = AbViewHolder.get(convertView, mTo[3]);

		TrainAssess trainAssess = getItem(position);
		// A null item leaves every view of the row as it was.
		if (trainAssess != null) {
			if(StringHelper.toTrim(trainAssess.getIs_name()).equals("1")){
				//匿名
				String str = "[匿名] " + trainAssess.getResource_name();
				SpannableStringBuilder style= new SpannableStringBuilder(str);
				// The span from 0 to 4 covers exactly the four characters of the bracketed tag, so
				// only the tag turns red and the space and name keep the default color.
				style.setSpan(new ForegroundColorSpan(Color.RED),0, 4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				assessTitle.setText(style);
			}else{
				//不匿名
				assessTitle.setText(StringHelper.toTrim(trainAssess.getResource_name()));
			}
				
			assessStartTime.setText("开始时间："+StringHelper.toTrim(trainAssess.getStart_time()));
			String strEndTime ="结束条件：";
			
			// When both values are present the line is the end time, then 或, then the count with
			// 份问卷, so end_num "50" appends 或50份问卷. With only a count the line is 结束条件：50份问卷, and
			// with neither the bare label is shown.
			if(!StringHelper.toTrim(trainAssess.getEnd_time()).equals("")){
				strEndTime = "结束条件："+StringHelper.toTrim(trainAssess.getEnd_time());
				if(!StringHelper.toTrim(trainAssess.getEnd_num()).equals("")){
					strEndTime += "或"+ StringHelper.toTrim(trainAssess.getEnd_num())+"份问卷";
				}
			}else{
				if(!StringHelper.toTrim(trainAssess.getEnd_num()).equals("")){
					strEndTime = "结束条件："+ StringHelper.toTrim(trainAssess.getEnd_num())+"份问卷";
				}
			}
			assessEndTime.setText(strEndTime);
			
			
			// Values 1, 4 and 5 use dark grey text on the grey shape, while 2 and 3 use red text
			// on the corner shape. Any other value does not touch the status view's text, color or
			// background.
			if(StringHelper.toTrim(trainAssess.getIs_finish()).equals("1")){
				//未开始
				assessStatus.setText("未开始");
				assessStatus.setTextColor(getContext().getResources().getColor(R.color.grey_dark));
				assessStatus.setBackgroundResource(R.drawable.shape_button_grep_white);
			}else if(StringHelper.toTrim(trainAssess.getIs_finish()).equals("2")){
				//未参加
				assessStatus.setText("未参加");
				assessStatus.setTextColor(getContext().getResources().getColor(R.color.red));
				assessStatus.setBackgroundResource(R.drawable.shape_button_corner_white);
			}else if(StringHelper.toTrim(trainAssess.getIs_finish()).equals("3")){
				//已参加
				assessStatus.setText("已参加");
				assessStatus.setTextColor(getContext().getResources().getColor(R.color.red));
				assessStatus.setBackgroundResource(R.drawable.shape_button_corner_white);
			}else if(StringHelper.toTrim(trainAssess.getIs_finish()).equals("4")){
				//已过期
				assessStatus.setText("已过期");
				assessStatus.setTextColor(getContext().getResources().getColor(R.color.grey_dark));
				assessStatus.setBackgroundResource(R.drawable.shape_button_grep_white);
			}else if(StringHelper.toTrim(trainAssess.getIs_finish()).equals("5")){
				//不可用
				assessStatus.setText("不可用");
				assessStatus.setTextColor(getContext().getResources().getColor(R.color.grey_dark));
				assessStatus.setBackgroundResource(R.drawable.shape_button_grep_white);
			}
		}
		
		
		return convertView;
	}

}
