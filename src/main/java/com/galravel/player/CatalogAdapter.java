/*
 * List adapter that shows each Lesson in its list as one row of the platform's simple_list_item_1
 * layout, with the lesson's name as the row text.
 */
package com.galravel.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.bean.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of a course, one name a row.
 */
public class CatalogAdapter extends BaseAdapter {

    private Context mContext;
    private List<Lesson> mList = new ArrayList<Lesson>();

    public CatalogAdapter(Context context) {
        this.mContext = context;
    }

    public void setmList(List<Lesson> mList) {
        // A null list is swapped for an empty one, so getCount and getItem never work on null; the
        // caller's list is kept by reference.
        this.mList = mList == null ? new ArrayList<Lesson>() : mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Lesson getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
