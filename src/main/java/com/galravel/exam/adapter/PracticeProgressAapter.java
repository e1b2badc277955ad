/*
 * Fills a grid or list of numbered circles, one per question, colored by each question's answer
 * state. A ViewHolder kept in the row tag caches the single TextView so that recycled rows skip
 * the lookup.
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
 * 描述: 答题的进度
 */

public class PracticeProgressAapter extends BaseAdapter {

    private Context mContext;
    private List<QuestionSubject> list;


    public PracticeProgressAapter(Context context, List<QuestionSubject> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike the option adapter, there is no guard here.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_practice_popup_item, parent, false);
            holder = new ViewHolder();
            holder.seqTextView = convertView.findViewById(R.id.exam_answer_practice_popup_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionSubject questionSubject = list.get(position);
        // Numbers start at one, so position 0 shows "1".
        String seqText = position + 1 + "";
        holder.seqTextView.setText(seqText);
        // State "3" is drawn gray, "2" red and "1" green. Any other state leaves the text color
        // and background as the recycled view last had them, or as the layout defines them for a
        // new view.
        if (questionSubject.getState().equals("3")) {
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.exam_dark));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
        } else if (questionSubject.getState().equals("2")) {
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.salmon));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_red));

        } else if (questionSubject.getState().equals("1")) {
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.exam_green));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green));

        }
        return convertView;
    }

    class ViewHolder {
        TextView seqTextView;
    }
}
