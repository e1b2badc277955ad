/*
 * Renders a QueListDTO entry as a tab title, reusing the same tab layout and colours as the other
 * tab-title adapter. A selected entry gets the indicator and red-orange text.
 */
package com.galravel.dingxi.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.examine.bean.DxTitlescEntity;
import com.galravel.learningapp.R;

@ContentView(R.layout.tab_title_adapter)
public class DxTabTitlescAdapter extends FastBaseAdapter<DxTitlescEntity.DataDTO.QueListDTO> {

    @Override
    protected void convert(BaseViewHolder helper, DxTitlescEntity.DataDTO.QueListDTO item) {
        // The selected state comes only from isSelect. Unselected tabs hide the indicator and use
        // grey text, so each bind fully resets a recycled tab.
        if (item.isSelect()) {
            helper.setVisible(R.id.select_v, true);
            helper.setTextColor(R.id.name_tv, Color.parseColor("#FF4538"));
        } else {
            helper.setVisible(R.id.select_v, false);
            helper.setTextColor(R.id.name_tv, Color.parseColor("#666666"));
        }
        helper.setText(R.id.name_tv, item.getName());
        clickListener(helper, R.id.base_ll);
    }
}
