/*
 * Lists people by name, with their ID card number after a 身份证 label, in the row layout passed at
 * construction.
 */
package com.galravel.learningapp.activity.newtypeapprentice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.bean.PlanMessageBean;

import java.util.List;

public class MaintainGradeAdapter extends BaseQuickAdapter<PlanMessageBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public MaintainGradeAdapter(int layoutResId, List<PlanMessageBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanMessageBean.DataDTO.RecordsDTO item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());
        // The label is joined as is, so a null number prints as the text null.
        baseViewHolder.setText(R.id.tv_idcard, "身份证：" + item.getIdCard());
    }
}
