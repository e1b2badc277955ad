package com.galravel.learningapp.activity.feel.aitivity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.base.ScanActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;

/**
 * 扫码交费: scans a class fee code with the camera and opens the payment page it points to;
 * payment itself happens on that page.
 */
public class TrainClassSmjfActivity extends ScanActivity {

    private Context mContext;

    @Override
    public void initView() {
        mContext = this;
        ((TextView) findViewById(R.id.textView1)).setText("扫码交费");
    }

    @Override
    public void initData() {
    }

    /** The text of the scanned code: only a web payment link is accepted. */
    @Override
    protected void onScanned(String code) {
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
