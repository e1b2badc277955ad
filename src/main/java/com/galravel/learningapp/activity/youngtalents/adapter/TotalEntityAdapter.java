/*
 * Binds rows of statistics grouped by years of service. Each row shows the item's head count,
 * average and growth rate, plus an icon, a service-length label and an extra view chosen by
 * position. Views are inflated once per row and cached in a ViewHolder tag. Positions 0, 1 and 2
 * have their own icon and label, and every later position shares the 7–10 year style.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.TotalEntryBean;

import java.util.List;

public class TotalEntityAdapter extends ArrayAdapter<TotalEntryBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;

    /**
     * viewIds order is the icon ImageView, the count, average and rate TextViews, the year-label
     * TextView, and then the extra view.
     */
    public TotalEntityAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<TotalEntryBean> objects){
        super(context, resId, objects);
        mContext = context;
        resourceId = resId;
        this.viewIds=viewIds;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final   ViewHolder     holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.ivpic = convertView.findViewById(viewIds[0]);
            holder. numperson = (TextView) convertView.findViewById(viewIds[1]);
            holder.  numscore = (TextView) convertView.findViewById(viewIds[2]);
            holder. numperage = (TextView) convertView.findViewById(viewIds[3]);
            holder. numyear = (TextView) convertView.findViewById(viewIds[4]);
            holder.view = convertView.findViewById(viewIds[5]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TotalEntryBean item = getItem(position);
        if(item==null){
            return null;
        }
        // Count and average are shown as plain numbers with no suffix.
        holder.  numperson.setText(item.getPeopleNum()+"");
        holder. numscore.setText(item.getAverage()+"");
        // A growth rate of exactly 0 leaves the rate blank, while a rate of 5 shows "5%".
        if(item.getGrowthRate()==0){
            holder.  numperage.setText("");
        }else {
            holder.  numperage.setText(item.getGrowthRate()+"%");
        }

        // Position 0 blanks the rate again after it was set above, so the first row never shows a
        // growth rate. The extra view is visible on positions 0–2 and hidden on every later one,
        // and it is set each time because rows are recycled.
        if(position==0){
            holder.ivpic.setBackgroundResource(R.drawable.qnyc_brooding);
            holder.numyear.setText("入职1年");
            holder. numperage.setText("");
            holder.view.setVisibility(View.VISIBLE);
        }else if(position==1){
            holder.ivpic.setBackgroundResource(R.drawable.feather);
            holder.numyear.setText("入职2-3年");
            holder.view.setVisibility(View.VISIBLE);
        }else if(position==2){
            holder.ivpic.setBackgroundResource(R.drawable.qnyc_flutter);
            holder.numyear.setText("入职4-6年");
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.ivpic.setBackgroundResource(R.drawable.soaring);
            holder.numyear.setText("入职7-10年");
            holder.view.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the six looked-up views so that recycled rows avoid repeating findViewById.
     */
    static class ViewHolder{

        public ImageView ivpic;
        public TextView numperson;
        public TextView numscore;
        public TextView numperage;
        public TextView numyear;
        public View view;

    }

}
