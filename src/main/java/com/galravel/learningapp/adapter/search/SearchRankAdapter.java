/*
 * Shows ranking strings as numbered rows, rank being position plus one, with ranks 1 to 3 in
 * salmon. Views are found once per inflated row through fixed R.id lookups and kept in a
 * ViewHolder stored as the row's tag.
 */
package com.galravel.learningapp.adapter.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;

import java.util.List;

/**
 * 排行榜适配器
 */

public class SearchRankAdapter extends ArrayAdapter<String> {

    private int resourceId;

    public SearchRankAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.searchRankId = (TextView) view.findViewById(R.id.search_rank_id);
            // Saved before any color is set, so the original colors can be restored when the row
            // is reused.
            viewHolder.defaultRankIdColors = viewHolder.searchRankId.getTextColors();
            viewHolder.searchRankTitle = (TextView) view.findViewById(R.id.search_rank_title);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A reused row was built by the branch above, so its tag holds that ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.searchRankId.setText("" + (position + 1));
        // Positions 0 to 2 are highlighted; the rest restore the saved colors, since a reused row
        // keeps the last color set on it.
        if (position < 3) {
            viewHolder.searchRankId.setTextColor(getContext().getResources().getColor(R.color.salmon));
        } else {
            viewHolder.searchRankId.setTextColor(viewHolder.defaultRankIdColors);
        }
        viewHolder.searchRankTitle.setText(item);
        return view;
    }

    /**
     * 声明控件内部类
     */
    class ViewHolder {
        TextView searchRankId;
        TextView searchRankTitle;
        /**
         * Per-row copy of the rank view's original colors.
         */
        ColorStateList defaultRankIdColors;
    }
}
