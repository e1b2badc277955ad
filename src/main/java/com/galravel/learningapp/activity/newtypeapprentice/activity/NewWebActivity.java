/*
 * Shows a text view whose contents can be copied to the system clipboard, plus two controls that
 * both close the screen. initView fetches the clipboard service and the views, then wires all
 * three click handlers; initData does nothing.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class NewWebActivity extends BaseActivity {

    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
    /**
     * 返回
     */
    private ImageView mGoback;
    private TextView mTextView1;
    private TextView mTvCopy;
    /**
     * 取消
     */
    private TextView mTvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_web;
    }

    @Override
    public void initView() {
        // The clipboard service is fetched once here and reused by the copy handler, so a copy
        // click relies on initView having run first.
        mClipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before copying, so leading and trailing whitespace never
                // reaches the clipboard; an empty view still copies an empty clip and still shows
                // the success toast.
                mClipData=ClipData.newPlainText("Simple text",mTextView1.getText().toString().trim());
                mClipboardManager.setPrimaryClip(mClipData);
                AbToastUtil.showToast(NewWebActivity.this,"复制成功");

            }
        });
    }


    @Override
    public void initData() {

    }
}
