package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * 扫码签到: reads the class teacher's sign-in QR code (the camera has no decoder here, so the code's
 * text is entered in its place), has the server check it for the signed-in user, and goes on to
 * SignatureActivity with the class and time slot it answers, where the user signs.
 */
public class TrainClassSweepSignActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private EditText mEtCode;
    private User userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_code;
    }

    @Override
    public void initView() {
        mContext = this;
        mEtCode = findViewById(R.id.et_code);
        ((TextView) findViewById(R.id.textView1)).setText("扫码签到");
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        GlobalApplication appliaction = (GlobalApplication) getApplication();
        userInfo = appliaction.getUserBean();
        createDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        } else if (v.getId() == R.id.tv_ok) {
            String code = mEtCode.getText().toString().trim();
            if (code.isEmpty()) {
                AbToastUtil.showToast(mContext, "请扫描签到二维码");
            } else {
                onScanned(code);
            }
        }
    }

    /** The text of the scanned code. */
    private void onScanned(String qrCodeData) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo == null ? "" : userInfo.getId());
        params.put("qrCodeData", qrCodeData);
        params.put("type", getIntent().getStringExtra("name"));
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classUser/signUpTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    SignatureBean bean = GsonUtils.fromJson(content, SignatureBean.class);
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        Intent intent = new Intent(mContext, SignatureActivity.class);
                        intent.putExtra("data", bean.getData());
                        startActivity(intent);
                        finish();
                    } else if (bean != null) {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
}
