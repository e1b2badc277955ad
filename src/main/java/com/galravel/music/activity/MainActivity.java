/*
 * Audio player screen for one lesson list: it reads a MusicListBean from the launching intent and
 * keeps the list, the index, and the course and lesson ids in public static fields, which outlive
 * this activity and are readable from other classes. Playback is driven by broadcasting integer
 * "control" codes, while play state is read straight from MusicService's static player and flags.
 * onResume either starts MusicService, when initData has seen a different course or lesson, or
 * syncs the seek bar and animation with the running player. Each resume also fetches the comment
 * count and collect state, and the collect button toggles that state on the server.
 */
package com.galravel.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.AudioRelativeActivity;
import com.galravel.learningapp.activity.BbsActivity;
import com.galravel.learningapp.activity.ResourceDoloadActivity;
import com.galravel.learningapp.bean.CollectCommentBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.MainMenuFragment;
import com.galravel.music.view.MusicPlayView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：音乐主界面
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * These static view references are reassigned by initView in every new instance, so they
     * always point at the most recently created screen.
     */
    public static SeekBar skbMusic;
    public static TextView playName, tv_player_playing_time,
            tv_player_playering_duration;
    public static Button mPlayPause;
    public static MusicPlayView mPlayView;
    public static long play_position;//播放位置
    /**
     * learn_id and lesson_id persist across instances. initData compares them with the incoming
     * bean to decide whether playback has to be restarted.
     */
    public static String learn_id;
    private Button btnDownLoad;
    private Button btnCollect;
    private Button btnRelate;
    private Button btnContent;
    private ImageView btnClose;
    /**
     * Mirrors the server-side collect state. loadCommentCollect can only switch it on, and
     * doCollect and setCollectState switch it either way.
     */
    private boolean collectFlag=false;
    private String user_id;
    public static String  lesson_id;
    private Button mNext;
    private Button mPrevious;
    private Button audio_menu_view;//菜单界面按钮
    public static List<Lesson> lessonList;
    public static int current;
    public static String imgUrl;//专辑图
    private String learn_name;
    private GlobalApplication application;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Set by initData when a different course or lesson arrives, and consumed once by the next
     * onResume, which resets it.
     */
    private boolean isShift=false;
    private Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView in initView, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The service is started and stopped with the application context, so those intents do not
        // depend on this activity instance.
        mcontext=getApplicationContext();
        initView();
        initData();
    }
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Overriding the configuration here, before the activity fetches its resources, makes text
        // sizes ignore the system font-size setting.
        overrideFontScale(context);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // The configuration is copied so the caller's context keeps its own fontScale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }
    private void initView() {
        setContentView(R.layout.activity_audio_play);
        playName = (TextView) findViewById(R.id.audio_play_txt_name);
        mPlayView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
        mPlayPause = (Button) findViewById(R.id.btn_play_pause);
        mPlayPause.setOnClickListener(this);
        mNext = (Button) findViewById(R.id.btn_next);
        mNext.setOnClickListener(this);
        mPrevious = (Button) findViewById(R.id.btn_previous);
        mPrevious.setOnClickListener(this);
        skbMusic = (SeekBar) findViewById(R.id.sb_player_playprogress);
        skbMusic.setOnSeekBarChangeListener(sChangeListener);
        tv_player_playing_time = (TextView) findViewById(R.id.tv_player_playing_time);
        tv_player_playering_duration = (TextView) findViewById(R.id.tv_player_playering_duration);
        btnDownLoad=(Button)findViewById(R.id.audio_download_btn);
        btnCollect=(Button)findViewById(R.id.audio_collect_btn);
        btnRelate=(Button)findViewById(R.id.audio_relate_btn);
        btnContent=(Button)findViewById(R.id.audio_comment_btn);
        btnClose=(ImageView)findViewById(R.id.audio_close_btn);
        btnDownLoad.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnRelate.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        // The menu button is shown and wired only when the trimmed "menu_view" extra is non-empty.
        // Otherwise audio_menu_view stays null and its click case cannot occur.
        if (!StringHelper.toTrim(getIntent().getStringExtra("menu_view")).equals("")) {
            audio_menu_view = (Button)findViewById(R.id.audio_menu_view);
            audio_menu_view.setVisibility(View.VISIBLE);
            audio_menu_view.setOnClickListener(this);

        }
    }

    private void initData() {
        // The "music" extra is required, and current must be a valid index into its list, because
        // lessonList.get(current) is called below without checks.
        MusicListBean bean = (MusicListBean) getIntent().getSerializableExtra("music");
        lessonList = bean.getList();
        current = bean.getCurrent();
        imgUrl = bean.getImgUrl();
        learn_name=bean.getLearn_name();
        play_position=bean.getPosition();
        playName.setText(lessonList.get(current).getName());
        // Examples: on first launch learn_id is null, so isShift becomes true; with the same
        // course and the same lesson id nothing changes and the running service is left alone; a
        // different lesson in the same course sets isShift again.
        if(learn_id==null||!learn_id.equals(bean.getLearn_id())||!lessonList.get(current).getId().equals(lesson_id)){
            learn_id=bean.getLearn_id();
            lesson_id=lessonList.get(current).getId();
            isShift=true;
        }
        ImageView imgView = (ImageView) mPlayView.findViewById(R.id.avatar);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByAbImageLoader(imgView, imgUrl);
        // The menu fragment's static image view, when it exists, gets the same album image, so
        // both screens show matching art.
        if(MainMenuFragment.audioImgView!=null){
            FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByAbImageLoader(MainMenuFragment.audioImgView,imgUrl);
        }
        application=(GlobalApplication)getApplication();
        // With no logged-in user, user_id stays null and is sent as such in the comment and
        // collect requests.
        User u = application.getUserBean();
        if(u!=null){
            user_id=u.getId();
        }

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_play_pause:
                // The branch follows the real player state, not the animation. Pausing always
                // sends 292, while resuming sends 291 only after MusicService reports is_prepare,
                // so a tap during preparation does nothing.
                if (MusicService.getPlayer().isPlaying()) {
                    if (mPlayView.isPlay()) {
                        mPlayView.pause();

                    }
                    mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
                    sendBroadcastToService(292);
                } else {
                    if (MusicService.is_prepare ) {
                        if (!mPlayView.isPlay()) {
                            mPlayView.play();

                        }
                        mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
                        sendBroadcastToService(291);
                    }
                }
                break;
            case R.id.btn_previous:
                // Previous and next are ignored until the service reports is_prepare.
                if (MusicService.is_prepare) {
                    sendBroadcastToService(294);
                }
                break;
            case R.id.btn_next:
                if (MusicService.is_prepare) {
                    sendBroadcastToService(295);
                }
                break;
            case R.id.audio_download_btn:
                // Each network-dependent action stops here with a toast when there is no
                // connection, before any intent is filled.
                if(!NetUtils.isNetworkAvailable(this)){
                    AbToastUtil.showToast(this,"无法连接到网络");
                    return;
                }
                intent.putExtra("lessonList", (Serializable) lessonList);
                intent.putExtra("learnTitle",learn_name);
                intent.putExtra("learnid",learn_id);
                intent.setClass(this, ResourceDoloadActivity.class);
                startActivity(intent);
                break;
            case R.id.audio_collect_btn:
                if(!NetUtils.isNetworkAvailable(this)){
                    AbToastUtil.showToast(this,"无法连接到网络");
                    return;
                }
                doCollect();
                break;
            case R.id.audio_relate_btn:
                if(!NetUtils.isNetworkAvailable(this)){
                    AbToastUtil.showToast(this,"无法连接到网络");
                    return;
                }
                intent=new Intent();
                intent.putExtra("learn_id",learn_id);
                intent.setClass(this,AudioRelativeActivity.class);
                startActivity(intent);
                // This screen closes after opening the related list, as it does for the menu case,
                // so Back does not return to it.
                finish();
                break;
            case R.id.audio_comment_btn:
                if(!NetUtils.isNetworkAvailable(this)){
                    AbToastUtil.showToast(this,"无法连接到网络");
                    return;
                }
                intent=new Intent();
                intent.setClass(this,BbsActivity.class);
                intent.putExtra("learn_id", learn_id);
                intent.putExtra("res_type", "4");
                startActivity(intent);
                break;
            case R.id.audio_close_btn:
                finish();
                break;
            case R.id.audio_menu_view:
                intent=new Intent();
                intent.putExtra("learn_id",learn_id);
                intent.setClass(this, AudioDetailActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    /**
     * Any receiver registered for this action string gets the code in the "control" extra. The
     * activity itself does not wait for a reply.
     */
    protected void sendBroadcastToService(int control) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.galravel.music.activity.MusicService");
        serviceIntent.putExtra("control", control);
        this.sendBroadcast(serviceIntent);
    }
    /**
     * Progress is in milliseconds, because onResume sets the maximum to the player's
     * getDuration(). formatSecondTime divides by 1000 before formatting.
     */
    protected SeekBar.OnSeekBarChangeListener sChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also fires for setProgress calls made in code, so the elapsed-time label
            // follows updates made from outside as well as the user's drags.
            tv_player_playing_time.setText(formatSecondTime(progress));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            tv_player_playing_time.setText(formatSecondTime(seekBar.getProgress()));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The player seeks only once, when the drag ends, not on every intermediate progress
            // value.
            MusicService.getPlayer().seekTo(seekBar.getProgress());
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if(isShift){
            isShift=false;
            // After a course or lesson change, the service is started instead of reading the
            // player, so the seek bar and label keep their layout values until the service updates
            // them.
            startService(new Intent(mcontext, MusicService.class));
        }else{
            if (MusicService.getPlayer().isPlaying()) {
                int dur=MusicService.getPlayer().getDuration();
                int current=MusicService.getPlayer().getCurrentPosition();
                skbMusic.setMax(dur);
                skbMusic.setProgress(current);
                tv_player_playering_duration.setText(formatSecondTime(dur));
            } else if(MusicService.getState()==292){
                int dur=MusicService.getPlayer().getDuration();
                int current=MusicService.getPlayer().getCurrentPosition();
                skbMusic.setMax(dur);
                skbMusic.setProgress(current);
                tv_player_playering_duration.setText(formatSecondTime(dur));
            }
            // This restarts the animation when the player kept running while the screen was away,
            // and switches the button icon to match.
            if (MusicService.getPlayer().isPlaying()&& !mPlayView.isPlay()) {
                mPlayView.play();
                mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
            }
        }
        // Runs on every resume, so the counts refresh after returning from the comment screen.
        loadCommentCollect();

    }

    private void loadCommentCollect() {
        mAbHttpUtil=AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        params.put("learn_id",learn_id);
        params.put("user_id",user_id);
        String url="https://learning.example:17000/v3/knowledge/knowledge_getCommentCollect";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(MainActivity.this, content)) {
                    CollectCommentBean resultBean = GsonUtils.fromJson(content, CollectCommentBean.class);
                    int commentnum = NumberHelper.stringToInt(resultBean.getCommentnums());
                    // For example, 42 comments show as "(42)", while 100 or 150 show as "(99+)".
                    if (commentnum < 100) {
                        btnContent.setText("评论("+commentnum+")");
                    } else {
                        btnContent.setText("评论(99+)");
                    }
                    int collectnums=NumberHelper.stringToInt(resultBean.getCollectnums());
                    // A count of 0 leaves the flag and icon as they are, so this request can only
                    // turn the collected state on.
                    if (collectnums>0) {
                        collectFlag=true;
                        Drawable drawable = getResources().getDrawable(R.drawable.tool_favour_focus);
                        btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(MainActivity.this, error.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the toggled collect state for the current course. The button flips at once, and the
     * callback restores it if the server refuses.
     */
    private void doCollect() {
        String param="";
        Drawable drawable=null;
        // The flag and icon flip before the request is sent, and a failed or rejected request
        // changes them back. "1" is sent when becoming collected, "2" when un-collecting.
        if(!collectFlag){
            collectFlag=true;
            param="1";
            drawable=getResources().getDrawable(R.drawable.tool_favour_focus);
        }else{
            collectFlag=false;
            param="2";
            drawable=getResources().getDrawable(R.drawable.tool_favour_noraml);
        }
        btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        mAbHttpUtil=AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        params.put("id",learn_id);
        params.put("user_id",user_id);
        params.put("collectFlag",param);
        // This captures the state being requested, so the callback undoes exactly this toggle. For
        // example, after tapping from uncollected, requested is true and a failure calls
        // setCollectState(false).
        final boolean requested=collectFlag;
        String url="https://learning.example:17000/v3/knowledge/knowledge_doCollect";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // A response that OnSucessParamTool rejects is treated like a failure and reverts
                // the toggle, but without a toast.
                if(!OnSucessParamTool.onSucessResult(MainActivity.this,content)){
                    setCollectState(!requested);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
               setCollectState(!requested);
               AbToastUtil.showToast(MainActivity.this,error.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Keeps collectFlag and the button icon in step, so the next doCollect toggles from the state
     * actually shown.
     */
    private void setCollectState(boolean flag){
        collectFlag=flag;
        Drawable drawable=getResources().getDrawable(flag?R.drawable.tool_favour_focus:R.drawable.tool_favour_noraml);
        btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected void onDestroy() {
        // The service is stopped only while it is not prepared, so prepared playback keeps running
        // after this screen closes.
        mPlayView.pause();
        if(!MusicService.is_prepare){
            stopService(new Intent(mcontext, MusicService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The argument is in milliseconds despite the name. Exactly 0 returns "00:00" directly, while
     * 500 becomes secToTime(0) and 125000 becomes secToTime(125).
     */
    public static String formatSecondTime(int second) {
        String iTime="";
       if(second == 0){
          return "00:00";
       }else{
           iTime = DateHelper.secToTime(second/1000);
       }
        return iTime;
    }



}
