/*
 * Plays a single video. initView builds the address from a fixed server base, the path passed in
 * the video extra and the value stored under JSESSIONID as a token parameter, then starts playback
 * at once. Playback is released when the activity pauses, and back presses go to the player first.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ab.global.AbAppConfig;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

public class VideoActivity extends BaseActivity {
    private JzvdStd detail_player;//播放器的容器
    private GlobalApplication appliaction;
    private String url;
    private SharedPreferences abSharePreference;
    private SurfaceHolder surfaceHolder;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_video2;
    }



    @Override
    public void initView() {
        abSharePreference=getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE); //保存到手机本地(这里存的session和token)
        detail_player=(JzvdStd)findViewById(R.id.detail_player);
        url = "http://app.example:18650"+getIntent().getStringExtra("video");
        detail_player.setUp(url+"?token="+abSharePreference.getString("JSESSIONID",null),"",JzvdStd.SCREEN_NORMAL);
        detail_player.startVideo();
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, so the activity closes
        // only when it did not.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
