/*
 * Shows a row of string labels, styling the 全部 entry with white text on one background and every
 * other entry in #FF604A text on a different background.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

public class ClassesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClassesAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_item, item);
        // Calling equals on the literal keeps the check null-safe, so a null item falls into the
        // else branch.
        if ("全部".equals(item)) {
            helper.setTextColor(R.id.tv_item, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_bg_604);
        } else {
            helper.setTextColor(R.id.tv_item, Color.parseColor("#FF604A"));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_text_line604_bg);
        }

    }
}
