/*
 * Binds exam result rows through BaseQuickAdapter. Each record's name, organization and phone fill
 * text views, and missing values show as blank text. The type given to the constructor applies to
 * every row: 2 marks them all as not examined, and any other value shows each record's score. Taps
 * on the notify and phone-notify views are registered as child clicks for the hosting screen to
 * handle.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassAssessListBean;

import java.util.List;

public class TrainClassExamAdapter extends BaseQuickAdapter<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO, BaseViewHolder> {
    private String name;
    private int type;
    public TrainClassExamAdapter(int layoutResId,List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> list,String name,int type) {
        super(layoutResId, list);
        this.name=name;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO item) {
         if (!TextUtils.isEmpty(item.getName())){
             helper.setText(R.id.tv_name,item.getName());
        }else{
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getOrgName())){
            helper.setText(R.id.tv_bumen,item.getOrgName());
        }else{
            helper.setText(R.id.tv_bumen, "");
        }
        if (!TextUtils.isEmpty(item.getCell())){
            // An 11-character phone that is all digits is masked in the middle, so 13812345678
            // becomes 138****5678. An 11-character value that is not all digits fails the pattern
            // and stays unchanged, and other lengths are shown as they are.
            if (item.getCell().length()==11){
                helper.setText(R.id.tv_phone,item.getCell().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }else{
                helper.setText(R.id.tv_phone,item.getCell());
            }
        }else{
            helper.setText(R.id.tv_phone, "");
        }
        // Type 2 rows show "未考试" (not examined) in a red tone and pass true to setGone for the
        // phone-notify view. Other types pass false there and show the score followed by "分"
        // (points) in a teal tone on the same background.
        if (type == 2){
            helper.setGone(R.id.lin_phonetz,true);
            helper.setText(R.id.tv_assess_state,"未考试");
            helper.setTextColor(R.id.tv_assess_state, Color.parseColor("#FA645B"));
            helper.setBackgroundRes(R.id.tv_assess_state,R.drawable.shape_text_line645_bg);
        }else{
            helper.setGone(R.id.lin_phonetz,false);
            helper.setText(R.id.tv_assess_state,item.getXk00211()+"分");
            helper.setTextColor(R.id.tv_assess_state, Color.parseColor("#0BC6B3"));
            helper.setBackgroundRes(R.id.tv_assess_state,R.drawable.shape_text_line645_bg);
        }
        helper.addOnClickListener(R.id.lin_tongzhi);
        helper.addOnClickListener(R.id.lin_phonetz);
    }
}
