/*
 * Binds company totals to ranked rows showing a rank, company name, head count and average score.
 * On first inflation, each row's views and the score view's initial text size are cached in a
 * ViewHolder. Each bind then picks the score text size from the average and formats the numbers.
 * It also styles the rank badge and sets the rank text size from the position.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.TotalCompanyBean;
import com.galravel.learningapp.support.utils.NumberHelper;

import java.util.List;

public class TotalCompanyAdapter extends ArrayAdapter<TotalCompanyBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;

    /**
     * viewIds order is the rank, company name, head count and score TextViews.
     */
    public TotalCompanyAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<TotalCompanyBean> objects){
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
            holder.ranking = (TextView) convertView.findViewById(viewIds[0]);
            holder. companyname = (TextView) convertView.findViewById(viewIds[1]);
            holder.  numperson = (TextView) convertView.findViewById(viewIds[2]);
            holder. numscore = (TextView) convertView.findViewById(viewIds[3]);
            // The size is read once at inflation, in pixels, so that later binds can restore the
            // layout's size after a row was shrunk.
            holder.numscoreSize = holder.numscore.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        TotalCompanyBean item = getItem(position);
        if(item==null){
            return null;
        }
        // Averages above 99999 switch the score text to 12sp; other rows keep the layout size.
        if(item.getAverage()>99999){
            holder.numscore.setTextSize(12);
        }else{
            // The size is restored with COMPLEX_UNIT_PX because getTextSize returns pixels.
            // Without this branch, a recycled row that once showed 123456 would keep the 12sp size
            // when it later shows 850.
            holder.numscore.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.numscoreSize);
        }

        holder.  numperson.setText(item.getPeopleNum()+"人");
        // The average goes through NumberHelper.doubleToString before the "分" suffix is appended,
        // while the count simply gets "人".
        holder. numscore.setText(NumberHelper.doubleToString(item.getAverage())+"分");
        holder.  companyname.setText(item.getCompanyName());
        // The top three positions use medal drawables with blank text, so recycled rows lose their
        // old number. Every other position shows position+1 on a circle.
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
        // From position 100 the rank reads 101 or more, which is three digits, so it uses 12sp.
        // Every other row is reset to 16sp because rows are recycled and could keep the smaller
        // size.
        if(position>99){
            holder.ranking.setTextSize(12);
        }else{
            holder.ranking.setTextSize(16);
        }
        return convertView;
    }


    static class ViewHolder{

        public TextView ranking;
        public TextView companyname;
        public TextView numperson;
        public TextView numscore;
        public float numscoreSize;

    }

}
