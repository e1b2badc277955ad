/*
 * Plays one training video in sensor-driven landscape using the GSY detail activity base class.
 * The stream URL comes from the intent with the session token from shared preferences appended as
 * a query parameter. initview binds the player, sets it up, and runs the base class's builder
 * setup before starting playback; getGSYVideoOptionBuilder supplies those options.
 * getGSYVideoPlayer hands the base class the full-window player when one exists.
 */
package com.galravel.learningapp.activity.trainclass;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.trainplayer.FibrlinkVideoPlayerr;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class TrainClassVideoActivity extends GSYBaseActivityDetail<FibrlinkVideoPlayerr>
{
    private FibrlinkVideoPlayerr videoPlayer;

    private String mCurrentVideoPath;
    private String mCurrentVideoName;

    /**
     * Never assigned in this class, so the seek position given to the builder is 0.
     */
    private long mCurrentPosition;

    protected VideoAllCallBack mVideoAllCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_class_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        SharedPreferences preferences = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        String token = preferences.getString("JSESSIONID", null);
        // A missing token is joined in as the text null, because string concatenation turns a null
        // reference into "null".
        mCurrentVideoPath = getIntent().getStringExtra("url")+"?token="+token;
        mCurrentVideoName = getIntent().getStringExtra("name");
        initview();
    }

    private void initview() {
        videoPlayer = (FibrlinkVideoPlayerr) findViewById(R.id.detail_player);
        // The fullscreen button is hidden, and clickForFullScreen is empty, so this screen offers
        // no control of its own for fullscreen.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainClassVideoActivity.this.finish();
            }
        });
        // setUp, the builder setup and startPlayLogic run in that order; any exception is reported
        // as a toast and the screen stays open.
        try {
            videoPlayer.setUp(mCurrentVideoPath,mCurrentVideoName);
            initVideoBuilderMode();
            videoPlayer.startPlayLogic();
            clickForFullScreen();
        }catch ( Exception e){
            AbToastUtil.showToast(this,"初始化视频信息出错!");
        }

    }

    @Override
    public FibrlinkVideoPlayerr getGSYVideoPlayer()
    {
        // While a full-window player exists it is returned in place of the inline one.
        if (videoPlayer.getFullWindowPlayer() != null)
        {
            return  (FibrlinkVideoPlayerr )videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder()
    {
        // Thumbnail shown before playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.loading_video_default);
        // Playback is not cached, touch gestures are on, auto-rotation and fullscreen lock are
        // off, and playback starts once prepared at mCurrentPosition.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mCurrentVideoPath)
                .setCacheWithPlay(false)
                .setVideoTitle(mCurrentVideoName)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekRatio(1)
                .setStartAfterPrepared(true)
                .setSeekOnStart(mCurrentPosition);
    }


    /**
     * Left empty, so the call in initview does nothing.
     */
    @Override
    public void clickForFullScreen() {

    }


    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }


    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
    }
}
