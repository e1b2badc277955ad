/*
 * Drives a list of strings whose rows bind no item data and only forward taps on the tv_ykw and
 * tv_wkw views to the caller's child-click listener, together with the row position.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 课程统计
 */
public class TrainClassCourseStatisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrainClassCourseStatisticsAdapter(int layoutResId,@Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.addOnClickListener(R.id.tv_ykw);
        helper.addOnClickListener(R.id.tv_wkw);

    }
}
