/*
 * Renders exam records as list rows, each showing the exam name, the creator, and the start and
 * end times. The last three are prefixed with Chinese labels, and tv_look is registered as a child
 * click target.
 */
package com.galravel.examine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.examine.bean.TestListBean;
import com.galravel.learningapp.R;

import java.util.List;

public class TestListAdapter extends BaseQuickAdapter<TestListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public TestListAdapter(int layoutResId, List<TestListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TestListBean.DataDTO.RecordsDTO dtoRecordsDTO) {
        baseViewHolder.setText(R.id.tv_title,dtoRecordsDTO.getExamName());
        baseViewHolder.setText(R.id.tv_name,"考试人："+dtoRecordsDTO.getCreator());
        baseViewHolder.setText(R.id.tv_startime,"考试开始时间："+dtoRecordsDTO.getExamStartTime());
        baseViewHolder.setText(R.id.tv_endtime,"考试结束时间："+dtoRecordsDTO.getExamEndTime());

        // Only tv_look is registered here, so a child-click listener set on this adapter receives
        // taps on that view and on no other view in the row.
        baseViewHolder.addOnClickListener(R.id.tv_look);
    }
}
