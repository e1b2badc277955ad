/*
 * Binds a list of Information items into rows inflated from a layout the caller supplies. Each row
 * gets the trimmed title in the first view id and the publication time, cut from "yyyy-MM-dd
 * HH:mm:ss" to "yyyy-MM-dd", in the second. Both getCount and getView read the list held here, and
 * setDataList swaps that list without calling notifyDataSetChanged, so the caller has to trigger
 * the redraw.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 新闻列表 适配器
 */
public class InformationBestAdapter1 extends ArrayAdapter<Information> {
    private int mResource;
    private List<Information> dataList;// 新闻列表
    private TextView contentTextView;// 文章标题
    private TextView timeTextView;//文章时间
    private LayoutInflater mInflater;
    private int[] viewIds;

    public InformationBestAdapter1(Context context, List<Information> items, int resource, int[] textviewId) {
        super(context, resource, items);
        this.mResource = resource;
        // Must hold at least two ids: index 0 is the title TextView and index 1 is the time
        // TextView.
        this.viewIds = textviewId;
        this.dataList = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 绘制Item的布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = mInflater.inflate(mResource,parent,false);
        }
        // A null or empty list leaves the row unbound; getCount reports zero rows in that case, so
        // this is only a guard.
        if(null != dataList && dataList.size() > 0) {
            Information information = dataList.get(position);
            contentTextView = (TextView) AbViewHolder.get(convertView,viewIds[0]);
            timeTextView = (TextView) AbViewHolder.get(convertView,viewIds[1]);
            contentTextView.setText(StringHelper.toTrim(information.getTitle()));
            // The time is trimmed, then parsed with the full date-time pattern and written back in
            // date-only form.
            timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        if (null != dataList && dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
    }

    public void setDataList(List<Information> dataList) {
        this.dataList = dataList;
    }
}
