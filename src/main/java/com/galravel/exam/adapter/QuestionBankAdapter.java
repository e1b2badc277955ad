/*
 * Renders each question bank as a card with its name, size, question count, user count and a
 * status button. The caller supplies the view ids, so one adapter can serve different layouts, and
 * the button text and style follow the bank's status code.
 */
package com.galravel.exam.adapter;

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
 * 描述: 自定义练习题库适配器
 */

public class QuestionBankAdapter extends ArrayAdapter<QuestionBank> {

    private int resourceId;
    /**
     * These fields are reassigned on every getView and hold only the views of the row bound last.
     */
    private TextView title;
    private TextView praitype;
    private TextView praisize;
    private TextView prainum;
    private TextView perNum;
    /**
     * Expected order: title, status button, size, question count, user count; at least five ids
     * are required, because getView reads indexes 0 through 4.
     */
    private int[] viewIds;

    public QuestionBankAdapter(Context context, int textViewResourceId, int[] viewIds, List<QuestionBank> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        } else {
            view = convertView;
        }
        // Rows are reused without a holder of their own; views are fetched by id on each bind.
        QuestionBank bank = getItem(position);
        title = (TextView) AbViewHolder.get(view, viewIds[0]);
        praitype = (TextView) AbViewHolder.get(view, viewIds[1]);
        praisize = (TextView) AbViewHolder.get(view, viewIds[2]);
        prainum = (TextView) AbViewHolder.get(view, viewIds[3]);
        perNum = (TextView) AbViewHolder.get(view, viewIds[4]);

        title.setText(bank.getName());
        praisize.setText("大小：" + bank.getLength());
        prainum.setText("题量：" + bank.getAmount());
        perNum.setText(bank.getView_nums() + "人在用");

        // Status 0 shows the start label in a white button, 1 means unfinished and shows the
        // continue label in a salmon button, and 2 shows the update label. Any other value leaves
        // the button as the recycled view had it.
        if (bank.get_statuts() == 0) {
            praitype.setText(getContext().getString(R.string.start_parctise));
            praitype.setTextColor(getContext().getResources().getColor(R.color.salmon));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
        } else if (bank.get_statuts() == 1) {
            // 未做完
            praitype.setText(getContext().getString(R.string.continue_parctise));
            praitype.setTextColor(getContext().getResources().getColor(R.color.white));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_salmon));
        }else if (bank.get_statuts() ==2){
            // 更新
            praitype.setText(getContext().getString(R.string.update_bank));
            praitype.setTextColor(getContext().getResources().getColor(R.color.salmon));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
        }

        return view;
    }
}
