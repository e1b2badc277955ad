package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainClassLookAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;
    public TrainClassLookAdapter(int layoutResId, List<String> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    /**
     * type is fixed at construction. Type 1 hides tv_jingdu and every other value shows it. The
     * item string is not bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(type==1){
            helper.setVisible(R.id.tv_jingdu,false);
        }else{
            helper.setVisible(R.id.tv_jingdu,true);
        }
    }
}
