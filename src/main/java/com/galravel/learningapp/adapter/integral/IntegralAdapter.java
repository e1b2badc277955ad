/*
 * Binds a list of Integral records to list rows, reusing a row when the list hands one back. The
 * caller passes the row layout and an array of four view ids in the order title, score, period,
 * count, and getView fills each view from the item at that position.
 */
package com.galravel.learningapp.adapter.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Integral.Integral;

import java.util.List;

/**
 * Description:   积分明细适配
 */
public class IntegralAdapter extends ArrayAdapter<Integral> {

    private Context mContext;
    private int mResource;
    private List<Integral> mData;
    /**
     * Read by index 0 to 3 in getView, so the array must hold at least four ids.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public IntegralAdapter(Context context, int resource, List<Integral> objects, int[] to) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        mData = objects;
        mTo = to;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so only new rows are built here and reused rows skip
            // straight to binding.
            convertView = mInflater.inflate(mResource, null);
        }

        Integral integral = mData.get(position);

        TextView tv_title = (TextView) AbViewHolder.get(convertView, mTo[0]);
        TextView tv_score = (TextView) AbViewHolder.get(convertView, mTo[1]);
        TextView tv_period = (TextView) AbViewHolder.get(convertView, mTo[2]);
        TextView tv_count = (TextView) AbViewHolder.get(convertView, mTo[3]);

        tv_title.setText(integral.getOper());

        // Only values above zero get a plus sign and the salmon color, e.g. 5 shows "+5", while 0
        // or -3 show "0" or "-3" in black.
        if (integral.getScore() > 0) {
            tv_score.setText("+" + integral.getScore());
            tv_score.setTextColor(mContext.getResources().getColor(R.color.salmon));
        } else {
            tv_score.setText("" + integral.getScore());
            tv_score.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The null check runs first so equals is never called on null; only the string "0" shows
        // the daily label 每天, and anything else shows a dash.
        if (integral.getPeriod() != null && integral.getPeriod().equals("0")) {
            tv_period.setText("每天");
        } else {
            tv_period.setText("-");
        }

        // Null, zero and negative counts all show a dash, e.g. 3 shows "3".
        if (integral.getCount_num() != null && integral.getCount_num() > 0) {
            tv_count.setText("" + integral.getCount_num());
        } else {
            tv_count.setText("-");
        }

        return convertView;
    }
}
