/*
 * Fills each review-record row with its year and term and a coloured review-status label, leaving
 * layout inflation and holder reuse to BaseQuickAdapter.
 */
package com.galravel.learningapp.activity.newtypeapprentice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.bean.JiduBean;

import java.util.List;

public class JiduAdapter extends BaseQuickAdapter<JiduBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public JiduAdapter(int layoutResId, List<JiduBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JiduBean.DataDTO.RecordsDTO item) {
        TextView tv = baseViewHolder.getView(R.id.textstatus);
        // Joins the year, then 年, then the term text, with no separator before the term.
        baseViewHolder.setText(R.id.textview, item.getYear() + "年" + item.getTerm());
        // Status 1 shows pending review, 3 approved and 2 rejected, each in its own colour; any
        // other value blanks the text and leaves the colour unchanged.
        if (item.getReviewStatus() == 1) {
            tv.setText("待审核");
            tv.setTextColor(Color.parseColor("#ffa300"));
        } else if (item.getReviewStatus() == 3) {
            tv.setText("审核通过");
            tv.setTextColor(Color.parseColor("#0BC6B3"));
        } else if (item.getReviewStatus() == 2) {
            tv.setTextColor(Color.parseColor("#ff3b30"));
            tv.setText("审核驳回");
        } else {
            tv.setText("");
        }
    }
}
