/*
 * Draws the left-hand list of child question types. The selected row gets a red name, a visible
 * indicator and a grey fill. Unselected rows get white backgrounds with rounded corners, chosen by
 * their position and by the isSelecttop and isSelectbottom flags.
 */
package com.galravel.examine.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.examine.entity.TitleEntity;
import com.galravel.learningapp.R;

/**
 * 左侧list的adapter
 */
@ContentView(R.layout.left_item_adapter)
public class LeftItemAdapter extends FastBaseAdapter<TitleEntity.ChildQuetypeListBean> {

    @Override
    protected void convert(BaseViewHolder holder, TitleEntity.ChildQuetypeListBean itemE) {
        holder.setText(R.id.name_tv,itemE.getName());

        if (itemE.isSelect()){
            holder.setVisible(R.id.select_v,true);
            holder.setTextColor(R.id.name_tv, Color.parseColor("#FF0000"));
            holder.setBackgroundColor(R.id.base_ll,Color.parseColor("#F2F2F2"));

        }else {
            // For an isSelecttop row, position 0 gets the fully rounded background and any other
            // position gets the bottom-rounded one. For example, with 5 items, position 0 uses
            // bg_r_cfff_10 and position 3 uses bg_bottom_cfff_10.
            if (itemE.isSelecttop()){
                if (holder.getPosition() == 0){
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_r_cfff_10);
                }else {
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_bottom_cfff_10);
                }
            }else if (itemE.isSelectbottom()){
                // For an isSelectbottom row, the last position (size - 1) takes bg_r_cfff_10 and
                // every other position takes bg_rtop_cfff_10.
                if (holder.getPosition() == getData().size()-1){
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_r_cfff_10);
                }else {
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_rtop_cfff_10);
                }
            }else {
                // With neither flag, position 0 rounds at the top, the last position rounds at the
                // bottom and middle rows use bg_0cfff_10. In a one-item list the position 0 test
                // matches first.
                if (holder.getPosition() == 0){
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_rtop_cfff_10);
                }else if (holder.getPosition() == getData().size()-1){
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_bottom_cfff_10);
                }else {
                    holder.setBackgroundRes(R.id.base_ll,R.drawable.bg_0cfff_10);
                }
            }
            holder.setVisible(R.id.select_v,false);
            holder.setTextColor(R.id.name_tv,Color.parseColor("#444444"));

        }


        clickListener(holder,R.id.base_ll);
    }
}
