/*
 * Shows each search string in search_item's name_tv and registers the whole row (base_ll) through
 * clickListener.
 */
package com.galravel.examine.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.learningapp.R;

/**
 * 搜索adapter
 */
@ContentView(R.layout.search_item)
public class SearchAdapter extends FastBaseAdapter<String> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv,item);

        clickListener(helper,R.id.base_ll);
    }
}
