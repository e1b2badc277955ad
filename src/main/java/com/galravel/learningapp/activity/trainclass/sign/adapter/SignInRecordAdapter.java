/*
 * Binds one row per date in a sign-in record, and each row holds a nested list of that date's time
 * slots. The class id, name and code given at construction are handed, with the row's date, to a
 * new SignInRecordInAdapter. This lets the inner rows open sign-in screens for the right class and
 * day.
 */
package com.galravel.learningapp.activity.trainclass.sign.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignRecordBean;

import java.util.List;

public class SignInRecordAdapter extends BaseQuickAdapter<SignRecordBean.DataDTO.RecordsDTO, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private String trainclass_id;
    private String name;
    private String code;
    public SignInRecordAdapter(int layoutResId, List<SignRecordBean.DataDTO.RecordsDTO> data,String id,String name,String code) {
        super(layoutResId, data);
        this.trainclass_id = id;
        this.name = name;
        this.code = code;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecordBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_time,item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Nested scrolling is turned off so the inner list moves with the outer one instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter and layout manager are made on every bind, since a recycled row may
        // now show a different date.
        SignInRecordInAdapter signInRecordInAdapter = new SignInRecordInAdapter(R.layout.item_sign_in_record_in,item.getSignList(),trainclass_id,item.getDate(),name,code);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(signInRecordInAdapter);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
