/*
 * Binds ranked people to list rows showing a name, a line joining company, post and years of
 * service, a score and a rank badge. Rows are inflated once and their views cached in a ViewHolder
 * tag. tpye, set at construction or through settype, decides whether the rank badge is visible.
 * The top three positions get medal drawables instead of a number.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.ToppersononeBean;

import java.util.List;

public class TopPersonAdapter extends ArrayAdapter<ToppersononeBean.ToppersonentityBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;
    private     int tpye;

    /**
     * viewIds order is the rank TextView, name TextView, detail TextView and score TextView, then
     * the ImageView.
     */
    public TopPersonAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<ToppersononeBean.ToppersonentityBean> objects, int tpye){
        super(context, resId, objects);
        mContext = context;
        resourceId = resId;
        this.viewIds=viewIds;
        this.tpye = tpye;
    }

    /**
     * The new value takes effect only for rows bound after this call.
     */
    public void settype(int tpye){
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

        // This is applied on every bind because recycled rows may keep a previous visibility. It
        // runs before the item lookup, so it is set even when the item is null.
        if(tpye==1){
            holder.ranking.setVisibility(View.VISIBLE);
        }else{
            holder.ranking.setVisibility(View.GONE);
        }

        ToppersononeBean.ToppersonentityBean item = getItem(position);
        if(item==null){
            return null;
        }

        holder.companyname.setText(item.getUserName());
        // For example, company "X", post "Y" and 3 years give "X-Y-入职3年".
        holder.number.setText(item.getCompanyName()+"-"+item.getPostName()+"-入职"+item.getTheLengthOfService()+"年");
        holder.perage.setText(item.getScore()+"");
        // Unlike the company ranking adapter, this one shows the image on every row.
        holder.pic.setVisibility(View.VISIBLE);
        // Positions 0–2 get medal backgrounds with their text cleared, so a recycled row shows no
        // leftover number. Later positions show position+1 on a circle, so position 9 shows "10".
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
