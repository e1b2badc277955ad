/*
 * Shows one ranking row per StatisticsCompanyEntity with its 1-based position, the company name
 * and its submit rate followed by a percent sign. Row views are found once and kept in a
 * ViewHolder set as the row's tag.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.bean.StatisticsCompanyEntity;

import java.util.List;

public class CompanyfinishrateAdapter extends ArrayAdapter<StatisticsCompanyEntity>  {

    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    /**
     * ids must hold three view ids, in the order rank, name, rate.
     */
    public CompanyfinishrateAdapter(Context context, int textViewResourceId, int[] ids,
                                    List<StatisticsCompanyEntity> objects) {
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
        StatisticsCompanyEntity companyEntity = getItem(position);
        if (companyEntity == null) {
            return null;
        }
        holder.companyname.setText(companyEntity.getCompanyName());
        // Plain string concatenation, so the rate appears in its own text form with "%" added, and
        // no rounding happens here.
        holder.peragerate.setText(companyEntity.getSubmitRate() + "%");
        // The rank comes from the list position, not from the data, so position 2 shows "3" and
        // the list must already be in rank order. The int is turned into text so setText does not
        // treat it as a resource id.
        holder.ranking.setText((position+1)+"");
        return convertView;
    }

    static class ViewHolder {
        TextView companyname;
        TextView peragerate;
        TextView ranking;
    }
}
