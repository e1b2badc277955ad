/*
 * Renders a DxTitleEntity.DataDTO as a horizontal tab title. The selected tab shows an underline
 * view and red-orange text. Taps on the whole tab are forwarded through clickListener.
 */
package com.galravel.dingxi.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.dingxi.bean.DxTitleEntity;
import com.galravel.learningapp.R;

@ContentView(R.layout.tab_title_adapter)
public class DxTabTitleAdapter extends FastBaseAdapter<DxTitleEntity.DataDTO> {

    @Override
    protected void convert(BaseViewHolder helper, DxTitleEntity.DataDTO item) {
        // The look follows only the item's isSelect flag, so the click handler must set that flag
        // on the chosen tab, clear it on the others, and refresh.
        if (item.isSelect()) {
            helper.setVisible(R.id.select_v, true);
            helper.setTextColor(R.id.name_tv, Color.parseColor("#FF4538"));
        } else {
            helper.setVisible(R.id.select_v, false);
            helper.setTextColor(R.id.name_tv, Color.parseColor("#666666"));
        }
        helper.setText(R.id.name_tv,item.getName());
        clickListener(helper,R.id.base_ll);
    }
}
