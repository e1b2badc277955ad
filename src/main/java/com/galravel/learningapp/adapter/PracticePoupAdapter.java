/*
 * Draws each question of a practice set as its 1-based number, with the color and background
 * chosen by the answer state. An empty or blank myAnswer counts as unanswered and gets the gray
 * style; otherwise an answer equal to correctAnswer gets green and any other answer gets red. Rows
 * come from lists, the same list given to ArrayAdapter, so new answers appear after the list is
 * redrawn.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.SubjectInfo;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.List;

public class PracticePoupAdapter extends ArrayAdapter<SubjectInfo> {

    private List<SubjectInfo> lists;
    private int resourceId;
    /**
     * viewIds[0] must be the id of the TextView that shows the number.
     */
    private int[] viewIds;
    private Context popupContext;
    private LayoutInflater mInflater;


    public PracticePoupAdapter(Context context, int textViewResourceId,
                               int[] textViewIds, List<SubjectInfo> objects) {
        super(context, textViewResourceId, objects);
        lists = objects;
        popupContext = context;
        resourceId = textViewResourceId;
        viewIds = textViewIds;
        mInflater = (LayoutInflater) popupContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated only when no recycled view is offered; both styles are set on
            // each bind, so reuse is harmless.
            convertView = mInflater.inflate(resourceId, null);
        }

        TextView numberTv = (TextView) convertView.findViewById(viewIds[0]);
        // Numbers start at 1: position 0 shows "1", position 9 shows "10".
        numberTv.setText((position + 1) + "");

        if (!StringUtils.isBlank(lists.get(position).getMyAnswer())) {
            // Exact string comparison, so "a" against "A" or a trailing space counts as wrong.
            if (lists.get(position).getMyAnswer().equals(lists.get(position).getCorrectAnswer())) {
                numberTv.setTextColor(popupContext.getResources().getColor(R.color.exam_green));
                numberTv.setBackground(popupContext.getResources().getDrawable(R.drawable.circle_green));
            } else {
                numberTv.setTextColor(popupContext.getResources().getColor(R.color.salmon));
                numberTv.setBackground(popupContext.getResources().getDrawable(R.drawable.circle_red));
            }
        } else {
            numberTv.setTextColor(popupContext.getResources().getColor(R.color.exam_dark));
            numberTv.setBackground(popupContext.getResources().getDrawable(R.drawable.circle_gray));
        }
        return convertView;

    }
}
