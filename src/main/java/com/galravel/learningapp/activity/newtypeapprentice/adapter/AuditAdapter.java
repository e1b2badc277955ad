/*
 * Binds one audit record row per item: year plus term, submission time, plan name and a status
 * label. Clicks on the chehui view and on the lin container are registered, so the list's
 * child-click handler can receive them.
 */
package com.galravel.learningapp.activity.newtypeapprentice.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.bean.AuditBean;

import java.util.List;

public class AuditAdapter extends BaseQuickAdapter<AuditBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public AuditAdapter(int layoutResId, List<AuditBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_jidu,item.getYear()+"年"+item.getTerm());
        helper.setText(R.id.tv_time,"提交时间"+item.getCreateTime());
        // Reset on every bind because rows are recycled: chehui is hidden and the label gets the
        // default color. Only status 1 shows chehui, and only status 3 changes the color.
        helper.setVisible(R.id.chehui,false);
        helper.setTextColor(R.id.tv_status, Color.parseColor("#ffa300"));
        // Statuses -1 to 4 map to cancelled, saved, pending, in review, approved and rejected. Any
        // other value keeps whatever label the recycled view last showed.
        if (item.getReviewStatus()==-1){
            helper.setText(R.id.tv_status,"已取消");
        }else if (item.getReviewStatus()==0){
            helper.setText(R.id.tv_status,"已保存");
        }else if (item.getReviewStatus()==1){
            helper.setText(R.id.tv_status,"待审核");
            helper.setVisible(R.id.chehui,true);
        }else if (item.getReviewStatus()==2){
            helper.setText(R.id.tv_status,"审核中");

        }else if (item.getReviewStatus()==3){
            helper.setText(R.id.tv_status,"审核通过");
            helper.setTextColor(R.id.tv_status,Color.parseColor("#0BC6B3"));

        }else if (item.getReviewStatus()==4){
            helper.setText(R.id.tv_status,"审核驳回");
        }
        helper.setText(R.id.tv_name,item.getPlanName());
        helper.addOnClickListener(R.id.chehui);
        helper.addOnClickListener(R.id.lin);

    }
}
