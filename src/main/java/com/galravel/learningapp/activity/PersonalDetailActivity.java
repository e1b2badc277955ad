/*
 * Keeps the profile screen in step with the user object from GlobalApplication. onResume draws it,
 * and both the server fetch in onCreate and the avatar upload write into that object, persist it
 * through saveUser and redraw. The rows start other screens, and only the avatar picker's result
 * is handled here. Name, company and signature changes appear when onResume redraws from the user
 * object.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.File;

/**
 * My profile: avatar, name, company and signature. Each row opens the screen that edits it; a new
 * avatar picked from the album is uploaded and the server's copy is shown back.
 */
public class PersonalDetailActivity extends Activity implements View.OnClickListener {

    /**
     * The request codes only need to differ from each other; onActivityResult acts on REQUEST_HEAD
     * alone.
     */
    private static final int REQUEST_HEAD = 90008;
    private static final int REQUEST_NAME = 90011;
    private static final int REQUEST_COMPANY = 90012;

    private GlobalApplication application;
    /**
     * Read once in onCreate; showUser, loadUserInfo, uploadHead and the signature row all check it
     * for null before use.
     */
    private User userBean;
    private CircleImageView iconView;
    private TextView nameView;
    private TextView companyView;
    private TextView signView;
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_detail);
        application = (GlobalApplication) getApplication();
        userBean = application.getUserBean();
        iconView = (CircleImageView) findViewById(R.id.personal_detail_icon);
        nameView = (TextView) findViewById(R.id.personal_detail_name);
        companyView = (TextView) findViewById(R.id.personal_detail_company);
        signView = (TextView) findViewById(R.id.personal_detail_sign);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.personal_detail_head).setOnClickListener(this);
        findViewById(R.id.personal_detail_name_row).setOnClickListener(this);
        findViewById(R.id.personal_detail_company_row).setOnClickListener(this);
        findViewById(R.id.personal_detail_sign_row).setOnClickListener(this);
        // Runs last so that the views exist before the response's showUser call. onResume, which
        // follows onCreate, already draws the cached profile while the request is out.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        if (userBean == null) {
            return;
        }
        nameView.setText(StringHelper.toTrim(userBean.getName()));
        companyView.setText(StringHelper.toTrim(userBean.getExternalunitiname_()));
        signView.setText(ShareTools.decodeUnicode(StringHelper.toTrim(userBean.getSign())));
        // An empty picture leaves whatever image the icon already shows, so clearing the address
        // never clears the avatar on screen.
        if (!TextUtils.isEmpty(userBean.getPicture())) {
            FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByAbImageLoader(iconView, userBean.getPicture());
        }
    }

    /** The profile as the server holds it: name, company, signature and avatar. */
    private void loadUserInfo() {
        if (userBean == null) {
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userBean.getId());
        mAbHttpUtil.get("https://app.training.example:17000/v3/user/user_queryUserInfoById", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool.onSucessResult accepts it. The
                // whole body, not a part of it, goes to GsonUtils.fromJson as a User.
                if (OnSucessParamTool.onSucessResult(PersonalDetailActivity.this, content)) {
                    User user = GsonUtils.fromJson(content, User.class);
                    if (user != null) {
                        // All four fields are copied as parsed, without the emptiness check the
                        // avatar upload uses, so a blank value from the server replaces the local
                        // one. Other user fields stay as they were.
                        userBean.setName(user.getName());
                        userBean.setSign(user.getSign());
                        userBean.setPicture(user.getPicture());
                        userBean.setExternalunitiname_(user.getExternalunitiname_());
                        // Persisted before redrawing, so the application's login params and the
                        // local user table hold the new values even if the screen is left right
                        // after.
                        saveUser();
                        showUser();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PersonalDetailActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void saveUser() {
        // Writes the same object to two places: the application's login params and the local user
        // store, through UserService.
        application.updateLoginParams(userBean);
        new UserService(this).updateUser(userBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.personal_detail_head:
                // The album screens (ImageBucketActivity, then ImageHeadActivity) come with the
                // share feature's image picking; they are named here, not linked.
                Intent head = new Intent();
                // Started by class name with imageType set to personal; on return,
                // onActivityResult expects the picked file in the path extra.
                head.setClassName(this, "com.galravel.learningapp.activity.ImageBucketActivity");
                head.putExtra("imageType", "personal");
                startActivityForResult(head, REQUEST_HEAD);
                break;
            case R.id.personal_detail_name_row:
                Intent name = new Intent(this, PersonalDetailSetActivity.class);
                // type 2 goes with the name row and type 1 with the company row. The result is not
                // read here, so a new value shows only through the user object when onResume
                // redraws.
                name.putExtra("type", 2);
                startActivityForResult(name, REQUEST_NAME);
                break;
            case R.id.personal_detail_company_row:
                Intent company = new Intent(this, PersonalDetailSetActivity.class);
                company.putExtra("type", 1);
                startActivityForResult(company, REQUEST_COMPANY);
                break;
            case R.id.personal_detail_sign_row:
                Intent sign = new Intent(this, PersonalSignatureActivity.class);
                // Started without a result; when there is no user, the signature screen gets an
                // empty string.
                sign.putExtra("sign", userBean != null ? StringHelper.toTrim(userBean.getSign()) : "");
                startActivity(sign);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or an empty path leaves the avatar untouched, and any
        // other request code is ignored.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                uploadHead(new File(path));
            }
        }
    }

    /** Sends the picked picture as the new avatar; the answer holds its address on the server. */
    private void uploadHead(File file) {
        // Returns quietly when the file has gone since it was picked, so no request is sent.
        if (userBean == null || !file.exists()) {
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("id", userBean.getId());
        // The File itself is added as a parameter, next to the user id under the key id, rather
        // than userId as in the fetch.
        params.put("headImg", file);
        mAbHttpUtil.post("https://app.learning.example:17000/v3/user/user_updateUserHeadImg", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(PersonalDetailActivity.this, content)) {
                    User user = GsonUtils.fromJson(content, User.class);
                    // Only a non-empty picture from the response replaces the stored one;
                    // otherwise the old avatar address is kept and nothing is saved.
                    if (user != null && !TextUtils.isEmpty(user.getPicture())) {
                        userBean.setPicture(user.getPicture());
                        saveUser();
                        showUser();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PersonalDetailActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
