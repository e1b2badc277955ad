/*
 * Binds question banks like the practice-screen list but uses question_bank_item2 and passes
 * setGone(false) for collect_tv. Only the name and the status-driven start button carry per-item
 * content.
 */
package com.galravel.examine.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

/**
 * 题库 item（不显示收藏）
 */
@ContentView(R.layout.question_bank_item2)
public class QuestionBankAdapter2  extends FastBaseAdapter<QuestionBank> {

    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {

        //判断题库的更新 做显示逻辑
        //使用更新状态展示不同的文本
        helper.setGone(R.id.collect_tv,false);
        // Values 0, 1 and 2 pick start, continue and update texts. Only 1 uses the bg_c0bc6b3_25
        // background, and any other value changes nothing on begin_test_tv.
        switch (item.get_statuts()){
            case 0:
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.start_parctise));
                helper.setBackgroundRes(R.id.begin_test_tv, R.drawable.bg_cff4538_25);

                break;
            case 1:
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.continue_parctise));
                helper.setBackgroundRes(R.id.begin_test_tv, R.drawable.bg_c0bc6b3_25);


                break;
            case 2:
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.update_bank));
                helper.setBackgroundRes(R.id.begin_test_tv, R.drawable.bg_cff4538_25);
                break;
        }


        helper.setText(R.id.name_tv,item.getName());


        // Clicks on both begin_test_tv and collect_tv are registered through clickListener.
        clickListener(helper,R.id.begin_test_tv);
        clickListener(helper,R.id.collect_tv);
    }
}
