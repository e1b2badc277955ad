/*
 * Binds each make-up sign-in request record to a row with applicant, class, date, time slot,
 * submit time and reason. The row's check box mirrors the record's selected flag, which this
 * adapter only reads.
 */
package com.galravel.learningapp.activity.trainclass.sign.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignApprovaldBean;

import java.util.List;

public class SignApprovaldAdapter extends BaseQuickAdapter<SignApprovaldBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public SignApprovaldAdapter(int layoutResId, List<SignApprovaldBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder hovlder, SignApprovaldBean.DataDTO.RecordsDTO item) {
        hovlder.setText(R.id.tv_name, "申请人：" + item.getApplicant());
        hovlder.setText(R.id.tv_idcard, "身份证号：" + item.getApplicantIdCard());

        hovlder.setText(R.id.tv_class_name, item.getClassname());
        hovlder.setText(R.id.tv_class_num, "班级编号：" + item.getClasscode());

        hovlder.setText(R.id.tv_class_time, "补卡日期：" + item.getSigndate());

        // Time slot 0 is labelled morning, 1 afternoon, and any other value evening.
        if (item.getTimeslot() == 0) {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：上午");

        } else if (item.getTimeslot() == 1) {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：下午");

        } else {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：晚上");
        }


        hovlder.setText(R.id.tv_class_submitsign_time, "提交时间：" + item.getCreatetime());
        hovlder.setText(R.id.tv_reason, item.getSubmitReason());

        CheckBox checkBox = hovlder.getView(R.id.chaeck);
        // Both states are set explicitly because rows are recycled, and a reused check box would
        // otherwise keep the previous record's state.
        if (item.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
