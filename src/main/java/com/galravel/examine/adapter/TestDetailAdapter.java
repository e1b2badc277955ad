/*
 * Binds each plain string item to the name_tv text view of the test_detail_item layout, which the
 * ContentView annotation on the class names.
 */
package com.galravel.examine.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.learningapp.R;

@ContentView(R.layout.test_detail_item)
public class TestDetailAdapter extends FastBaseAdapter<String> {
    @Override
    protected void convert(BaseViewHolder holder, String testListBean) {
        holder.setText(R.id.name_tv, testListBean);
    }
}
