/*
 * Binds one user record per row of a BaseQuickAdapter list. It writes the name, code,
 * company-department, ID number and phone under fixed Chinese labels, and registers the
 * reset-password and amend buttons as child click targets.
 */
package com.galravel.learningapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.UserlistBean;

import java.util.List;

public class ResetPasswordAdapter extends BaseQuickAdapter<UserlistBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public ResetPasswordAdapter(int layoutResId, List<UserlistBean.DataDTO.RecordsDTO> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder addressHolder, UserlistBean.DataDTO.RecordsDTO item) {
        // These registrations let the adapter's child-click listener receive taps on either button
        // in each row.
        addressHolder.addOnClickListener(R.id.tv_resetpassword);
        addressHolder.addOnClickListener(R.id.tv_amend);
        addressHolder.setText(R.id.tv_name,"姓名："+item.getName());
        addressHolder.setText(R.id.tv_erp,"ERP："+item.getCode());
        addressHolder.setText(R.id.tv_companyname,"公司-部门："+item.getCompanyName());
        addressHolder.setText(R.id.tv_idcard,"身份证号："+item.getIdCard());
        addressHolder.setText(R.id.tv_phone,"手机号码："+item.getPhone());

    }
}
