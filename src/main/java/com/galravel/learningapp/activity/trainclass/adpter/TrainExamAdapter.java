/*
 * Fills one row per exam record through the project's BaseQuickAdapter, which calls convert for
 * each record. Each row shows ks00102, ks00108, and the counts of users who joined and who did
 * not.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassExamListBean;

import java.util.List;

public class TrainExamAdapter extends BaseQuickAdapter<TrainClassExamListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public TrainExamAdapter(int layoutResId, List<TrainClassExamListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, TrainClassExamListBean.DataDTO.RecordsDTO item) {

        holder.setText(R.id.tv_exam_name,item.getKs00102());
        holder.setText(R.id.tv_star_end,item.getKs00108());
        // Each count sits between a fixed prefix and the suffix 人; for example, 12 joined users
        // show as "已参加12人".
        holder.setText(R.id.tv_yicanjia,"已参加"+item.getJoinUserNum()+"人");
        holder.setText(R.id.tv_weicanjia,"未参加"+item.getNoJoinUserNum()+"人");



    }
}
