/*
 * Lists stations by name and marks the one at index currentStation as selected, so a selector
 * background in the layout can highlight it.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionStation;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 描述: 选择站点自定义Adapter
 */

public class QuestionStationAdapter extends ArrayAdapter<QuestionStation> {

    private int resourceId;
    /**
     * A list position, not an id; it is fixed at construction, so a new adapter is needed to
     * change the highlight.
     */
    private int currentStation;

    public QuestionStationAdapter(Context context, int textViewResourceId, List<QuestionStation> objects,int currentStation) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.currentStation= currentStation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.station_name = (TextView) convertView.findViewById(R.id.station_cb_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so that a recycled row loses the highlight of another position. With
        // currentStation 2, only the third row is selected.
        holder.station_name.setSelected(currentStation == position);
        QuestionStation item = getItem(position);
        holder.station_name.setText(item.getName());
        return convertView;
    }

    class ViewHolder {
        TextView station_name;
        TextView sId;
    }
}
