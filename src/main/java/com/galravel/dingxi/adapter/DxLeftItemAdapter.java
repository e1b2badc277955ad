/*
 * Draws one entry of a left-hand category list, marking the selected entry with an indicator, red
 * text and a grey background. A tap anywhere on the row is passed on through clickListener.
 */
package com.galravel.dingxi.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.dingxi.bean.DxTitleEntity;
import com.galravel.learningapp.R;

@ContentView(R.layout.left_item_adapter)
public class DxLeftItemAdapter extends FastBaseAdapter<DxTitleEntity.DataDTO.ChildQuetypeListDTO> {


    @Override
    protected void convert(BaseViewHolder helper, DxTitleEntity.DataDTO.ChildQuetypeListDTO item) {
        helper.setText(R.id.name_tv,item.getName());
        // Selection is read only from the item's own isSelect flag, so whoever handles the click
        // must update the flags and refresh the list for the highlight to move.
        if (item.isSelect()){
            helper.setVisible(R.id.select_v,true);
            helper.setTextColor(R.id.name_tv, Color.parseColor("#FF0000"));
            helper.setBackgroundColor(R.id.base_ll,Color.parseColor("#F2F2F2"));
        }else {
            helper.setVisible(R.id.select_v,false);
            helper.setTextColor(R.id.name_tv,Color.parseColor("#444444"));
            helper.setBackgroundColor(R.id.base_ll,Color.parseColor("#FFFFFF"));
        }
        clickListener(helper,R.id.base_ll);
    }
}
