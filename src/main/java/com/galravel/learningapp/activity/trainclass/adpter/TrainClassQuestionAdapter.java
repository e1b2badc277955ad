/*
 * Binds question-bank entries into list rows: name, size, question count and number of users. It
 * also sets an action button whose text and colours follow the entry's status. Views are found
 * through AbViewHolder using viewIds in the order title, action button, size, count, users.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 考试适配类 
 */
public class TrainClassQuestionAdapter extends ArrayAdapter<QuestionBank>{
	private TextView title,praisize,praitype,perNum,prainum;

	private int resourceId;
	private int[] viewIds;
	public TrainClassQuestionAdapter(Context context, int resource, int[] to,List<QuestionBank> objects) {
		super(context, resource,objects);
		this.resourceId = resource;
		this.viewIds = to;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the row root's XML layout params are not applied.
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
		}
		QuestionBank item = getItem(position);
		title = AbViewHolder.get(convertView, viewIds[0]);
		praitype = AbViewHolder.get(convertView, viewIds[1]);
		praisize = AbViewHolder.get(convertView, viewIds[2]);
		prainum = AbViewHolder.get(convertView, viewIds[3]);
		perNum = AbViewHolder.get(convertView, viewIds[4]);
		title.setText(item.getName());
		// Size and count get fixed labels in front, and the user count is followed by a
		// users-in-use suffix.
		praisize.setText("大小："+item.getLength());
		prainum.setText("题量："+item.getAmount());
		perNum.setText(item.getView_nums()+"人在用");
		// Status 0 shows start practice, salmon on white. Status 1 shows continue practice, white
		// on salmon. Status 2 shows update bank, salmon on white. Other values leave the recycled
		// button as it was.
		if(item.get_statuts()==0){
			praitype.setText(getContext().getString(R.string.start_parctise));
			praitype.setTextColor(getContext().getResources().getColor(R.color.salmon));
			praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
		}else if(item.get_statuts()==1){
			praitype.setText(getContext().getString(R.string.continue_parctise));
			praitype.setTextColor(getContext().getResources().getColor(R.color.white));
			praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_salmon));
		}else if(item.get_statuts()==2){
			praitype.setText(getContext().getString(R.string.update_bank));
			praitype.setTextColor(getContext().getResources().getColor(R.color.salmon));
			praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
		}

		return convertView;
	}

}
