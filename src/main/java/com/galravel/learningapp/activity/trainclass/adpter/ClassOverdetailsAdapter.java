/*
 * Binds each monthly summary record to a row showing the month key, plan count, people-day count
 * with the 人天 suffix, completed and uncompleted counts, and completion percentage.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassOverDateBean;

import java.util.List;

public class ClassOverdetailsAdapter extends BaseQuickAdapter<OpenClassOverDateBean.DataDTO.AllDataListDTO, BaseViewHolder> {
    public ClassOverdetailsAdapter(int layoutResId, List<OpenClassOverDateBean.DataDTO.AllDataListDTO> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder helper, OpenClassOverDateBean.DataDTO.AllDataListDTO item) {
        // Concatenating with an empty string turns each value into text before setText, and an
        // object value that is null would print as the word null.
        helper.setText(R.id.tv_month,""+item.getMonthKey());
        helper.setText(R.id.tv_num, ""+item.getPlanCount());

        helper.setText(R.id.tv_daynum, item.getPeopleDayNumCount() +"人天");
        helper.setText(R.id.tv_ywc,""+ item.getIsplanCount());
        helper.setText(R.id.tv_wwc, ""+item.getNoplanCount());
        helper.setText(R.id.tv_wcl, ""+item.getCompletePercent());
    }
}
