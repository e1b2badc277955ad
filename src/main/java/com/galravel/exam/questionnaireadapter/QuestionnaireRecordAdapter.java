/*
 * Shows a list of questionnaire records, each with its name, end time, academy and major, plus at
 * most one status label chosen by the record's status code. The name of a record flagged anonymous
 * gets a red bracketed prefix. Rows reuse the convert view but look up their seven text views
 * through AbViewHolder on every bind, in the order of the viewIds array.
 */
package com.galravel.exam.questionnaireadapter;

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
import com.galravel.exam.questionnairebean.Questionnaire;
import com.galravel.tools.StringHelper;

import java.util.List;

public class QuestionnaireRecordAdapter extends ArrayAdapter<Questionnaire>{
	
	/**
	 * Source of both the count and each row's data. Replacing it through setQuestRecordList
	 * changes what later binds read.
	 */
	private List<Questionnaire> questRecordList;
	private int resourceId;
	private int[] viewIds;

	public QuestionnaireRecordAdapter(Context context, int resource, int[] viewIds, List<Questionnaire> objects) {
		super(context, resource, objects);
		this.questRecordList = objects;
		this.resourceId = resource;
		this.viewIds = viewIds;
	}

	@Override
	public int getCount() {

		if(questRecordList != null){
			return questRecordList.size();
		}else{
			return super.getCount();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
		}
		
		Questionnaire qData = questRecordList.get(position);
		
		// Index order of viewIds: 0 title, 1 end time, 2 status, 3 rejection, 4 waiting summary, 5
		// academy, 6 major.
		TextView questionnaire_notice_leftDays = (TextView) AbViewHolder.get(convertView, viewIds[0]);
		TextView questionnaire_notice_keeptime = (TextView) AbViewHolder.get(convertView, viewIds[1]);
		TextView questionnaire_notice_evaed_status = (TextView) AbViewHolder.get(convertView, viewIds[2]);
		TextView questionnaire_notice_evaed_Reject = (TextView) AbViewHolder.get(convertView, viewIds[3]);
		TextView questionnaire_notice_waiting_summary = (TextView) AbViewHolder.get(convertView, viewIds[4]);
		TextView questionnaire_notice_academy = (TextView) AbViewHolder.get(convertView, viewIds[5]);
		TextView questionnaire_notice_major = (TextView) AbViewHolder.get(convertView, viewIds[6]);
				
		if(StringHelper.toTrim(qData.getIsanonymous()).equals("1")){
			String data = "[匿名] "+qData.getName();
			SpannableStringBuilder style=new SpannableStringBuilder(data);
			// The span runs from index 0 to 4, which is exactly the four characters "[匿名]", so
			// only that prefix turns red and the space and name keep their normal color.
			style.setSpan(new ForegroundColorSpan(Color.RED),0,4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
			questionnaire_notice_leftDays.setText(style);
		}else{
			questionnaire_notice_leftDays.setText(StringHelper.toTrim(qData.getName()));
		}
		
		questionnaire_notice_keeptime.setText(qData.getEnd_time());									
		
		// All three labels are hidden first, so a recycled row never keeps the label of its
		// previous record; the status check below then shows at most one of them.
		questionnaire_notice_waiting_summary.setVisibility(View.GONE);
		questionnaire_notice_evaed_status.setVisibility(View.GONE);
		questionnaire_notice_evaed_Reject.setVisibility(View.GONE);

		questionnaire_notice_academy.setText("学院："+StringHelper.toTrim(qData.getAcademy()));
		questionnaire_notice_major.setText("专业："+StringHelper.toTrim(qData.getMajor()));
		
		// Status "4" shows the waiting summary, "1" the status label and "0" the rejection label.
		// Any other value, including blank, leaves all three hidden.
		if(StringHelper.toTrim(qData.getStatus()).equals("4")){
			questionnaire_notice_waiting_summary.setVisibility(View.VISIBLE);
		}else if(StringHelper.toTrim(qData.getStatus()).equals("1")){
			questionnaire_notice_evaed_status.setVisibility(View.VISIBLE);
		}else if(StringHelper.toTrim(qData.getStatus()).equals("0")){//被驳回的
			questionnaire_notice_evaed_Reject.setVisibility(View.VISIBLE);
		}		
		return convertView;
	}

	public List<Questionnaire> getQuestRecordList() {
		return questRecordList;
	}

	public void setQuestRecordList(List<Questionnaire> questRecordList) {
		this.questRecordList = questRecordList;
	}
	
	
	

}
