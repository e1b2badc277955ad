/*
 * A string-list adapter built on the com.chad.library BaseQuickAdapter; its convert sets nothing,
 * so each row appears exactly as its layout is inflated.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrainInClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TrainInClassAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }


}
