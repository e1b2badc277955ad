/*
 * Fills examination_item rows with a question bank's name, a collect or uncollect label chosen by
 * isDocollect_, and a start button. The start button's text and background follow the bank's
 * update status, and the start button and collect label both report clicks through clickListener.
 */
package com.galravel.examine.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

/**
 * 试卷 item
 */
@ContentView(R.layout.examination_item)
public class ExaminationItemAdapter extends FastBaseAdapter<QuestionBank> {

    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {
        helper.setText(R.id.name_tv,item.getName());
        // A collected bank shows 取消收藏 and others show 收藏; the branch also passes a differing
        // setGone value for collection_iv.
        if (item.isDocollect_()){//收藏
            helper.setGone(R.id.collection_iv,true);
            helper.setText(R.id.collect_tv,"取消收藏");
        }else {
            helper.setGone(R.id.collection_iv,false);
            helper.setText(R.id.collect_tv,"收藏");
        }
        // Runs after the branch, so collection_iv receives the same setGone(false) for every item;
        // isDocollect_ finally affects only collect_tv's text.
        helper.setGone(R.id.collection_iv,false);
        //判断题库的更新 做显示逻辑
        switch (item.get_statuts()){
            // Status 0 shows the start_parctise string, 1 shows continue_parctise and 2 shows
            // update_bank; any other value leaves begin_test_tv as the reused row last had it.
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

        clickListener(helper,R.id.begin_test_tv);
        clickListener(helper,R.id.collect_tv);
    }
}
