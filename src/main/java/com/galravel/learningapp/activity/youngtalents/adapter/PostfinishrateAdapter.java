/*
 * Shows one ranking row per StatisticsVocationEntity with its 1-based position, the post name and
 * the submit rate with "%" appended. Views are found once per inflated row and kept in a
 * ViewHolder on the tag.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.bean.StatisticsVocationEntity;

import java.util.List;

public class PostfinishrateAdapter extends ArrayAdapter<StatisticsVocationEntity> {

    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    /**
     * ids must hold three view ids, in the order rank, name, rate.
     */
    public PostfinishrateAdapter(Context context, int textViewResourceId, int[] ids,
                                 List<StatisticsVocationEntity> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.ranking = (TextView) convertView.findViewById(viewIds[0]);
            holder.companyname = (TextView) convertView.findViewById(viewIds[1]);
            holder.peragerate = (TextView) convertView.findViewById(viewIds[2]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StatisticsVocationEntity vocationEntity = getItem(position);
        if (vocationEntity == null) {
            return null;
        }
        holder.companyname.setText(vocationEntity.getPostName());
        // Plain string concatenation, so the rate appears in its own text form followed by "%",
        // with no formatting applied here.
        holder.peragerate.setText(vocationEntity.getSubmitRate() + "%");
        // The rank reflects list order only, so position 0 shows "1". The int is made into text
        // first so setText does not treat it as a resource id.
        holder.ranking.setText((position+1)+"");
        return convertView;
    }

    static class ViewHolder {
        TextView companyname;
        TextView peragerate;
        TextView ranking;
    }

}
