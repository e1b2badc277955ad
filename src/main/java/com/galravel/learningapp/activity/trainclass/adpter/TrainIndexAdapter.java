/*
 * Binds each label to a TextView together with a top drawable. The drawable comes from
 * drawableTopResources at the same adapter position, so the array must be at least as long as the
 * data. Only the row labelled 班级通知 touches the dot view, which follows isShow. setVisibility does
 * not redraw, so the caller must notify the adapter after changing it.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.widget.TextView;

import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int[] drawableTopResources;
    private boolean isShow=false;
    public TrainIndexAdapter(int layoutResId, List<String> data, int[] drawableTopResources) {
        super(layoutResId, data);
        this.drawableTopResources = drawableTopResources;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        TextView tv_index = (TextView) holder.getView(R.id.tv_name);
        tv_index.setText(item);
        // The drawable index follows the adapter position; for example, the third row uses
        // drawableTopResources[2].
        tv_index.setCompoundDrawablesWithIntrinsicBounds(0, drawableTopResources[holder.getAdapterPosition()], 0, 0);
        // Rows with any other label leave the dot's visibility unchanged.
        if (item.equals("班级通知")) {
            if(isShow){
                holder.setVisible(R.id.discovery_share_message_dot, true);
            }else {
                holder.setVisible(R.id.discovery_share_message_dot, false);
            }
        }


    }

    public void setVisibility(boolean isShow) {
        this.isShow=isShow;
    }
}
