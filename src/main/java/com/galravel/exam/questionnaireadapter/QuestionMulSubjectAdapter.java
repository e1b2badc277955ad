/*
 * Lists questionnaire subjects, one row per subject showing its 1-based number and name, and gives
 * each row's QuestionnaireView a new QuestionSubjectAdapter built from that subject's items,
 * answer and type. The child adapter writes the user's choice back onto the QueSubject itself, so
 * once the user is done the subject list holds the answers. The row count comes from the list
 * passed in or from setSubList.
 */
package com.galravel.exam.questionnaireadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.exam.questionnairebean.QueItem;
import com.galravel.exam.questionnairebean.QueSubject;
import com.galravel.exam.questionnaireview.QuestionnaireView;
import com.galravel.learningapp.R;

import java.util.List;

public class QuestionMulSubjectAdapter extends ArrayAdapter<QueSubject>{
	
	/**
	 * This layout is inflated for each new row. getView reads the viewIds array by index: 0 is the
	 * number, 1 is the name and 2 is the QuestionnaireView.
	 */
	private int resourceId;
	private int[] viewIds;
	 List<QueSubject> subList;
	
	private QuestionSubjectAdapter questionSubjectAdapter;
	private String myAnswer;
	
	/**
	 * Holds the items of whichever subject was bound last, and is overwritten on every row bind.
	 */
	private List<QueItem> itemList = null;
	
	private String queType;
	
	

	public QuestionMulSubjectAdapter(Context context, int resource, int[] viewIds,
			List<QueSubject> objects) {
		super(context, resource, objects);
		this.viewIds = viewIds;
		this.resourceId = resource;
		this.subList = objects;
	}

	@Override
	public int getCount() {
		// Falls back to the superclass count only when no list is set.
		if(subList != null){
			return subList.size();
		}else{
			return super.getCount();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = new ViewHolder();
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder.numContent = (TextView) AbViewHolder.get(convertView, viewIds[0]);
			holder.content = (TextView) AbViewHolder.get(convertView, viewIds[1]);
			holder.questionnaireView = (QuestionnaireView) AbViewHolder.get(convertView, viewIds[2]);
			// keep the holder so a recycled row can be reused
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		QueSubject c = getItem(position);
		
		if(c != null){
			
			// Numbering is position+1, so the first row reads "1.".
			holder.numContent.setText((position+1)+".");
			
			holder.content.setText(c.getName());
			
			initAnswerAdapter(c,holder);
		}
		
		return convertView;
	}

	/**
	 * Builds a fresh answer adapter on every bind, so a recycled row never keeps the options of a
	 * previous subject. The five ids must stay in the order the child reads them: marker, text,
	 * option row, input box, clickable option. setQuestion must run before the child draws,
	 * because the child's getView reads the answer from that subject.
	 */
	public void initAnswerAdapter(QueSubject question,ViewHolder holder){
		
		itemList = question.getItems();
		
		int viewIds[] = {R.id.questionnaire_answer_item,R.id.questionnaire_anwser_content,R.id.questionnaire_linear_type,R.id.questionnaire_input,R.id.questionnaire_option_normal};
		this.questionSubjectAdapter = new QuestionSubjectAdapter(this.getContext(),R.layout.questionnaire_answer_item,viewIds,itemList);
		this.questionSubjectAdapter.setQuestion(question);
		this.questionSubjectAdapter.setMyAnswer(question.getAnswer_());
		this.questionSubjectAdapter.setQueType(question.getType());
		
		holder.questionnaireView.setSubjectAdapter(this.questionSubjectAdapter);
			
	}

	public List<QueSubject> getSubList() {
		return subList;
	}

	public void setSubList(List<QueSubject> subList) {
		this.subList = subList;
	}

	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public String getQueType() {
		return queType;
	}

	public void setQueType(String queType) {
		this.queType = queType;
	}

	public static class ViewHolder{
		
		TextView numContent;
		TextView content;
		QuestionnaireView questionnaireView;

	}

}
