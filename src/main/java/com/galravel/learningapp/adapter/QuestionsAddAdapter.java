/*
 * Shows each question's name in one TextView per row, inflating a row once and keeping its view in
 * a ViewHolder stored as the row's tag, so recycled rows skip the lookup.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Questions;

import java.util.List;

public class QuestionsAddAdapter extends ArrayAdapter<Questions> {
    private int resourceId;
    public QuestionsAddAdapter(Context context, int textViewResourceId,
                               List<Questions> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Only a new row is inflated and looked up; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.questions_name = (TextView) view.findViewById(R.id.questions_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Items come from the list given to ArrayAdapter through getItem.
        Questions questions = getItem(position);
        // Set on every bind, so a recycled row never keeps an earlier name.
        viewHolder.questions_name.setText(questions.getQuestions_name());
        return view;
    }
    class ViewHolder {
        TextView questions_name;
        TextView sId;
    }
}
