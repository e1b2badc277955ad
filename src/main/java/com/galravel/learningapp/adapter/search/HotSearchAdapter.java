/*
 * Lists hot search entries with a 1-based rank number and the entry title, showing the first three
 * ranks in salmon. The caller supplies the data, row layout and a two-entry id array, rank then
 * title.
 */
package com.galravel.learningapp.adapter.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.search.SearchHotBean;

import java.util.List;

/**
 * 热门搜索适配器
 */
public class HotSearchAdapter extends ArrayAdapter<SearchHotBean>{
    private int mResource;
    private List<SearchHotBean> mData;
    private int[] mTo;
    private LayoutInflater mInflater;
    /**
     * Text colors of the rank view as first inflated, captured once so rows reused for rank 4 and
     * below can be put back from salmon.
     */
    private ColorStateList mDefaultIdColors;

    public HotSearchAdapter(Context context, List<SearchHotBean> data, int resource, int[] to) {
        super(context, resource, data);

        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        SearchHotBean searchHotBean = mData.get(position);
        TextView tv_id = (TextView) AbViewHolder.get(convertView, mTo[0]);
        TextView tv_title = (TextView) AbViewHolder.get(convertView, mTo[1]);
        if (mDefaultIdColors == null) {
            mDefaultIdColors = tv_id.getTextColors();
        }
        // The addition runs before the string concatenation, so position 0 shows "1".
        tv_id.setText(position + 1 + "");
        tv_title.setText(searchHotBean.getTitle());
        // Both branches set a color because a row that showed a top-three rank can be reused for a
        // lower one.
        if (position < 3) {
            tv_id.setTextColor(getContext().getResources().getColor(R.color.salmon));
        } else {
            tv_id.setTextColor(mDefaultIdColors);
        }
        return convertView;
    }
}
