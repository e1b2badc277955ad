/*
 * Lists exam results, filling each row with the candidate's name, code, ID card number and score.
 * The score gets the 分 suffix, so a score of 85 reads 85分.
 */
package com.galravel.examine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.examine.bean.GradeListBean;
import com.galravel.learningapp.R;

import java.util.List;

public class GradeListAdapter extends BaseQuickAdapter<GradeListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public GradeListAdapter(int layoutResId, List<GradeListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeListBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name,item.getExamUser());
        helper.setText(R.id.tv_num,item.getCode());
        helper.setText(R.id.tv_idcard,item.getIdCard());
        helper.setText(R.id.tv_grade,item.getScore()+"分");
    }
}
