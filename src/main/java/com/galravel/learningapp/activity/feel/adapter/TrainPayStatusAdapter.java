/*
 * Binds each FilestatusBean as a row with an attached image and three editable fields that write
 * straight back into the bean. The image comes from a server path plus the token given to the
 * constructor, or from an add-image icon when the row has no address. Rows show an "n/total"
 * counter when there is more than one, and the add button appears only on the last row while the
 * list holds other than 10 entries. Clicks on the add button, the image and the delete icon are
 * left to the owner through the library's child click listener.
 */
package com.galravel.learningapp.activity.feel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;

import java.util.List;

/**
 * 培训费用状态
 */
public class TrainPayStatusAdapter extends BaseQuickAdapter<FilestatusBean, BaseViewHolder> {

    /**
     * The same list reference is handed to the base adapter; its size drives the counter and the
     * add button.
     */
    private List<FilestatusBean> list;
    private String token;
    private Context mContext;

    public TrainPayStatusAdapter(int layoutResId, @Nullable List<FilestatusBean> data, String token, Context mContext) {
        super(layoutResId, data);
        this.list = data;
        this.token = token;
        this.mContext = mContext;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final FilestatusBean item) {
        helper.addOnClickListener(R.id.tianjia);
        helper.addOnClickListener(R.id.image_file);
        helper.addOnClickListener(R.id.image_delete);
        ImageView image_file = helper.getView(R.id.image_file);
        ImageView image_delete = helper.getView(R.id.image_delete);
        final EditText tv_ckh = helper.getView(R.id.tv_ckh);
        final EditText tv_num = helper.getView(R.id.tv_num);
        final EditText tv_money = helper.getView(R.id.tv_money);
        // The old watchers come off before the fields are cleared and refilled; otherwise binding
        // this row would write empty or new text into the previous row's bean.
        removeWatcher(tv_ckh);
        removeWatcher(tv_num);
        removeWatcher(tv_money);
        // Clearing matters because the setters below run only for non-empty values, and a recycled
        // view would otherwise keep another row's text.
        tv_ckh.setText("");
        tv_num.setText("");
        tv_money.setText("");
        if (!TextUtils.isEmpty(item.getAddress())) {
            Glide.with(mContext).load("http://files.portal.example:18650" + item.getAddress() + "?token=" + token).into(image_file);
            image_delete.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.drawable.share_add_image_icon).into(image_file);
            image_delete.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getNo()))
            helper.setText(R.id.tv_ckh, item.getNo() + "");
        if (!TextUtils.isEmpty(item.getOrderNo()))
            helper.setText(R.id.tv_num, item.getOrderNo() + "");
        if (!TextUtils.isEmpty(item.getPrice()))
            helper.setText(R.id.tv_money, item.getPrice() + "");

        // For example, position 1 in a list of 3 shows "2/3", and a single row shows nothing.
        if (list.size() > 1) {
            helper.setText(R.id.num, (helper.getPosition() + 1) + "/" + list.size());
        } else {
            helper.setText(R.id.num, "");
        }

        // Hidden first so a recycled row does not keep it; with 3 entries only position 2 shows
        // it, and with exactly 10 no row does.
        helper.setVisible(R.id.tianjia, false);
        if (list.size() == 10) {
            helper.setVisible(R.id.tianjia, false);
        } else {
            if (helper.getPosition() + 1 == list.size()) {
                helper.setVisible(R.id.tianjia, true);
            }
        }

        // Each watcher captures this row's item, so typing updates that bean in place and nothing
        // is sent anywhere else.
        addWatcher(tv_ckh, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNo(tv_ckh.getText().toString());
            }
        });
        addWatcher(tv_num, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setOrderNo(tv_num.getText().toString());
            }
        });
        addWatcher(tv_money, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setPrice(tv_money.getText().toString());
            }
        });
    }

    private void addWatcher(EditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        // All three fields use R.id.tv_ckh as the tag key; tags belong to each view, so each
        // EditText still holds only its own watcher.
        editText.setTag(R.id.tv_ckh, watcher);
    }

    private void removeWatcher(EditText editText) {
        Object old = editText.getTag(R.id.tv_ckh);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }
}
