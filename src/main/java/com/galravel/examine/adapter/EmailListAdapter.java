/*
 * Shows email send records. Each row gets the address, the send time and a status label whose text
 * and colour follow the record's status code. tv_message is visible only for failed sends, and its
 * clicks are registered through the quick adapter's child-click mechanism.
 */
package com.galravel.examine.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.examine.bean.EmailListBean;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 邮件发送记录adapter
 */
public class EmailListAdapter extends BaseQuickAdapter<EmailListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public EmailListAdapter(int layoutResId, List<EmailListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailListBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name,item.getEmail());
        helper.setText(R.id.tv_time,item.getSendEmailTime());
        // Hidden on every bind so a reused row that showed a failure does not keep it; only status
        // -1 turns it back on.
        helper.setVisible(R.id.tv_message,false);
        // Codes -1, 0, 1 and 2 map to failed, not sent, sending and sent. Any other code leaves
        // tv_status with whatever text and colour the reused row last had.
        if (item.getStatus()==-1){
            helper.setText(R.id.tv_status,"发送失败");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF3B2F"));
            helper.setVisible(R.id.tv_message,true);
        }else if (item.getStatus()==0){
            helper.setText(R.id.tv_status,"未发送");
            helper.setTextColor(R.id.tv_status,Color.parseColor("#FF3B2F"));
        }else if (item.getStatus()==1){
            helper.setText(R.id.tv_status,"发送中");
            helper.setTextColor(R.id.tv_status,Color.parseColor("#525699"));
        }else if (item.getStatus()==2){
            helper.setText(R.id.tv_status,"已发送");
            helper.setTextColor(R.id.tv_status,Color.parseColor("#202697"));
        }
        helper.addOnClickListener(R.id.tv_message);
    }
}
