/*
 * Fills a grid shown at submission with one gray numbered circle per question in the list. Unlike
 * the progress grid, each number comes from the question's own getSeq plus one, so a cell shows
 * the question's exam number rather than its place in this list.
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
 * 模拟考试 - 作答进度的GridView适配器（提交时使用）
 */
public class MnksSubmitAdapter extends BaseAdapter{
	private Context mContext;
	private List<QuestionSubject> list;
	
	public MnksSubmitAdapter(Context context, List<QuestionSubject> list){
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
		
		// Uses the same cell layout as MnksProgressAdapter; the holder caches its text view.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_practice_popup_item, parent,false);
			
			holder = new ViewHolder();
			holder.seqTextView = (TextView) convertView.findViewById(R.id.exam_answer_practice_popup_txt);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		QuestionSubject subject = list.get(position);
		
		// A question with seq 4 is labelled "5".
		String seq = (subject.getSeq() + 1)+"";
		holder.seqTextView.setText(seq);
		
		//灰色
		holder.seqTextView.setTextColor(this.mContext.getResources().getColor(R.color.exam_dark));
		// Every cell gets the same gray style, so no colours from a recycled cell carry over.
		holder.seqTextView.setBackground(this.mContext.getResources().getDrawable(R.drawable.circle_gray));
		
		return convertView;
	}
	
	class ViewHolder{
		TextView seqTextView;
		
	}
}
