/*
 * Shows past search keywords, one string per row, each bound into the TextView
 * search_history_item. The list passed to the constructor is kept by reference, so addAll changes
 * the caller's own list.
 */
package com.galravel.learningapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;

import java.util.List;

/**
 * The keywords searched before, one a cell.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private int resource;
    private List<String> list;

    public SearchHistoryAdapter(Context context, int resource, List<String> list) {
        this.mContext = context;
        this.resource = resource;
        this.list = list;
    }

    /**
     * Appends to the shared list and needs it to be non-null. The adapter is not refreshed here,
     * so the caller runs notifyDataSetChanged afterwards.
     */
    public void addAll(List<String> data) {
        list.addAll(data);
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_history_item)).setText(getItem(position));
        return convertView;
    }
}
