/*
 * Lists search-ranking titles, each preceded by a rank number equal to the row position plus one.
 * The numbers of the first three rows are drawn in salmon. Rows use the view-holder pattern, and
 * each holder keeps the number view's original colors so they can be restored when the row is
 * reused.
 */
package com.galravel.learningapp.adapter;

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
 * <b>功能描述：</b>搜索排行的适配器<br>
 */
public class SearchRankAdapter extends ArrayAdapter<String> {

    private int resourceId;

    public SearchRankAdapter(Context context, int textViewResourceId, List<String> objects)
    {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String rankTitle = getItem(position); //获取当前排行标题
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            viewHolder = new ViewHolder();
            viewHolder.searchRankId = (TextView) view.findViewById(R.id.search_rank_id);
            // Captured right after inflation, before any recoloring, so it holds the layout's own
            // colors; a row first used for rank 2 and later reused for rank 5 gets these colors
            // back instead of salmon.
            viewHolder.defaultRankColor = viewHolder.searchRankId.getTextColors();
            viewHolder.searchRankTitle = (TextView) view.findViewById(R.id.search_rank_title);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Position 0 shows "1" and position 9 shows "10"; the leading empty string turns the int
        // into text by concatenation.
        viewHolder.searchRankId.setText(""+(position+1));
        // 前三名高亮
        if (position<3)
        viewHolder.searchRankId.setTextColor(getContext().getResources().getColor(R.color.salmon));
        else
        viewHolder.searchRankId.setTextColor(viewHolder.defaultRankColor);
        viewHolder.searchRankTitle.setText(rankTitle);
        return view;
    }
    class ViewHolder {
        TextView searchRankId,searchRankTitle;
        ColorStateList defaultRankColor;
    }
}
