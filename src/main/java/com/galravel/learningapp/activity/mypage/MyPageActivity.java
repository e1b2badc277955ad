/*
 * Shows the logged-in user's profile page and routes each menu item to its own screen. initView
 * reads the user from the application object, fills in the name and wires every row to onClick.
 * The photo is loaded in onResume from that same user object. The exit row clears the stored
 * password and token, sets the application's exit flag, stops music playback if a player exists,
 * and hands control to the login screen.
 */
package com.galravel.learningapp.activity.mypage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.LoginActivity;
import com.galravel.learningapp.activity.PersonalDetailActivity;
import com.galravel.learningapp.activity.PersonalMessageActivity;
import com.galravel.learningapp.activity.PersonalSettingAboutActivity;
import com.galravel.learningapp.activity.PersonalSettingAccountActivity;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.FibrlinkImageLoaderUtils;

/**
 * 我的页面
 */

public class MyPageActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView userPhotoView;
    GlobalApplication application;
    /**
     * Replaced in initView by the application's user, which may be null; every later read checks
     * for null first.
     */
    User userBean = new User();
    /**
     * Stays null when the application has no user; the exit branch uses it to look up the stored
     * user.
     */
    private String user_id;

    @Override
    public void initView() {
        application = (GlobalApplication) getApplication();
        userBean = application.getUserBean();
        if (userBean != null){
            user_id = userBean.getId();
        }
        // Kept as a field because the picture is loaded in onResume, not here.
        userPhotoView = (CircleImageView) this.findViewById(R.id.personal_icon);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);

        findViewById(R.id.personal_detail).setOnClickListener(this);
        findViewById(R.id.personal_message).setOnClickListener(this);
        findViewById(R.id.personal_archives).setOnClickListener(this);
        findViewById(R.id.personal_ordermanaer).setOnClickListener(this);
        findViewById(R.id.account).setOnClickListener(this);
        findViewById(R.id.about_app).setOnClickListener(this);
        findViewById(R.id.app_exit).setOnClickListener(this);
        TextView tv_name = (TextView) findViewById(R.id.my_name);
        if (userBean != null) {
            tv_name.setText(userBean.getName());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after initView has bound the view. The picture loads only when the
        // view and user both exist and the user has a non-null picture path.
        if (userPhotoView != null && userBean != null) {
            if(userBean.getPicture()!=null)
            FibrlinkImageLoaderUtils.getImageLoaderUtils(MyPageActivity.this).loadImageByAbImageLoader(userPhotoView, userBean.getPicture());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //返回界面
            case R.id.trainclass_goback:
                MyPageActivity.this.finish();
                break;
            case R.id.about_app:
                //关于界面
                intent = new Intent(MyPageActivity.this, PersonalSettingAboutActivity.class);
                // The about screen is opened with the int extra type set to 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.account:
                //账号安全界面
                startActivity(new Intent(this, PersonalSettingAccountActivity.class));
                break;
            case R.id.app_exit:
                // Blanks the password and token of the matching stored user, saves it, and pushes
                // the same user into the application's login parameters. If no stored user matches
                // user_id, including when it is null, nothing is cleared.
                UserService userService = new UserService(MyPageActivity.this);
                User user = userService.getUser(user_id);
                if(user!=null){
                    user.setPassword("");
                    user.setToken_("");
                    userService.updateUser(user);
                    application.updateLoginParams(user);
                }
                //退出登录
                application.setExit(true);
                if (MusicService.mediaPlayer != null) {
                    stopService(new Intent(this, MusicService.class));
                }
                MyPageActivity.this.finish();
                Constant.exit();
                // The login screen is started after this page has finished, still using this
                // activity as the context.
                intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);

                break;
            case R.id.personal_archives:
//                个人档案
                startActivity(new Intent(this, TrainClassMyActivity.class));
                break;
            case R.id.personal_detail:
//                个人详情
                startActivity(new Intent(this, PersonalDetailActivity.class));
                break;
            case R.id.personal_message:
//                消息中心
                startActivity(new Intent(this, PersonalMessageActivity.class));
                break;
            case R.id.personal_ordermanaer:
//                订单管理
                startActivity(new Intent(this, OderMyActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypage;
    }
}
