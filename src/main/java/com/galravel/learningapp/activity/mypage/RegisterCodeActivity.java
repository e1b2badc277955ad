/*
 * Second registration step: shows the phone number received in the "phone" bundle entry and takes
 * the verification code typed into a SecurityCodeView. initView focuses the code field and opens
 * the keyboard after a short delay. The send button requests a new code for the same number. The
 * next button posts the encrypted number and the code for validation. An accepted response opens
 * RegisterInfoActivity with the number, the raw response and the code. Like the previous step,
 * this page finishes on an RxBus event with code 20018.
 */
package com.galravel.learningapp.activity.mypage;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.AdressBean;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.mypage.view.SecurityCodeView;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.galravel.tools.security.AESCryptos;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The input-complete and delete callbacks from the code view are implemented but left empty.
 */
public class RegisterCodeActivity extends BaseActivity implements View.OnClickListener
        , SecurityCodeView.InputCompleteListener {

    TextView tvphone;
    /**
     * Filled by initParam from the "phone" entry of the bundle and shown in tvphone.
     */
    String phonenum;
    private SecurityCodeView editText;
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_code;
    }

    @Override
    public void initView() {
        RxBus.get().register(this);
        editText = (SecurityCodeView) findViewById(R.id.scv_edittext);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        tvphone = (TextView) findViewById(R.id.tv_phonenum);
        tvphone.setText("" + phonenum);
        editText.setInputCompleteListener(this);
        editText.setActivated(true);
        // Makes the inner EditText focusable and takes focus, so the keyboard opened below types
        // into it.
        final EditText medittext = editText.getEditText();
        medittext.setFocusable(true);
        medittext.setFocusableInTouchMode(true);
        medittext.requestFocus();
        // Opens the keyboard once, 200 ms later rather than at once, after the focus request made
        // just above.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(medittext, 0);
                // Cancelling after the single run ends the timer's background thread.
                timer.cancel();
            }
        }, 200);
    }

    @Subscribe(code = 20018)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initParam(Bundle bundle) {
        // The number arrives as the "phone" string from the previous registration step.
        phonenum = bundle.getString("phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                send();
                break;
            case R.id.next:
                valiate();
                break;
            case R.id.trainclass_goback:
                RegisterCodeActivity.this.finish();
                break;
        }
    }

    private void valiate() {
        // An empty or null code only shows a prompt; anything else is sent for validation.
        String code = editText.getEditContent();
        if (code == null || code.equals("")) {
            AbToastUtil.showToast(this, "请输入验证码");
        } else {
            valiateCellValidateCode(code);
        }
    }

    private void send() {
        // Applies the same empty and format checks to the received number before requesting
        // another code.
        if (phonenum != null && !phonenum.equals("")) {
            if (checkMobile(phonenum)) {
                sendCellValidateCode(phonenum);
            } else {
                AbToastUtil.showToast(this, "手机号格式有误。请从新输入");
            }
        } else {
            toast(this, "请输入手机号");
        }
    }

    public boolean checkMobile(String mobileNum) {
        return MobileUtils.checkMobile(mobileNum);
    }

    /**
     * Encrypts the field phonenum rather than the parameter; send passes that same field, so both
     * hold the same value.
     */
    public void sendCellValidateCode(final String phonenum) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        String baseUrl = "https://app.training.example:17300/scTrainApiV3/regist/getVerficationCode";
        String cell = AESCryptos.aesEncrypt(this.phonenum, AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell", cell);
        mAbHttpUtil.post(baseUrl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(RegisterCodeActivity.this, error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // A success with a false flag shows the server's error. On success the user stays
                // on this page to enter the new code.
                if (OnSucessParamTool.onSucessResult(RegisterCodeActivity.this, content)) {
                    PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (phoneCodeMsg.isSuccess()) {
                        AbToastUtil.showToast(RegisterCodeActivity.this, "验证码发送成功");
                    } else {
                        String error = phoneCodeMsg.getError();
                        AbToastUtil.showToast(RegisterCodeActivity.this, error);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Posts the encrypted number as cell and the code as plain text, using the same shared client
     * and 20 second timeout.
     */
    public void valiateCellValidateCode(final String code) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        String baseUrl = "https://app.training.example:17300/scTrainApiV3/regist/valiateCellCode";
        String cell = AESCryptos.aesEncrypt(this.phonenum, AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell", cell);
        params.put("code", code);
        mAbHttpUtil.post(baseUrl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(RegisterCodeActivity.this, error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(RegisterCodeActivity.this, content)) {
                    // The response is parsed as AdressBean and passed on whole as the "address"
                    // extra, so the next screen receives the full JSON text.
                    AdressBean adressBean = GsonUtils.fromJson(content, AdressBean.class);
                    if (adressBean.isSuccess()) {
                        Intent intent = new Intent(RegisterCodeActivity.this, RegisterInfoActivity.class);
                        intent.putExtra("phone", phonenum);
                        intent.putExtra("address", content);
                        // The code is read from the view again at callback time rather than from
                        // the parameter.
                        intent.putExtra("code", editText.getEditContent());
                        startActivity(intent);
                        AbToastUtil.showToast(RegisterCodeActivity.this, "验证码验校成功");
                    } else {
                        String error = adressBean.getError();
                        AbToastUtil.showToast(RegisterCodeActivity.this, error);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Deletions and completed input need no handling; validation waits for the next button.
     */
    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete() {
    }
}
