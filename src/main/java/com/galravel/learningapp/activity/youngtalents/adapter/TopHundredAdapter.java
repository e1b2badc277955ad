/*
 * Binds ranked company entries to list rows showing a rank badge, company name, head count and a
 * rate percentage. getView inflates each row once, caches its five views in a ViewHolder stored as
 * the tag, then fills them for the current position. The tpye field decides whether the rank badge
 * is shown, and settypre changes it for later binds.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.TopHundredoneBean;

import java.util.List;

/**
 * 根据所传tpye值决定排名这一项是否显示(1：显示；其他值：不显示)
 */
public class TopHundredAdapter extends ArrayAdapter<TopHundredoneBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;
    private     int tpye;

    /**
     * viewIds must hold, in order, the ids of the rank, name, count and rate TextViews and then
     * the ImageView, because getView casts them by these indexes.
     */
    public TopHundredAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<TopHundredoneBean> objects, int tpye){
        super(context, resId, objects);
        mContext = context;
        resourceId = resId;
        this.viewIds=viewIds;
        this.tpye = tpye;
    }

    /**
     * Only rows bound after this call reflect the new value. Rows already on screen keep their
     * badge visibility until getView runs for them again.
     */
    public void settypre(int tpye){
        this.tpye = tpye;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final   ViewHolder     holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.ranking = (TextView) convertView.findViewById(viewIds[0]);
            holder. companyname = (TextView) convertView.findViewById(viewIds[1]);
            holder.  number = (TextView) convertView.findViewById(viewIds[2]);
            holder. perage = (TextView) convertView.findViewById(viewIds[3]);
            holder.pic = (ImageView) convertView.findViewById(viewIds[4]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TopHundredoneBean item = getItem(position);
        if(item==null){
            return null;
        }

        // Visibility is set on every bind, not only on inflation, because a recycled row may still
        // carry the state from an earlier tpye.
        if(tpye==1){
            holder.ranking.setVisibility(View.VISIBLE);
        }else{
            holder.ranking.setVisibility(View.GONE);
        }

        holder.companyname.setText(item.getCompanyName());
        // For example, a count of 25 shows as "共25人", and a rate value r shows as r followed by
        // "%".
        holder.number.setText("共"+item.getCompanyPeopleNum()+"人");
        holder.perage.setText(item.getCompanyTopRate()+"%");
        // The image is hidden on every row of this adapter.
        holder.pic.setVisibility(View.GONE);
        // The first three positions show a medal drawable with no text. Clearing the text matters
        // because a recycled row may still hold a number. From position 3 on, the circle
        // background shows position plus one, so position 3 shows "4".
        if(position==0){
            holder.ranking.setText("");
            holder.ranking.setBackground(getContext().getResources().getDrawable(R.drawable.topone));
        }else if(position==1){
            holder.ranking.setText("");
            holder.ranking.setBackground(getContext().getResources().getDrawable(R.drawable.toptwo));
        }else if(position==2){
            holder.ranking.setText("");
            holder.ranking.setBackground(getContext().getResources().getDrawable(R.drawable.topthree));
        }else{
            holder.ranking.setBackground(getContext().getResources().getDrawable(R.drawable.rankingcircle));
            holder.ranking.setText(position+1+"");
        }
        return convertView;
    }


    static class ViewHolder{

        public TextView ranking;
        public TextView companyname;
        public TextView number;
        public TextView perage;
        public ImageView pic;

    }

}
