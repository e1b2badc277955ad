/*
 * Binds QuestionBank items into create_examine_item rows, showing each bank's name and registering
 * delete_iv through clickListener.
 */
package com.galravel.examine.adapter;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.R;

/**
 * 创建试卷adapter
 */
@ContentView(R.layout.create_examine_item)
public class CreateExamineAdapter extends FastBaseAdapter<QuestionBank> {

    @Override
    protected void convert(BaseViewHolder helper, QuestionBank item) {
        helper.setText(R.id.name_tv,item.getName());
        clickListener(helper,R.id.delete_iv);
    }
}
