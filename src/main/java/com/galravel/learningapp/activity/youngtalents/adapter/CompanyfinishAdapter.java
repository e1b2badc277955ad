/*
 * Fills ranking rows for StatisticsCompanyEntity items with a rank, the company name and four
 * completion rates. The rates are read by position from each item's statistics entry list and
 * shown with a percent sign. Views are found once per inflated row and reused through a ViewHolder
 * tag.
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

public class CompanyfinishAdapter extends ArrayAdapter<StatisticsCompanyEntity>  {

    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    /**
     * ids must give six view ids, in the order rank, name, then the four rate columns.
     */
    public CompanyfinishAdapter(Context context, int textViewResourceId, int[] ids,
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
            // Passing a null parent means the layout_ attributes on the inflated root are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.ranking = (TextView) convertView.findViewById(viewIds[0]);
            holder.companyname = (TextView) convertView.findViewById(viewIds[1]);
            holder.peragebrooding = (TextView) convertView.findViewById(viewIds[2]);
            holder.peragefeather = (TextView) convertView.findViewById(viewIds[3]);
            holder.perageflutter = (TextView) convertView.findViewById(viewIds[4]);
            holder.perageoaring = (TextView) convertView.findViewById(viewIds[5]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StatisticsCompanyEntity companyEntity = getItem(position);
        if (companyEntity == null) {
            return null;
        }
        holder.companyname.setText(companyEntity.getCompanyName());
        // The entry list must hold at least four entries, because indexes 0 to 3 map in order to
        // the four rate columns. A shorter list throws IndexOutOfBoundsException.
        holder.peragebrooding.setText(companyEntity.getStatisticsTotalEntryList().get(0).getCompletionRate() + "%");
        holder.peragefeather.setText(companyEntity.getStatisticsTotalEntryList().get(1).getCompletionRate() + "%");
        holder.perageflutter.setText(companyEntity.getStatisticsTotalEntryList().get(2).getCompletionRate() + "%");
        holder.perageoaring.setText(companyEntity.getStatisticsTotalEntryList().get(3).getCompletionRate() + "%");
        // The rank is the 1-based position, so it follows the order of the backing list: position
        // 0 shows "1". The empty-string join matters, since an int passed to setText would be read
        // as a string resource id.
        holder.ranking.setText((position + 1) + "");
        return convertView;
    }

    static class ViewHolder {
        TextView companyname;
        TextView peragebrooding;
        TextView peragefeather;
        TextView perageflutter;
        TextView perageoaring;
        TextView ranking;
    }
}
