/*
 * Binds each make-up sign-in request to a row with the same applicant, class and slot details as
 * the selection list, plus the audit time and the outcome. The outcome is decided solely by
 * whether the record has a rejection reason. No reason means approved, shown with a blue badge.
 * Any text means rejected, shown with a red badge and the reason row.
 */
package com.galravel.learningapp.activity.trainclass.sign.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignApprovaldBean;

import java.util.List;

public class SignApprovalyAdapter extends BaseQuickAdapter<SignApprovaldBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public SignApprovalyAdapter(int layoutResId, List<SignApprovaldBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder hovlder, SignApprovaldBean.DataDTO.RecordsDTO item) {
        hovlder.setText(R.id.tv_name, "申请人：" + item.getApplicant());

        hovlder.setText(R.id.tv_idcard, "身份证号：" + item.getApplicantIdCard());

        hovlder.setText(R.id.tv_class_name, item.getClassname());
        hovlder.setText(R.id.tv_class_num, "班级编号：" + item.getClasscode());

        hovlder.setText(R.id.tv_class_time, "补卡日期：" + item.getSigndate());

        // Slot 0 reads morning, 1 afternoon, and anything else evening.
        if (item.getTimeslot() == 0) {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：上午");

        } else if (item.getTimeslot() == 1) {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：下午");

        } else {
            hovlder.setText(R.id.tv_class_sign_time, "补卡时段：晚上");
        }


        hovlder.setText(R.id.tv_class_submitsign_time, "提交时间：" + item.getCreatetime());
        hovlder.setText(R.id.tv_reason, item.getSubmitReason());
        hovlder.setText(R.id.tv_class_approval_time, "审批时间：" + item.getAduittime());
        // TextUtils.isEmpty treats both null and an empty string as no rejection.
        if (TextUtils.isEmpty(item.getRejectReason())) {
            // setGone with false hides the view as GONE, so the reason row takes no space for
            // approved records.
            hovlder.setGone(R.id.ll_reject_reason,false);
            hovlder.setText(R.id.tv_submit_sign, "审批通过");
            hovlder.setBackgroundRes(R.id.tv_submit_sign, R.drawable.shape_lin3088_bg);
            hovlder.setTextColor(R.id.tv_submit_sign, Color.parseColor("#3088FF"));
        }
        else {
            hovlder.setGone(R.id.ll_reject_reason,true);
            hovlder.setText(R.id.tv_reject_reason, item.getRejectReason());
            hovlder.setText(R.id.tv_submit_sign, "审批驳回");
            hovlder.setBackgroundRes(R.id.tv_submit_sign, R.drawable.shape_linred_bg);
            hovlder.setTextColor(R.id.tv_submit_sign, Color.parseColor("#E32828"));
        }
    }
}
