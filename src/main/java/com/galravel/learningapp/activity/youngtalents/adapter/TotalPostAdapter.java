/*
 * Binds post totals to ranked rows showing a rank badge, post name, head count and average score.
 * On first inflation, the views and the score view's starting text size are cached in a
 * ViewHolder. Each bind shrinks the score for large averages, fills in the text and chooses the
 * rank badge by position.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.TotalPostBean;

import java.util.List;

public class TotalPostAdapter extends ArrayAdapter<TotalPostBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;

    /**
     * viewIds order is the rank, post name, head count and score TextViews.
     */
    public TotalPostAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<TotalPostBean> objects){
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
            // getTextSize returns pixels. The value is kept so later binds can put back the
            // layout's size.
            holder.defaultScoreSize = holder.numscore.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        TotalPostBean item = getItem(position);
        if(item==null){
            return null;
        }
        // Averages over 99999, such as 100000, switch the score to 12sp. Otherwise the saved pixel
        // size is restored, so a recycled row that was shrunk regains its normal size.
        if(item.getAverage()>99999){
            holder.numscore.setTextSize(12);
        }else{
            holder.numscore.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultScoreSize);
        }

        holder.  numperson.setText(item.getPeopleNum()+"人");
        // The average is concatenated directly with "分", so it appears in Java's default string
        // form. The count gets the "人" suffix.
        holder. numscore.setText(item.getAverage()+"分");
        holder.  companyname.setText(item.getPostName());

        // The top three rows show medal drawables with cleared text, and the rest show position+1
        // on a circle, so position 4 shows "5". Unlike the company totals adapter, the rank text
        // size is never changed here.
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
        public TextView numperson;
        public TextView numscore;
        public float defaultScoreSize;

    }

}
