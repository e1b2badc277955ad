/*
 * Notice composer. initView wires the back button and reuses the top-right view as the send
 * button. send() checks both fields, then posts them with the class id from the "trainclassId"
 * extra. The reply, parsed as PhoneCodeMsg, decides between broadcasting on RxBus and closing, or
 * showing an error and staying open. The loading dialog made in initView brackets the request.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

/**
 * 发布班级通知: a title and a text sent to the class (saveClassMessage). On success the notice
 * lists are told to reload (code 20012) and the screen closes.
 */
public class TrainClassMessageSendActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private String trainclassId;
    private EditText etTitle;
    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_message_send;
    }

    @Override
    public void initView() {
        mContext = this;
        // Posted as-is with each notice; a missing extra sends null.
        trainclassId = getIntent().getStringExtra("trainclassId");
        ((TextView) findViewById(R.id.topTextView)).setText("发布通知");
        // The layout's searchView is relabelled and used as the send button, which is why onClick
        // dispatches on R.id.searchView.
        TextView send = (TextView) findViewById(R.id.searchView);
        send.setText("发送");
        send.setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        createDialog();
    }

    /**
     * Nothing loads when the screen opens; the only request is the one send() makes.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView:
                send();
                break;
        }
    }

    private void send() {
        // Both fields are trimmed, so text made only of spaces counts as empty and is rejected
        // below.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // The title is checked first, so with both fields empty only the title prompt appears.
        if (title.equals("")) {
            AbToastUtil.showToast(mContext, "请输入通知标题");
            return;
        }
        if (content.equals("")) {
            AbToastUtil.showToast(mContext, "请输入通知内容");
            return;
        }
        // Reached only when both fields are non-empty; the same 10000 timeout as the detail screen
        // is set on the shared instance.
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("title", title);
        params.put("content", content);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classMessage/saveClassMessage", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            // This content parameter is the server reply. It hides send()'s local content, which
            // is already in params.
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    PhoneCodeMsg msgresult = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    // On success the screen shows a toast, broadcasts code 20012 with a fixed
                    // message text, then closes. The broadcast comes before finish(), so the
                    // receiving lists hear of the new notice even though this screen is leaving.
                    if (msgresult != null && msgresult.isSuccess()) {
                        AbToastUtil.showToast(mContext, "发布成功");
                        Entity entity = new Entity();
                        entity.setMsg("nihao");
                        RxBus.get().send(20012, entity);
                        finish();
                    } else {
                        // A reply that does not parse shows a generic server-error text instead of
                        // dereferencing null.
                        AbToastUtil.showToast(mContext, msgresult != null ? msgresult.getError() : "抱歉，服务器异常");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A transport failure shows the exception message and keeps the screen open with
                // the typed text, so send can be pressed again.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
}
