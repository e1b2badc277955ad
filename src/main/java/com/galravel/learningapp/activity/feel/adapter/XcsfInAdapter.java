/*
 * Renders one row of a fee table for each record: a row number starting from 1, the name, the
 * training, food and lodging fees and their total, with alternating background colours.
 */
package com.galravel.learningapp.activity.feel.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.XcShoufeiInBean;

import java.util.List;

public class XcsfInAdapter extends BaseQuickAdapter<XcShoufeiInBean.DataDTO.PriceInfoDtoPagingDTO.RecordsDTO, BaseViewHolder> {

    public XcsfInAdapter(int layoutResId, @Nullable List<XcShoufeiInBean.DataDTO.PriceInfoDtoPagingDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, XcShoufeiInBean.DataDTO.PriceInfoDtoPagingDTO.RecordsDTO item) {

        // trim() runs only after the empty check, so a null name never reaches it.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName().trim());
        }
        // The addition runs before the empty string is joined on, so position 4 shows "5", not
        // "41".
        helper.setText(R.id.tv_num, helper.getPosition() + 1 + "");
        helper.setText(R.id.tv_trainmoney, item.getTTrainPrice() + "");//培训费
        helper.setText(R.id.tv_eatmoney, item.getTFoodPrice() + "");//伙食费
        helper.setText(R.id.tv_roommoney, item.getTRoomPrice() + "");//住宿费
        helper.setText(R.id.tv_allmoney, item.getTotalPrice() + "");//合计
        LinearLayout linall = helper.getView(R.id.linall);

        // Even positions get white and odd ones the e2fc colour, so displayed rows 1, 3 and 5 are
        // white while rows 2 and 4 are coloured.
        if (helper.getPosition() % 2 == 0)
            linall.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        else
            linall.setBackgroundColor(ContextCompat.getColor(mContext, R.color.e2fc));
    }
}
