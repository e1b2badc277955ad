/*
 * Fills list rows with IntegralLev level entries, each showing the level title and its score
 * range. The caller supplies the row layout and a two-entry id array, title then range.
 */
package com.galravel.learningapp.adapter.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.Integral.IntegralLev;

import java.util.List;

/**
 * Description:   积分等级适配
 */
public class IntegralRankAdapter extends ArrayAdapter<IntegralLev> {

    private int mResource;
    private List<IntegralLev> mData;
    /**
     * Index 0 is the title view and index 1 the range view.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public IntegralRankAdapter(Context context, int resource, List<IntegralLev> objects, int[] to) {
        super(context, resource, objects);

        mResource = resource;
        mData = objects;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated; a reused row is rebound in place.
            convertView = mInflater.inflate(mResource, null);
        }

        IntegralLev integralLev = mData.get(position);

        TextView tv_title = (TextView) AbViewHolder.get(convertView, mTo[0]);
        TextView tv_range = (TextView) AbViewHolder.get(convertView, mTo[1]);

        tv_title.setText(integralLev.getTitle());
        // Plain concatenation, e.g. score_from 100 and score_to 199 give "100-199".
        tv_range.setText(integralLev.getScore_from() + "-" + integralLev.getScore_to());

        return convertView;
    }
}
