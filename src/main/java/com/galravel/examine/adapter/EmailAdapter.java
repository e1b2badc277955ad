/*
 * BaseQuickAdapter that shows each String item as the text of the tv_email view in the row layout
 * passed to the constructor, so that layout must contain a tv_email view.
 */
package com.galravel.examine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 邮箱联想下拉adapter
 */
public class EmailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EmailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_email, item);
    }
}
