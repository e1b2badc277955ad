/*
 * BaseQuickAdapter over strings that inflates the given layout for each item, but convert writes
 * nothing into it, so every row looks exactly as inflated.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrainOpenProveAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TrainOpenProveAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
