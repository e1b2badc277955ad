/*
 * Plays the lessons of one course and records progress. onCreate reads the extras, builds the
 * views, then requests the course detail. A successful reply fills the catalog, builds play
 * addresses from each lesson and starts playback. mPlayPosition indexes lessonList and links the
 * catalog, the player and the history store. Progress is saved when the user switches lessons and
 * on destroy. A completed lesson is marked done and reported to the server.
 */
package com.galravel.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.LearnDetailBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ObjectUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.player.video.FibrlinkVideoPlayer;
import com.galravel.player.video.VideoContent;
import com.galravel.tools.OnSucessParamTool;
import com.github.ybq.android.spinkit.SpinKitView;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.ArrayList;
import java.util.List;

/**
 * As the catalog's item click listener, this activity receives taps on lessons in onItemClick.
 */
public class VideoActivity extends GSYBaseActivityDetail<FibrlinkVideoPlayer> implements VideoContent.MItemClickListener{

    static final String LOG_TAG = "VideoActivity";

    //AbHttp实例
    private AbHttpUtil mAbHttpUtil = null;
    //Activity跳转参数
    private String learn_id;
    private String learn_name;
    private String lesson_id;
    private String user_id;
    /**
     * Zero-based index into lessonList. The "position" extra is one-based, so 3 becomes 2.
     */
    private int mPlayPosition;
    private String mCurrentVideoPath;
    private String mCurrentVideoName;
    /**
     * Start offset from the "startpos" extra, passed to setSeekOnStart.
     */
    private long mCurrentPosition = 0;
    //SESSIONID
    private String token;
    private LearnService learnService;
    private PlayHistoryService dbService;
    private ResourceCountHttp countServer;
    //播放地址集合
    private List<Lesson> lessonList = new ArrayList<>();

