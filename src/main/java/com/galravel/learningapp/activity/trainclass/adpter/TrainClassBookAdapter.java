/*
 * Binds the same assessment records to rows showing name, department, masked phone and a signing
 * badge; the adapter-wide type marks every row as unsigned when it is 1 and as signed for any
 * other value. The teacher block is hidden on every bind, and taps on the two notify views reach
 * the caller through the base adapter's child-click listener.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassAssessListBean;

import java.util.List;

public class TrainClassBookAdapter extends BaseQuickAdapter<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO, BaseViewHolder> {
    /**
     * Shared by all rows and fixed at construction.
     */
    private int type;//1表示未签署

    public TrainClassBookAdapter(int layoutResId, @Nullable List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getOrgName())) {
            helper.setText(R.id.tv_bumen, item.getOrgName());
        } else {
            // A missing department shows "--" here, unlike the empty text that the assessment
            // adapter writes.
            helper.setText(R.id.tv_bumen, "--");
        }
        if (!TextUtils.isEmpty(item.getCell())) {
            if (item.getCell().length() == 11) {
                // For 13812345678 the shown text is 138****5678; numbers of any other length are
                // shown as stored.
                String call = item.getCell().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                helper.setText(R.id.tv_phone, call);
            } else {
                helper.setText(R.id.tv_phone, item.getCell());
            }
        } else {
            helper.setText(R.id.tv_phone, "");
        }
            helper.setGone(R.id.lin_teacher, false);
            // Unsigned rows keep the action area and divider visible and color both badges red;
            // signed rows hide them and turn both badges green.
            if (type==1){//1表示未签署
                helper.setGone(R.id.lin_button, true);
                helper.setGone(R.id.view, true);
                helper.setText(R.id.tv_assess_state, "未签署");
                helper.setTextColor(R.id.tv_assess_state, Color.parseColor("#FA645B"));
                helper.setTextColor(R.id.tv_num, Color.parseColor("#FA645B"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_line645_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_line645_bg);
            } else {//已签署
                helper.setGone(R.id.lin_button, false);
                helper.setGone(R.id.view, false);
                helper.setText(R.id.tv_assess_state, "已签署");
                helper.setText(R.id.tv_num, "已签署");
                helper.setTextColor(R.id.tv_assess_state,  Color.parseColor("#0BC6B3"));
                helper.setTextColor(R.id.tv_num,  Color.parseColor("#0BC6B3"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_linegreen_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_linegreen_bg);
            }


        // Registered on each bind so that the caller's child-click listener receives taps on these
        // views with the row position.
        helper.addOnClickListener(R.id.lin_tongzhi);
        helper.addOnClickListener(R.id.lin_phonetz);
    }
}
