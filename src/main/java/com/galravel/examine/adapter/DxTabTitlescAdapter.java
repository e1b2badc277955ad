/*
 * Renders top tab titles from QueListDTO entries. Each row shows the entry's name, and its
 * isSelect flag alone decides the select_v indicator's visibility and whether the name is red or
 * grey.
 */
package com.galravel.examine.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.examine.bean.DxTitlescEntity;
import com.galravel.learningapp.R;

/**
 * 顶部title
 */
@ContentView(R.layout.tab_title_adapter)
public class DxTabTitlescAdapter extends FastBaseAdapter<DxTitlescEntity.DataDTO.QueListDTO> {

    @Override
    protected void convert(BaseViewHolder holder, DxTitlescEntity.DataDTO.QueListDTO itemE) {
        // Both branches set visibility and colour, so a reused row never keeps the previous item's
        // selected look.
        if (itemE.isSelect()){
            holder.setVisible(R.id.select_v,true);
            holder.setTextColor(R.id.name_tv, Color.parseColor("#FF4538"));
        }else {
            holder.setVisible(R.id.select_v,false);
            holder.setTextColor(R.id.name_tv,Color.parseColor("#666666"));
        }
        holder.setText(R.id.name_tv,itemE.getName());
        clickListener(holder,R.id.base_ll);
    }
}