    //加载控件
    private RelativeLayout loadingLayout;
    private SpinKitView loadingView;
    private TextView resultText;
    //课程介绍和列表控件
    private FibrlinkVideoPlayer videoPlayer;
    private VideoContent mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView passes the ids read by parseIntent, and loadNetDate needs
        // learn_id and the loading views.
        super.onCreate(savedInstanceState);
        //1.解析参数
        parseIntent(getIntent());
        //2.初始化播放器窗口
        initView(R.layout.video_fibrlink_player);
        //3.加载网络数据
        loadNetDate();
    }

    //解析Intent数据
    private void parseIntent(Intent intent) {
        //1.初始化自定义DBSERVER接口
        this.learnService=new LearnService(this);
        this.dbService=new PlayHistoryService(this);
        this.countServer=new ResourceCountHttp(this);
        //2.获取SESSIONID
        SharedPreferences preferences = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        // Null when no session is stored. Concatenating null then appends the text "null" as the
        // token.
        token=preferences.getString("JSESSIONID",null);
        //3.初始化Bundle参数
        this.user_id = intent.getExtras().getString("user_id","");
        this.learn_name = intent.getExtras().getString("learn_name", "");
        this.learn_id = intent.getExtras().getString("learn_id", "0");
        this.lesson_id = intent.getExtras().getString("lesson_id", "");
        this.mPlayPosition = intent.getExtras().getInt("position", 1)-1;
        // Only the first entry of video_path is used. It becomes the URL in the option builder.
        this.mCurrentVideoPath = intent.getExtras().getStringArray("video_path")[0] +"?token="+ token;
        this.mCurrentVideoName = intent.getExtras().getString("video_name");
        this.mCurrentPosition = intent.getExtras().getLong("startpos", 0);
    }

    private void initView(int rootID) {
        RelativeLayout rootlayout = (RelativeLayout) LayoutInflater.from(this).inflate(rootID, null);
        this.videoPlayer = rootlayout.findViewById(R.id.detail_player);
        this.loadingLayout = rootlayout.findViewById(R.id.loadingLayout);
        this.loadingView = rootlayout.findViewById(R.id.loadingView);
        this.resultText = rootlayout.findViewById(R.id.resultText);
        this.mContentView = rootlayout.findViewById(R.id.video_content);
        //初始化详细信息和播放目录
        mContentView.initParame(user_id,learn_id,learn_name,rootlayout);
        mContentView.setmItemClickListener(this);
        setContentView(rootlayout);
        // In fullscreen, back goes to clickForFullScreen; otherwise the activity closes.
        this.videoPlayer.getBack().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    clickForFullScreen();
                } else {
                    finish();
                }
            }
        });
    }

    private void loadNetDate() {
        //1.创建AbHttp实例
        if (mAbHttpUtil == null) {    //取单例
            // The shared instance is reused, and its timeout is set to 20000 ms, which is 20 s.
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        //2.封装请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("id", learn_id);
        //3.执行请求
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_toLearnDetail", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // onStart shows the spinner and onFinish hides it.
                showLoading();
            }

            // 成功返回
            @Override
            public void onSuccess(int statusCode, String content) {
                //1.请求参数错误判断
                if(OnSucessParamTool.onSucessResult(VideoActivity.this,content)){
                    LearnDetailBean bean = GsonUtils.fromJson(content, LearnDetailBean.class);
                    if (bean != null) {
                        Learn detail = bean.getDetail();
                        // Shown even when the detail is null, so the catalog can still appear.
                        mContentView.setVisibility(View.VISIBLE);
                        //加载介绍
                        if((null!=bean.getDetail())){
                            mContentView.loadIntroduce(detail);
                        }
                        //加载目录
                        boolean falg=mContentView.loadCatalog(bean.getLessonList(),mPlayPosition);
                        // Playback starts only when loadCatalog accepts the list at mPlayPosition.
                        if(falg){
                            // Appends to the list. loadNetDate runs once, from onCreate, so the
                            // list holds a single copy.
                            lessonList.addAll(bean.getLessonList());
                            //初始化播放地址
                            initPlayerUris();
                            //保存学习记录到数据库
                            if (detail != null) {
                                // The detail is marked with type 1 before it is saved together
                                // with its lessons.
                                detail.setType(1);
                                learnService.saveLearnLesson(detail,bean.getLessonList());
                            }
                            AbLogUtil.d(VideoActivity.class,"SAVE LEARNINF0 SUCCESS!");
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Stops the spinner and shows the result text, leaving the loading layout visible.
                loadingView.getIndeterminateDrawable().stop();
                resultText.setVisibility(View.VISIBLE);
                AbToastUtil.showToast(VideoActivity.this, error.getMessage());
            }
        });

    }

    /**
     * Copies each lesson so that lessonList keeps the original paths and ids. Each copy gets the
     * media server base plus its path plus "?token=" and the token. For example, "/a.mp4" with
     * token T becomes base + "/a.mp4?token=T". enter_url is always rewritten; the other quality
     * URLs are rewritten only when non-blank.
     */
    private void initPlayerUris() {
        List<Lesson> playUrls = new ArrayList<>();
        try {
            for (Lesson lesson : lessonList) {
                Lesson d = new Lesson();
                ObjectUtils.copyProperties(lesson, d);
                d.setEnter_url("http://media.learning.example:19833" + lesson.getEnter_url() +"?token="+ token);  //封装数据地址
                if(!StringUtils.isBlank(lesson.getQingxiurl())){
                    d.setQingxiurl("http://media.learning.example:19833" + lesson.getQingxiurl() +"?token="+ token);  //封装数据地址
                }
                if(!StringUtils.isBlank(lesson.getGaoqing())){
                    d.setGaoqing("http://media.learning.example:19833" + lesson.getGaoqing() +"?token="+ token);  //封装数据地址
                }
                if(!StringUtils.isBlank(lesson.getChaoqing())){
                    d.setChaoqing("http://media.learning.example:19833" + lesson.getChaoqing() +"?token="+ token);  //封装数据地址
                }
                playUrls.add(d);
            }
            // Any exception while copying or starting playback is caught; the user then sees a
            // toast and nothing plays.
            videoPlayer.setUp(playUrls,false,mPlayPosition);
            //3.设置播放参数
            initVideoBuilderMode();
            //4.开始播放
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            AbToastUtil.showToast(this, "初始化视频信息出错!");
        }
    }

    /**
     * 是否启动旋转横屏，true表示启动自动根据方向旋转为横屏，false表示关闭
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public FibrlinkVideoPlayer getGSYVideoPlayer() {
        // When a fullscreen player exists it is the active one, so the base class works on it and
        // not on the inline player.
        if (videoPlayer.getFullWindowPlayer() != null) {
            return (FibrlinkVideoPlayer) videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setImageResource(R.drawable.loading_video_default);
        //2.设置播放器参数
        return new GSYVideoOptionBuilder()
                .setThumbImageView(cover)
                .setUrl(mCurrentVideoPath)
                .setCacheWithPlay(false)
                .setVideoTitle(mCurrentVideoName)
                .setIsTouchWiget(true)  //是否可以滑动调整
                .setRotateViewAuto(false)  //是否根据视频尺寸自动选择横竖屏
                .setLockLand(false)        //是否需要锁定屏幕播放随系统自动横竖屏
                .setShowFullAnimation(false)   //全屏动画
                .setNeedLockFull(false)    //是否全屏锁定屏幕
                .setSeekRatio(1)        //快进播放
                .setSeekOnStart(mCurrentPosition);     //是否接着从上次的地址进度继续播放
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public void onItemClick(int order) {
        if (videoPlayer != null) {
            //1.记录当前集数播放进度到数据库
            long playposition = videoPlayer.getCurrentPositionWhenPlaying();
            // order is also a zero-based index into lessonList.
            Lesson currentLesson = lessonList.get(mPlayPosition);
            this.dbService.updatePlayHistory(this.learn_id, currentLesson, 0, playposition);
            //2.播放点击的集数，从本地记录的进度开始
            Lesson newLesson = lessonList.get(order);
            PlayHistoryTable record = this.dbService.getPlayLeesonBean(newLesson.getId());
            long startPostion = 0;
            if (record != null) {
                startPostion = record.getPosition();
            }
            videoPlayer.playBy(order, startPostion);
            //3.更新播放位移
            mPlayPosition = order;
        }
    }

    @Override
    public void onAutoComplete(String url, Object... objects){
        // The player supplies two ints: the finished index and the next play position. Other types
        // make the casts throw.
        int playIndex = (int) objects[0];
        mPlayPosition = (int)objects[1];
        Debuger.printfLog(LOG_TAG,"第"+(playIndex+1)+"集播放完成");
        Lesson completeLesson=this.lessonList.get(playIndex);
        //1.播放完成，更新本地数据库的当前集数状态
        this.dbService.updatePlayHistory(this.learn_id,completeLesson,1,0);
        //2.上报播放完成
        this.countServer.playFinish(this.user_id,this.learn_id,completeLesson.getId());
        //3.刷新目录
        mContentView.refreshCatalog(mPlayPosition);
    }

    @Override
    protected void onDestroy() {
        //1.记录当前集数播放进度到数据库
        if((null!=this.lessonList)&&(this.lessonList.size()>0)){
            Lesson currentLesson = lessonList.get(mPlayPosition);
            this.dbService.updatePlayHistory(this.learn_id, currentLesson, 0, videoPlayer.getCurrentPositionWhenPlaying());
        }
        super.onDestroy();
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.getIndeterminateDrawable().start();
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingView.getIndeterminateDrawable().stop();
    }

}
