/*
 * Binds a QuestionBank entry into an examination row: its name, whether it is collected, and a
 * start button whose text and background follow its status. Taps on the start button and on the
 * collect label are sent through the base adapter's clickListener.
 */
package com.galravel.dingxi.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

@ContentView(R.layout.examination_item)
public  class DxExaminationItemAdapter extends FastBaseAdapter<QuestionBank> {
    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {
        helper.setText(R.id.name_tv, item.getName());
        // When the item is collected, setGone(true) hides the collection icon and the label offers
        // to cancel the collection. Otherwise the icon is shown and the label offers to collect.
        if (item.isDocollect_()) {
            helper.setGone(R.id.collection_iv, true);
            helper.setText(R.id.collect_tv, "取消收藏");
        } else {
            helper.setGone(R.id.collection_iv, false);
            helper.setText(R.id.collect_tv, "收藏");
        }
        // Status 0 and status 2 share the red background and differ only in text, while status 1
        // uses the other background. Any other value leaves the button as it was last bound.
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
        // Both clickable views are registered again on every bind, so the click handling tracks
        // whichever item the recycled row now shows.
        clickListener(helper,R.id.begin_test_tv);
        clickListener(helper,R.id.collect_tv);
    }

}
