package com.galravel.learningapp.activity.feel.aitivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;

/**
 * 扫码交费: reads a class fee code (the camera has no decoder here, so the code's text is entered in
 * its place) and opens the payment page it points to; payment itself happens on that page.
 */
public class TrainClassSmjfActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private EditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_code;
    }

    @Override
    public void initView() {
        mContext = this;
        mEtCode = findViewById(R.id.et_code);
        ((TextView) findViewById(R.id.textView1)).setText("扫码交费");
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        } else if (v.getId() == R.id.tv_ok) {
            onScanned(mEtCode.getText().toString().trim());
        }
    }

    /** The text of the scanned code: only a web payment link is accepted. */
    private void onScanned(String code) {
        if (!code.startsWith("http://") && !code.startsWith("https://")) {
            AbToastUtil.showToast(mContext, "无效的交费二维码");
            return;
        }
        Intent intent = new Intent(mContext, PublicWeb1ViewActivity.class);
        intent.putExtra("title", "扫码交费");
        intent.putExtra("xml_url", code);
        startActivity(intent);
        finish();
    }
}
