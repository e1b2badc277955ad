/*
 * Shows each company name next to a checkbox whose checked state follows the item's selected flag.
 */
package com.galravel.learningapp.adapter;

import android.widget.CheckBox;

import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.CompanyNameBean;

import java.util.List;

public class CompaneAdapter extends BaseQuickAdapter<CompanyNameBean.DataDTO, BaseViewHolder> {


    public CompaneAdapter(int layoutResId, List<CompanyNameBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyNameBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getName());
        CheckBox checkBox = helper.getView(R.id.chaeck);
        // Both states are set explicitly so a recycled row never keeps the previous item's check.
        if (item.isSelected()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
