/*
 * Shows one message passed in from the message list and reports it to the server as soon as the
 * screen opens. onCreate reads the id, title, content and time extras into fields and fills the
 * three text views from them. It then sends the id in an update request. The reply is only checked
 * by OnSucessParamTool, and a failure shows a toast.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.tools.OnSucessParamTool;

public class PersonalMessageDetailActivity extends Activity implements View.OnClickListener {

    private ImageView message_detail_goback;
    private TextView message_detail_title, message_detail_content, message_detail_time;

    private String id;
    private String title;
    private String content;
    private String time;
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_message_detail);
        //获取值
        getData();
        // initView and updateStatus both read the fields that getData fills, so getData has to run
        // first.
        initView();
        updateStatus(PersonalMessageDetailActivity.this);
    }

    private void updateStatus(final Context context) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }
        mAbHttpUtil.setTimeout(20000);
        //请求参数
        AbRequestParams params = new AbRequestParams();
        // The message id comes from the list screen; getStringExtra gives null here if that extra
        // was not set.
        params.put("id", id);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_updateUserMessage", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The boolean result is ignored; nothing on screen changes after a successful
                // reply.
                OnSucessParamTool.onSucessResult(PersonalMessageDetailActivity.this, content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The context passed in is this activity, so the toast shows over this screen.
                AbToastUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void getData() {
        //获取值
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        time = getIntent().getStringExtra("time");
    }

    private void initView() {
        message_detail_title = (TextView) findViewById(R.id.message_detail_title);
        message_detail_title.setText(title);
        message_detail_content = (TextView) findViewById(R.id.message_detail_content);
        message_detail_content.setText(content);
        message_detail_time = (TextView) findViewById(R.id.message_detail_time);
        message_detail_time.setText(time);
        message_detail_goback = (ImageView) findViewById(R.id.message_detail_goback);
        // Back is the only click this screen handles.
        message_detail_goback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_detail_goback:
                finish();
                break;
        }
    }
}
