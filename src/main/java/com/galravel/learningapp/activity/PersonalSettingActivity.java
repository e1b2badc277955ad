/*
 * Shows the personal settings menu, where each row opens a sub-screen. Every time the screen comes
 * to the front it reads the current user from GlobalApplication to show the storage location and
 * to keep the user id. The exit row blanks the stored password and token, sends a logout request,
 * marks the application as exiting, removes four cache entries, stops the music service if a
 * player exists and returns to LoginActivity1.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;

/**
 * 个人信息设置
 */
public class PersonalSettingActivity extends Activity implements View.OnClickListener {
    private ImageView goback;
    private RelativeLayout storage;
    private RelativeLayout account;
    private RelativeLayout perPrivateLayout;
    private RelativeLayout personal_clearcache;
    private RelativeLayout about_app;
    private RelativeLayout exit_app;
    private AbHttpUtil mAbHttpUtil;
    private GlobalApplication application;
    /**
     * Set in onResume from the application's user bean. Both logout and the exit flow use it, and
     * it stays null if no bean is present.
     */
    private String user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //要求该窗口没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_setting);
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // 设置字体不跟随系统大小变化
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onResume() {
        // Reading the bean in onResume instead of onCreate refreshes the storage label after
        // returning from PersonalSettingStorageActivity.
        application = (GlobalApplication) getApplication();
        User userBean = application.getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
            int save_path = userBean.getSave_path();
            TextView textView = (TextView) findViewById(R.id.set_save_path);
            // save_path 0 shows the phone-storage label and 1 the SD-card label. Any other value
            // leaves the label as it was.
            if (save_path == 0) {
                textView.setText(R.string.storage_phone);
            } else if (save_path == 1) {
                textView.setText(R.string.storage_sd);
            }
        }
        super.onResume();
    }

    private void initView() {
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        storage = (RelativeLayout) findViewById(R.id.storage);
        storage.setOnClickListener(this);
        account = (RelativeLayout) findViewById(R.id.account);
        account.setOnClickListener(this);
        perPrivateLayout = (RelativeLayout) findViewById(R.id.personal_private);
        perPrivateLayout.setOnClickListener(this);
        personal_clearcache = (RelativeLayout) findViewById(R.id.personal_clearcache);
        personal_clearcache.setOnClickListener(this);
        about_app = (RelativeLayout) findViewById(R.id.about_app);
        about_app.setOnClickListener(this);
        exit_app = (RelativeLayout) findViewById(R.id.app_exit);
        exit_app.setOnClickListener(this);

    }

    /**
     * logout
     */
    public void logout() {
        // The helper is fetched on every logout call and given a 20-second timeout.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        String url = "https://app.learning.example:17000/v3/login/login_logout";
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        // The GET is asynchronous, so the exit flow that calls logout goes on without waiting for
        // the reply. The reply is passed to OnSucessParamTool, and a failure shows a toast with
        // the error message.
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                OnSucessParamTool.onSucessResult(PersonalSettingActivity.this, content);

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PersonalSettingActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.goback:
                this.finish();
                break;
            case R.id.storage:
                intent = new Intent(this, PersonalSettingStorageActivity.class);
                startActivity(intent);
                break;
            case R.id.account:
                intent = new Intent(this, PersonalSettingAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_private:
                intent = new Intent(this, PersonalSettingPrivateActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_clearcache:
                intent = new Intent(this, PersonalSettingClearCacheActivity.class);
                startActivity(intent);
                break;
            case R.id.about_app:
                intent = new Intent(this, PersonalSettingAboutActivity.class);
                // type 0 keeps the help row visible on the about screen.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.app_exit:
                // The user is reloaded from the local store by user_id. If no record is found, the
                // local credential clearing is skipped, but logout is still sent.
                UserService us = new UserService(this);
                User user = us.getUser(user_id);
                if (user != null) {
                    // The password and token are blanked and then saved both to the local store
                    // and to the application's login parameters.
                    user.setPassword("");
                    user.setToken_("");
                    us.updateUser(user);
                    application.updateLoginParams(user);
                }
                logout();
                application.setExit(true);
                clearCache();
                // The service is stopped only when MusicService's static player exists.
                if (MusicService.mediaPlayer != null) {
                    //要停止的服务
                    Intent stopIntent = new Intent(this, MusicService.class);
                    stopService(stopIntent);
                }
                // This screen is closed and Constant.exit is called before LoginActivity1 is
                // started from this activity's context.
                finish();
                Constant.exit();
                intent = new Intent();
                intent.setClass(this, LoginActivity1.class
                );
                startActivity(intent);
                break;
        }
    }

    /**
     * clearcache
     * */
    private void clearCache() {
        // Only these four keys are removed from ACache; other cached entries stay.
        ACache.get(this).remove("ourCompletionFragmentdata");
        ACache.get(this).remove("CompletionFragmentdata");
        ACache.get(this).remove("ourFragmentdata");
        ACache.get(this).remove("WholeFragmentdata");
    }

    /**
     * Only delegates to Activity.finish, so closing works the same as without the override.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
