/*
 * Reuses examination_item to let banks be picked. collection_iv and begin_test_tv get
 * setGone(false), and collect_tv becomes a label driven by isSelect whose clicks go through
 * clickListener.
 */
package com.galravel.examine.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

/**
 * 题库选择adapter
 */
@ContentView(R.layout.examination_item)
public class SelectQuestionAdapter  extends FastBaseAdapter<QuestionBank> {

    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {
        helper.setText(R.id.name_tv,item.getName());
        helper.setGone(R.id.collection_iv,false);
        // Selected rows show 已选 in white on the red background, and unselected rows show 未选 in
        // orange on bg_cffa300_25. Text colour is set in both branches, so reused rows stay
        // consistent.
        if (item.isSelect()){
            helper.setText(R.id.collect_tv,"已选");
            helper.setTextColor(R.id.collect_tv,Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.collect_tv,R.drawable.bg_cff4538_25);
        }else {
            helper.setText(R.id.collect_tv,"未选");
            helper.setBackgroundRes(R.id.collect_tv,R.drawable.bg_cffa300_25);
            helper.setTextColor(R.id.collect_tv,Color.parseColor("#FFA300"));
        }
        helper.setGone(R.id.begin_test_tv,false);

        clickListener(helper,R.id.collect_tv);
    }
}
