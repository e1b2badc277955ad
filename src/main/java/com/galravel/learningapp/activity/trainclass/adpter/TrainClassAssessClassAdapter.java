/*
 * Binds assessment records from TrainClassAssessListBean to rows showing name, department, masked
 * phone and an assessment badge. The constructor's name picks the mode: "class" styles every row
 * from the adapter-wide type, while any other value shows the teacher count and styles each row
 * from its own assessStatus. Taps on the two notify views reach the caller through the base
 * adapter's child-click listener.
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

public class TrainClassAssessClassAdapter extends BaseQuickAdapter<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO, BaseViewHolder> {
    /**
     * Mode switch compared with "class" in convert; null or any other string selects the
     * per-record branch.
     */
    private String name;
    /**
     * Read only in class mode and applied to every row alike: 1 means not yet assessed, any other
     * value means completed.
     */
    private int type;

    public TrainClassAssessClassAdapter(int layoutResId, @Nullable List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> data, String name, int type) {
        super(layoutResId, data);
        this.name = name;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO item) {
        // An empty name writes "" so that a recycled row does not keep the previous record's text.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getOrgName())) {
            helper.setText(R.id.tv_bumen, item.getOrgName());
        } else {
            helper.setText(R.id.tv_bumen, "");
        }
        if (!TextUtils.isEmpty(item.getCell())) {
            // An 11-character number is masked in the middle, so 13812345678 becomes 138****5678.
            // Other lengths are shown as stored, and an 11-character value that is not all digits
            // passes through the regex unchanged.
            if (item.getCell().length() == 11) {
                String call = item.getCell().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                helper.setText(R.id.tv_phone, call);
            } else {
                helper.setText(R.id.tv_phone, item.getCell());
            }
        } else {
            helper.setText(R.id.tv_phone, "");
        }
        // Each branch sets visibility, color and background again because holders are reused
        // across records.
        if ("class".equals(name)){
            // In this BaseViewHolder, setGone(id, true) shows the view and false hides it, so
            // class mode hides the teacher block.
            helper.setGone(R.id.lin_teacher, false);
            if (type==1){//1表示未评估
                helper.setGone(R.id.lin_button, true);
                helper.setGone(R.id.view, true);
                helper.setText(R.id.tv_assess_state, "未评估");
                helper.setTextColor(R.id.tv_assess_state, Color.parseColor("#FA645B"));
                helper.setTextColor(R.id.tv_num, Color.parseColor("#FA645B"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_line645_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_line645_bg);
            } else {//评估完成
                helper.setGone(R.id.lin_button, false);
                helper.setGone(R.id.view, false);
                helper.setText(R.id.tv_assess_state, "已完成");
                helper.setText(R.id.tv_num, "已完成");
                helper.setTextColor(R.id.tv_assess_state,  Color.parseColor("#0BC6B3"));
                helper.setTextColor(R.id.tv_num,  Color.parseColor("#0BC6B3"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_linegreen_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_linegreen_bg);
            }
        }else{
            helper.setGone(R.id.lin_teacher, true);
            // Concatenating with an empty string turns the value into a String before it reaches
            // setText.
            helper.setText(R.id.tv_num, ""+item.getTeacherNumber());
            if (item.getAssessStatus()==0){//0表示未评估
                helper.setGone(R.id.lin_button, true);
                helper.setGone(R.id.view, true);
                helper.setText(R.id.tv_assess_state, "未评估");
                helper.setTextColor(R.id.tv_assess_state, Color.parseColor("#FA645B"));
                helper.setTextColor(R.id.tv_num, Color.parseColor("#FA645B"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_line645_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_line645_bg);
            }else if (item.getAssessStatus()==1){//1表示评估中
                helper.setGone(R.id.lin_button, false);
                helper.setGone(R.id.view, false);
                helper.setText(R.id.tv_assess_state, "评估中");
                helper.setTextColor(R.id.tv_assess_state,  Color.parseColor("#FDB840"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_line840_bg);
                helper.setTextColor(R.id.tv_num, Color.parseColor("#FA645B"));
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_line645_bg);
            } else {//评估完成
                helper.setGone(R.id.lin_button, false);
                helper.setGone(R.id.view, false);
                helper.setText(R.id.tv_assess_state, "已完成");
                helper.setText(R.id.tv_num, "已完成");
                helper.setTextColor(R.id.tv_assess_state,  Color.parseColor("#0BC6B3"));
                helper.setTextColor(R.id.tv_num,  Color.parseColor("#0BC6B3"));
                helper.setBackgroundRes(R.id.tv_assess_state, R.drawable.shape_text_linegreen_bg);
                helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_text_linegreen_bg);
            }
        }


        // Registered as child views so that taps reach the caller's item-child-click listener
        // together with the position.
        helper.addOnClickListener(R.id.lin_tongzhi);
        helper.addOnClickListener(R.id.lin_phonetz);
    }
}
