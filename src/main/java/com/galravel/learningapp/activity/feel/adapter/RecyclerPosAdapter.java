/*
 * Binds each PosBean name into an editable row and reports every edit over RxBus as a
 * "position,text" message under code 202518. Clicks on the scan icon and the delete button are
 * registered with the library for the owner to handle, and the first row has no delete button.
 */
package com.galravel.learningapp.activity.feel.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.PosBean;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.List;

public class RecyclerPosAdapter extends BaseQuickAdapter<PosBean, BaseViewHolder> {
    public RecyclerPosAdapter(int layoutResId, @Nullable List<PosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosBean item) {
        // Rows are recycled, so the watcher stored in the tag by the earlier bind is removed
        // before setText; otherwise setting this item's name would post an event for the old row.
        Object oldWatcher = helper.getView(R.id.et_shuihao).getTag();
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) helper.getView(R.id.et_shuihao)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.et_shuihao, item.getName());
        helper.addOnClickListener(R.id.image_smshuihao);
        helper.addOnClickListener(R.id.delete);
        if (helper.getPosition()==0){
            helper.setVisible(R.id.delete, false);
        }else {
            helper.setVisible(R.id.delete, true);

        }
        EditText editText=helper.getView(R.id.et_shuihao);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Entity entity=new Entity();
                // The position is read when the text changes, not when the row is bound; editing
                // row 2 to "abc" sends "2,abc".
                entity.setMsg(helper.getPosition()+","+editText.getText().toString());
                RxBus.get().send(202518,entity);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
