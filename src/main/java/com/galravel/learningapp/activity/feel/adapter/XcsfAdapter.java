/*
 * Fills each list row with a record's class name, class code, teacher name and report time, and
 * does nothing else.
 */
package com.galravel.learningapp.activity.feel.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.XcShoufeiBean;

import java.util.List;

public class XcsfAdapter extends BaseQuickAdapter<XcShoufeiBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public XcsfAdapter(int layoutResId, @Nullable List<XcShoufeiBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, XcShoufeiBean.DataDTO.RecordsDTO item) {
        // Each getter's value is shown as returned, with no formatting or empty checks.
        helper.setText(R.id.tv_classname, item.getClassName());
        helper.setText(R.id.tv_classnum, item.getClassCode());
        helper.setText(R.id.tv_classteacher, item.getTeacherName());
        helper.setText(R.id.tv_time, item.getReportTime());
    }
}
