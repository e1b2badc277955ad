/*
 * Rows of score entries. Taps on tv_ycj and tv_wcj are registered as child clicks, so the
 * BaseQuickAdapter child click listener set by the caller receives them with the row position.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainClassTestScoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrainClassTestScoreAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.tv_ycj);
        helper.addOnClickListener(R.id.tv_wcj);
    }
}
