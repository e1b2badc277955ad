/*
 * Binds each class record to a row showing the class code, name, address, headcount with the 人
 * suffix, teacher and actual time.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.DataListBean;

import java.util.List;

public class ClassdetailsAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public ClassdetailsAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder helper, DataListBean item) {
        helper.setText(R.id.tv_number, item.getClasscode());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_address,item.getAddressVal());
        // Appending 人 turns the count into text before setText, so a count of 12 shows as 12人.
        helper.setText(R.id.tv_num, item.getClassUserNum()+"人");
        helper.setText(R.id.tv_teacher,item.getTeacherName());
        helper.setText(R.id.tv_time, item.getActualTime());
    }
}
