/*
 * Collects a phone number for registration and requests a verification code for it. The user types
 * the number, and send checks that it is non-empty and passes MobileUtils.checkMobile.
 * sendCellValidateCode then posts the AES-encrypted number. On an accepted success response, the
 * entered number is passed in a bundle to RegisterCodeActivity. The page also finishes itself when
 * RxBus delivers an event with code 20018. The touch listener and scroll view hide and show the
 * top bar while the page is dragged.
 */
package com.galravel.learningapp.activity.mypage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.galravel.tools.security.AESCryptos;

/**
 * Also listens for scroll changes of the translucent scroll view, though its handler does nothing.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {

    EditText phone;
    /**
     * Set by send and read again in the success callback, so the next screen gets the number that
     * was sent.
     */
    String phonenum;
    private AbHttpUtil mAbHttpUtil;
    Context mContext;
    private TranslucentScrollView mScrollView;
    private RelativeLayout toolbar;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    @Override
    public void initView() {
        mContext = this;
        // Registration lets rxBusEvent receive the code 20018 event.
        RxBus.get().register(this);
        findViewById(R.id.sendphone).setOnClickListener(this);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        phone = (EditText) findViewById(R.id.et_phone);
        // Caps the field at 11 characters. temp keeps the latest text from onTextChanged so
        // afterTextChanged can test its length.
        phone.addTextChangedListener(new TextWatcher() {
            int editStart;
            int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = phone.getSelectionStart();
                editEnd = phone.getSelectionEnd();
                // When the text exceeds 11 characters, the character just before the cursor is
                // removed. The edited text is then put back with the cursor at its position before
                // the removal, and a toast is shown.
                if (temp.length() > 11) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    phone.setText(editable);
                    phone.setSelection(tempSelection);//設置游標
                    AbToastUtil.showToast(mContext, "超出数量限制");
                }
            }
        });


        toolbar = (RelativeLayout) findViewById(R.id.top_back);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        //设置下拉刷新/加载更多样式[上]
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.getHeaderView().setBackgroundColor(getResources().
                getColor(R.color.white));

        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag hides the top bar while the finger moves. Lifting the finger shows it
                // again unless the header view reports state 1.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Returning false leaves the touch event to the pull view's own handling.
                return false;
            }
        });

        mScrollView = (TranslucentScrollView) findViewById(R.id.mScrollview);
        // Passes the top bar, a background color and a distance of 250 dp converted to pixels to
        // the scroll view.
        mScrollView.setTransView(toolbar, getResources().
                getColor(R.color.yeji_bg), GlobalUtils.dipToPixel(this, 250));
        mScrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendphone:
                send();
                break;
            case R.id.trainclass_goback:
                RegisterActivity.this.finish();
                break;
        }
    }

    private void send() {
        phonenum = phone.getText().toString();
        // An empty field shows a prompt, and a badly formatted number shows a different toast.
        // Only a number passing both checks triggers a request.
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
     * Reuses one AbHttpUtil instance and sets a 20 second timeout before each request.
     */
    public void sendCellValidateCode(final String phonenum) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        String baseUrl = "https://app.training.example:17300/scTrainApiV3/regist/getVerficationCode";
        // Only the encrypted number is posted, under the parameter cell.
        String cell = AESCryptos.aesEncrypt(phonenum, AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell", cell);
        mAbHttpUtil.post(baseUrl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Shows the error's message for a failed request.
                AbToastUtil.showToast(RegisterActivity.this, error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed into PhoneCodeMsg only when OnSucessParamTool.onSucessResult
                // accepts it. A false success flag shows the server's error text instead of moving
                // on.
                if (OnSucessParamTool.onSucessResult(RegisterActivity.this, content)) {
                    PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (phoneCodeMsg.isSuccess()) {
                        AbToastUtil.showToast(RegisterActivity.this, "验证码发送成功");
                        Bundle bundle = new Bundle();
                        // Reads the field set in send, not the method parameter.
                        bundle.putString("phone", RegisterActivity.this.phonenum);
                        startActivity(RegisterCodeActivity.class, bundle);
                    } else {
                        String error = phoneCodeMsg.getError();
                        AbToastUtil.showToast(RegisterActivity.this, error);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Closes this page when an RxBus event with code 20018 arrives with a non-null entity.
     */
    @Subscribe(code = 20018)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            finish();
        }
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int i, int i1, int i2, int i3, int scrollY) {

    }
}
