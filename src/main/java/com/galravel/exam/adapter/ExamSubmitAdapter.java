/*
 * Shows the numbers of a list of questions as identical gray circles on the submit screen. Each
 * number comes from the question's own seq plus one rather than from its position, so a list
 * holding the questions with seq 2 and 7 shows 3 and 8.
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
 * 试卷提交界面的试题序号列表的适配器
 */
public class ExamSubmitAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamQuestion> list;

    public ExamSubmitAdapter(Context context,List<ExamQuestion> list){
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
        // A fresh row stores its number view as the tag; a recycled row reads it back instead of
        // searching again.
        ExamSubmitAdapter.ViewHolder holder = null;
        if (convertView == null) {//初始化界面
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exam_answer_practice_popup_item, viewGroup, false);
            holder = new ExamSubmitAdapter.ViewHolder();
            holder.seqTextView = (TextView) convertView.findViewById(R.id.exam_answer_practice_popup_txt);
            convertView.setTag(holder);//给View添加一个格外的数据
        } else {
            holder = (ExamSubmitAdapter.ViewHolder) convertView.getTag();//把数据取出来
        }
        int seq = list.get(position).getSeq();
        // Seq is zero-based, so seq 0 is shown as "1".
        String seqString = (seq + 1) + "";
        holder.seqTextView.setText(seqString);

        // Every row gets the same colours and no state-based styling, which also resets any look a
        // recycled row had.
        holder.seqTextView.setTextColor(mContext.getResources().getColor(R.color.exam_dark));
        holder.seqTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray));


        return convertView;
    }

    class ViewHolder {
        TextView seqTextView;
    }
}
