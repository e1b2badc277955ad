/*
 * Shows each item's name with the start and end months of its period, and registers the lin view
 * for the adapter's child-click callback.
 */
package com.galravel.learningapp.activity.newtypeapprentice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.bean.NewTypeHomeBean;

import java.util.List;

public class NewTypeHomeAdapter extends BaseQuickAdapter<NewTypeHomeBean.DataDTO, BaseViewHolder> {

    public NewTypeHomeAdapter(int layoutResId, List<NewTypeHomeBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewTypeHomeBean.DataDTO item) {
        // Month part of the "yyyy-MM-dd" start and end dates
        String s = item.getStartTime().split("-")[1];
        // Takes the text between the first and second dash; a value with no dash throws
        // ArrayIndexOutOfBoundsException.
        String e = item.getEndTime().split("-")[1];
        // Example: months 03 and 06 give the name followed by (03月-06月).
        baseViewHolder.setText(R.id.textview, item.getName() + "(" + s + "月-" + e + "月)");
        baseViewHolder.addOnClickListener(R.id.lin);
    }
}
