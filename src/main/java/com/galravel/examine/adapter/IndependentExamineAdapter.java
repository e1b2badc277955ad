/*
 * Renders independent exam entries with a title, an initiator line and the exam time, plus a
 * start-exam label; clicks on the whole row (base_ll) go through clickListener.
 */
package com.galravel.examine.adapter;

import android.graphics.Color;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.exam.bean.Exam;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;

/**
 * 独立考试
 */
@ContentView(R.layout.independent_examine_item)
public class IndependentExamineAdapter extends FastBaseAdapter<Exam> {

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        helper.setText(com.ab.R.id.title,item.getKs00102());
        // An initiator that StringUtils.isEmpty rejects falls back to the administrator label.
        if (!StringUtils.isEmpty(item.getKs00127())){
            helper.setText(R.id.create_tv,"发起人："+item.getKs00127());
        }else {
            helper.setText(R.id.create_tv,"发起人：管理员发起");
        }
        helper.setText(R.id.time_tv,"考试时间："+item.getExam_time_());
        // The state text, colour and background are the same for every item, whatever the exam's
        // fields hold.
        helper.setText(R.id.state_tv,"开始考试");
        helper.setTextColor(R.id.state_tv, Color.parseColor("#FFFFFF"));
        helper.setBackgroundRes(R.id.state_tv,R.drawable.bg_cff4538_25);

        clickListener(helper,R.id.base_ll);
    }
}
