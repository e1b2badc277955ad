/*
 * Shows one row per string in the list, but the strings themselves are never bound to any view.
 * The only thing that varies is whether the score and ranking views are visible.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainClassJoinAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type = 0;

    /**
     * 同一个类构造器
     *
     * @param layoutResId 布局
     * @param dataList    数据
     */
    public TrainClassJoinAdapter(int layoutResId, List<String> dataList, int type) {
        super(layoutResId, dataList);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String fileDate) {
        //0=未参培,1=已参培,2=已缺培或未签到
        if (type == 1) {
            helper.setVisible(R.id.tv_chengji, true);
            helper.setVisible(R.id.tv_paiming, true);
        } else {
            helper.setVisible(R.id.tv_chengji, false);
            helper.setVisible(R.id.tv_paiming, false);
        }
    }
}
