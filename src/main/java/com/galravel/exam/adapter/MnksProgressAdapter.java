/*
 * Fills an answer-progress grid with one numbered circle per question, numbered by position so the
 * first one is 1. Each circle's colours come from the question's state string, and a question
 * whose isSure is 1 is drawn blue over whatever the state chose.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 模拟考试 - 作答进度条GridView适配器
 */
public class MnksProgressAdapter extends BaseAdapter{
	private Context mContext;
	private List<QuestionSubject> list;
	
	/**
	 * The list is held by reference; getCount and getView read this same list.
	 */
	public MnksProgressAdapter(Context context, List<QuestionSubject> list){
		this.mContext = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// The holder caches the number view, so recycled cells skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_practice_popup_item, parent,false);
			
			holder = new ViewHolder();
			holder.seqTextView = (TextView) convertView.findViewById(R.id.exam_answer_practice_popup_txt);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		QuestionSubject subject = list.get(position);
		
		// Position 0 shows "1" and position 9 shows "10".
		String seq = (position+1)+"";
		holder.seqTextView.setText(seq);
		
		// State "3" draws gray, "2" red and "1" green; equals is called on getState(), so the
		// state must be non-null.
		if(subject.getState().equals("3")){
			//灰色
			holder.seqTextView.setTextColor(this.mContext.getResources().getColor(R.color.exam_dark));
			holder.seqTextView.setBackground(this.mContext.getResources().getDrawable(R.drawable.circle_gray));
		}else if(subject.getState().equals("2")){
			//红色
			holder.seqTextView.setTextColor(this.mContext.getResources().getColor(R.color.salmon));
			holder.seqTextView.setBackground(this.mContext.getResources().getDrawable(R.drawable.circle_red));
		}else if(subject.getState().equals("1")){
			//绿色
			holder.seqTextView.setTextColor(this.mContext.getResources().getColor(R.color.exam_green));
			holder.seqTextView.setBackground(this.mContext.getResources().getDrawable(R.drawable.circle_green));
		}
		
		/**
		 * 待确定样式
		 * 需在上面的状态样式之后设置，以覆盖状态样式
		 */
		if(subject.getIsSure()==1){
			holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue));
		}
		
		return convertView;
	}
	
	class ViewHolder{
		TextView seqTextView;
		
	}
}
