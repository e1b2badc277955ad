/*
 * Shows campus names as selectable chips. Each row's look comes only from the item's isSelect
 * flag: selected items get white text on a filled background, and unselected items get #FF604A
 * text on an outlined background.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.CampusListBean;

import java.util.List;

public class TrainSchoolAdapter extends BaseQuickAdapter<CampusListBean,BaseViewHolder> {

    public TrainSchoolAdapter(int layoutResId, List<CampusListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusListBean item) {
        helper.setText(R.id.tv_item,item.getName());
        // Both branches set the text color and the background, so a recycled view never keeps the
        // other state's style.
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_item, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_item,R.drawable.shape_bg_604);
        }else{
            helper.setTextColor(R.id.tv_item, Color.parseColor("#FF604A"));
            helper.setBackgroundRes(R.id.tv_item,R.drawable.shape_text_line604_bg);
        }
    }
}
