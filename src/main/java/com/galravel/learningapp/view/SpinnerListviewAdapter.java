/*
 * Feeds a list of strings into the platform's single-choice rows and checks the row whose position
 * equals selectedPosition, which is fixed when the adapter is made. A null list is treated as
 * empty.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The choices of a CustomerSpinner, one a row; the row of the current choice is checked.
 */
public class SpinnerListviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int selectedPosition;

    public SpinnerListviewAdapter(Context context, List<String> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the platform layout's root is a CheckedTextView, which
        // the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(getItem(position));
        // Every row is set explicitly, so a recycled row that was checked for another position is
        // unchecked again.
        text.setChecked(position == selectedPosition);
        return convertView;
    }
}
