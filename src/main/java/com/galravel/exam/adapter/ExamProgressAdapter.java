/*
 * Draws one numbered circle per question for the progress list, numbering by list position
 * starting at 1. Colour follows the question's answer state, and a marked question overrides it
 * with blue.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 顺序答题进度列表适配器
 */
public class ExamProgressAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamQuestion> list;

    public ExamProgressAdapter(Context context,List<ExamQuestion> list){
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {//初始化界面
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_practice_popup_item, viewGroup, false);
            holder = new ViewHolder();
            holder.seqTextView = (TextView) convertView.findViewById(R.id.exam_answer_practice_popup_txt);
            convertView.setTag(holder);//给View添加一个格外的数据
        } else {
            holder = (ViewHolder) convertView.getTag();//把数据取出来
        }

        ExamQuestion question = list.get(position);

        // Numbers come from the position, not the question: position 0 shows "1".
        String seqString = (position + 1) + "";
        holder.seqTextView.setText(seqString);

        //未答过
        if(question.getState().equals("3")){//未点击,灰色(没有标注,也不在这个题目做标准)
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.exam_dark));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));
        }
        //已答错
        else if(question.getState().equals("2")){//答错的(错题),红色
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.salmon));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_red));
        }
        //已答对
        else if(question.getState().equals("1")){//回答对的(对题),绿色
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.exam_green));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green));
        }

        //标记
        if(question.getIsSure() == 1){//在这个题目中做标记,蓝色
            holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue));
        }

        return convertView;
    }

    class ViewHolder {
        TextView seqTextView;
    }
}
