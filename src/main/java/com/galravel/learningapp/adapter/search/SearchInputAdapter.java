/*
 * Shows suggested keywords, one string per row, each bound into the search_input_title view of the
 * row layout. The LayoutInflater is created once from the context, and a null list counts as
 * empty.
 */
package com.galravel.learningapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 搜索输入联想词适配器: one suggested keyword a row.
 */
public class SearchInputAdapter extends BaseAdapter {
    private int mResource;
    private List<String> mData;
    /**
     * Kept instead of the Context, because inflating rows is the only use this adapter has for
     * one.
     */
    private LayoutInflater mInflater;

    public SearchInputAdapter(Context context, int resource, List<String> data) {
        mResource = resource;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        // Finds the title view through AbViewHolder.get on the row, for new and recycled rows
        // alike.
        TextView text = (TextView) AbViewHolder.get(convertView, R.id.search_input_title);
        text.setText(mData.get(position));
        return convertView;
    }
}
