/*
 * Binds Information items into rows of a BaseQuickAdapter, with fixed view ids for title and time.
 * The title is trimmed, and the publication time is trimmed and turned from "yyyy-MM-dd HH:mm:ss"
 * into the date-only "yyyy-MM-dd". A null item leaves the reused holder's previous text in place.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 首页--资讯--展开
 */
public class InformationNewBestAdapter extends BaseQuickAdapter<Information, BaseViewHolder> {
    private TextView contentTextView;// 文章标题
    private TextView timeTextView;//文章时间

    public InformationNewBestAdapter(int layoutResId, List<Information> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Information item) {
        // Skipping a null item keeps whatever text the recycled holder already showed.
        if (item != null) {
            contentTextView = (TextView) helper.getView(R.id.activity_index_a_information_item_content);
            timeTextView = (TextView) helper.getView(R.id.activity_index_a_information_item_time);
            contentTextView.setText(StringHelper.toTrim(item.getTitle()));
            timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(item.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

    }

}
