/*
 * Loads three notice flags from the user object into check boxes and writes them back on leaving.
 * The flags go first into the user object, the application's login params and local storage, then
 * to the server. The screen closes only after the server answers or the request fails, so the
 * local save never waits on the network.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.usersetting.UserPublic;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;

/**
 * Which notices the user receives: my messages, share messages and exam messages (1 on, 0 off).
 * Leaving the screen saves the choice in the app, the local table and on the server.
 */
public class PersonalSettingMessageNoticeActivity extends Activity implements View.OnClickListener {

    private GlobalApplication application;
    private User userBean;
    private CheckBox myMessage;
    private CheckBox shareMessage;
    private CheckBox examMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_message_notice);
        application = (GlobalApplication) getApplication();
        userBean = application.getUserBean();
        findViewById(R.id.goback).setOnClickListener(this);
        myMessage = (CheckBox) findViewById(R.id.notice_my_message);
        shareMessage = (CheckBox) findViewById(R.id.notice_share_message);
        examMessage = (CheckBox) findViewById(R.id.notice_exam_message);
        // Only 1 ticks a box; 0 or any other stored value shows it unticked, and leaving will then
        // store 0.
        myMessage.setChecked(userBean.getIs_message_rece() == 1);
        shareMessage.setChecked(userBean.getIs_share_message() == 1);
        examMessage.setChecked(userBean.getIs_exam_message() == 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            goBack();
        }
    }

    /**
     * Back is consumed so that the default finish cannot close the screen before goBack has saved
     * and sent the flags.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // For example, my and exam ticked with share unticked gives 1, 0 and 1, sent as the
        // strings "1", "0" and "1".
        userBean.setIs_message_rece(myMessage.isChecked() ? 1 : 0);
        userBean.setIs_share_message(shareMessage.isChecked() ? 1 : 0);
        userBean.setIs_exam_message(examMessage.isChecked() ? 1 : 0);
        application.updateLoginParams(userBean);
        // The local copies are written before the request, so they keep the new flags even when
        // the server rejects them.
        new UserPublic(this).saveUserData(userBean, this);

        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userBean.getId());
        params.put("is_message_rece", userBean.getIs_message_rece() + "");
        params.put("is_share_message", userBean.getIs_share_message() + "");
        params.put("is_exam_message", userBean.getIs_exam_message() + "");
        // Each back press while this request is pending runs goBack again and sends another
        // request with the same flags.
        httpUtil.get("https://app.learning.example:17000/v3/user/user_updateUserSettingMessage", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The result of onSucessResult is not checked, and the screen finishes either way.
                OnSucessParamTool.onSucessResult(PersonalSettingMessageNoticeActivity.this, content);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PersonalSettingMessageNoticeActivity.this, error.getMessage());
                // On failure the server keeps its old flags while the app has the new ones, and
                // the screen still closes after the toast.
                finish();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
