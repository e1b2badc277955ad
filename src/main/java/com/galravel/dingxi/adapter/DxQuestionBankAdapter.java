/*
 * Binds a QuestionBank entry into a question-bank row, with a collect toggle and a start button
 * styled by status. It does the same work as the examination row adapter but uses a different
 * layout.
 */
package com.galravel.dingxi.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

@ContentView(R.layout.question_bank_item)
public class DxQuestionBankAdapter extends FastBaseAdapter<QuestionBank> {


    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {
        // A collected item hides the collection icon and shows the cancel label. An uncollected
        // item shows the icon and the collect label.
        if (item.isDocollect_()) {
            helper.setGone(R.id.collection_iv, true);
            helper.setText(R.id.collect_tv, "取消收藏");
        } else {
            helper.setGone(R.id.collection_iv, false);
            helper.setText(R.id.collect_tv, "收藏");
        }
        // Status 0 and status 2 use the red background and status 1 uses the other one. Any other
        // status skips the switch and leaves the button unchanged.
        switch (item.get_statuts()) {
            case 0://开始闯关
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.start_parctise));
                helper.setBackgroundRes(R.id.begin_test_tv,R.drawable.bg_cff4538_25);
                break;
            case 1://继续闯关
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.continue_parctise));
                helper.setBackgroundRes(R.id.begin_test_tv,R.drawable.bg_c0bc6b3_25);
                break;
            case 2://更新题库
                helper.setText(R.id.begin_test_tv, mContext.getString(R.string.update_bank));
                helper.setBackgroundRes(R.id.begin_test_tv,R.drawable.bg_cff4538_25);
                break;
        }
        helper.setText(R.id.name_tv, item.getName());
        // Taps on the start button and on the collect label both go to the shared click handling
        // of the base adapter.
        clickListener(helper, R.id.begin_test_tv);
        clickListener(helper, R.id.collect_tv);
    }
}
