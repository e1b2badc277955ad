/*
 * Renders search results as rows with a cover image, the item name run through TextSpanTool with
 * the search keywords, the view count, and an icon for the item type. The id array order is cover,
 * name, view count, type icon. The keyword list given to the constructor is kept by reference and
 * used for every row bound afterwards.
 */
package com.galravel.learningapp.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.unit.TextSpanTool;

import java.util.List;

public class SearchResultAdpter extends ArrayAdapter<Learn> {

    private Context mContext;
    private int mResource;
    private List<Learn> mData;
    private int[] mTo;
    private LayoutInflater mInflater;
    /**
     * Passed with each name and a fixed color to TextSpanTool.putstr.
     */
    private List<String> keyList; //搜索关键词

    public SearchResultAdpter(Context context, List<Learn> data, List<String> keyList, int resource, int[] to) {
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        this.keyList = keyList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        Learn learn = mData.get(position);
        View view = convertView;

        ImageView iv_cover = (ImageView) AbViewHolder.get(view, mTo[0]);
        TextView tv_name = (TextView) AbViewHolder.get(view, mTo[1]);
        TextView tv_hot = (TextView) AbViewHolder.get(view, mTo[2]);
        ImageView iv_type = (ImageView) AbViewHolder.get(view, mTo[3]);
        // The color is parsed from the same hex string on every row.
        tv_name.setText(TextSpanTool.putstr(learn.getName_front(), keyList, Color.parseColor("#ff3b30")));
        // Concatenating with an empty string turns the count into text.
        tv_hot.setText(learn.getView_nums()+"");
        // NumberHelper.getNull turns the type into a number; 1 picks the video icon, 2 the audio
        // icon, and any other result the document icon.
        if (NumberHelper.getNull(learn.getType()) == 1) {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_gray));
        } else if (NumberHelper.getNull(learn.getType()) == 2) {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.audiotype_gray));
        } else {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.doctype_gray));
        }
        // The cover is requested through the loader obtained from the context after all text and
        // the icon are set.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loadImageByAbImageLoader(iv_cover, learn.getImg());
        return view;
    }
}
