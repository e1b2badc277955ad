/*
 * Outer list adapter whose rows each hold a nested vertical RecyclerView. On every bind, convert
 * builds a new TrainStudentClassInAdapter with its own data list and attaches it, ignoring the
 * outer item's string.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.ArrayList;
import java.util.List;

public class TrainStudentClassAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TrainStudentClassAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        List<String> mData = new ArrayList<>();
        // Two empty placeholder strings, so every inner list shows exactly two rows no matter
        // which outer item is bound.
        for (int i = 0; i < 2; i++) {
            mData.add("");
        }
        TrainStudentClassInAdapter mAdapter = new TrainStudentClassInAdapter(R.layout.item_studentclassin, mData);
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }
}
