/*
 * Shows one answer option per row: a letter label taken from the row's position and a selected or
 * unselected icon chosen by the item's flag. Taps on base_ll go through the base adapter's
 * clickListener.
 */
package com.galravel.examine.adapter.errorCorrection;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.examine.bean.AnswerInfo;
import com.galravel.learningapp.R;

@ContentView(R.layout.error_correction_answer_item)
public class AnswerItemAdapter extends FastBaseAdapter<AnswerInfo> {

    private static String[] arraySeq = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};

    @Override
    protected void convert(BaseViewHolder holder, AnswerInfo testListBean) {
        // The letter comes from the adapter position, not from the item, so row 0 shows A and row
        // 2 shows C; positions must stay within 0..7 to index the eight-letter table.
        holder.setText(R.id.answer_item, arraySeq[holder.getAdapterPosition()]);
        if (testListBean.isSelected())
            holder.setImageResource(R.id.answer_item_iv,R.mipmap.select_icon);
        else    holder.setImageResource(R.id.answer_item_iv,R.mipmap.unselect_icon);
        clickListener(holder,R.id.base_ll);

    }
}
