/*
 * Runs the student side of a live training class: it plays the class stream and adds chat, likes,
 * online counts, a roll-call sign-in and an optional two-way audio/video link with the teacher.
 * onCreate builds the layout, binds views in initView and then calls getinfo, which reads the
 * intent extras. For live mode 2, getinfo first fetches an RTC token and joins the channel, and
 * only a successful join starts the websocket service and the player; any other mode starts both
 * at once. Websocket traffic comes back as RxBus events on channel 20019, and rxBusEvent turns it
 * into numbered messages for `handler`, which does the UI work. Three countdowns (roll call, link
 * invitation, link application) each run through a Handler, a Runnable and a shared counter field.
 * Player callbacks go through small listener classes that reach the activity through weak
 * references.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.aliyun.AliyunScreenMode;
import com.galravel.learningapp.activity.aliyun.AliyunVodPlayerView;
import com.galravel.learningapp.activity.aliyun.BrightnessDialog;
import com.galravel.learningapp.activity.aliyun.ControlView;
import com.galravel.learningapp.activity.aliyun.FixedToastUtils;
import com.galravel.learningapp.activity.aliyun.OnChangeQualityListener;
import com.galravel.learningapp.activity.aliyun.PlayParameter;
import com.galravel.learningapp.activity.aliyun.ScreenUtils;
import com.galravel.learningapp.activity.aliyun.TalkView;
import com.galravel.learningapp.activity.aliyun.dialog.AlivcShowMoreDialog;
import com.galravel.learningapp.activity.aliyun.tipsview.ErrorInfo;
import com.galravel.learningapp.activity.aliyun.voice.VoiceView;
import com.galravel.learningapp.activity.trainclass.adpter.LivingSpeakAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.LivingSpeakFullAdapter;
import com.galravel.learningapp.activity.trainclass.bean.LiveInfoBean;
import com.galravel.learningapp.activity.trainclass.bean.RtcBean;
import com.galravel.learningapp.activity.trainclass.util.rtc.AliRtcChatActivity;
import com.galravel.learningapp.activity.trainclass.util.rtc.ChartUserBean;
import com.galravel.learningapp.activity.trainclass.view.LivingIntroductView;
import com.galravel.learningapp.activity.trainclass.view.LivingtalkView;
import com.galravel.learningapp.activity.trainclass.view.RollDialog;
import com.galravel.learningapp.activity.trainclass.view.TalkPopupWindow;
import com.galravel.learningapp.activity.trainclass.view.TipsDialog;
import com.galravel.learningapp.activity.trainclass.websocket.ChatMessage;
import com.galravel.learningapp.activity.trainclass.websocket.JWebSocketClient;
import com.galravel.learningapp.activity.trainclass.websocket.JWebSocketClientService;
import com.galravel.learningapp.activity.trainclass.websocket.SignBean;
import com.galravel.learningapp.activity.trainclass.websocket.TalkBean;
import com.galravel.learningapp.activity.trainclass.websocket.TalkMessage;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * The activity is its own click listener, its own tab-change listener and the button listener of
 * the roll-call dialog, so one onbuttonClick serves both the sign-in dialog and the live-ended
 * dialog.
 */
public class TrainClassLivingActivity extends Activity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        RollDialog.ButtonClickListener {

    /**
     * Application object, cast to GlobalApplication; it supplies the logged-in user bean.
     */
    private GlobalApplication application;
    /**
     * Assigned in onCreate only when the application holds a user bean. Its id, name and company
     * name go into the sign, talk and RTC join payloads.
     */
    private User user;
    private Context mContext;
    /**
     * Live room id from the "liveId" extra. It is passed to the websocket service, used as the RTC
     * conference id and put into every chat, like and sign message.
     */
    private String liveid;
    /**
     * True only between accepting a link (the accept handler in showAllowDialog) and cancelRTC.
     * onRemoteTrackAvailableNotify subscribes to the teacher's tracks only while it is set.
     */
    private boolean talkstatusflag;
    /**
     * Teacher's RTC user id, taken from the data of websocket message types 30001 and 4000. Every
     * subscribe and remote-canvas call targets this id.
     */
    private String teaacherRtcId;
    /**
     * Live details deserialized from the "info" extra. getinfo dereferences it straight away, so
     * the extra has to be present.
     */
    private LiveInfoBean.LiveingInfoBean databean;
    private TextView etspeak;
    private TextView tvteachername, tvintroduct, tvtime, tvcontent, tvaddress, tvcode, tvpace, tvthumbs, tvspeak;
    //发言列表
    private ListView mrecyclerview, mRecyclerviewfull;
    private TextView tvthumbsnum, tvpersonsum, tv_unstart_title, tv_readyview;
    /**
     * Selected tab: 1 shows the chat view and 2 shows the introduction. updatePlayerViewMode reads
     * it to restore the right tab after returning to portrait.
     */
    private int type = 2;
    private RadioGroup mTabButtonGroup;
    private RelativeLayout rlcontainer;
    /**
     * Overlay that shows the online count and like count. It becomes visible once the room is
     * joined and RxBus codes 6 and 7 toggle it.
     */
    private View ll_info;

    //直播封面图片
    private RelativeLayout rl_unstart;

    private LinearLayout ll_tab;
    private ImageView tv_unstart;
    private LinearLayout view;
    private LivingIntroductView introductView;
    private LivingtalkView menuView;

    //全屏状态下弹框建议列表
    LivingSpeakFullAdapter fulladapter;
    //普通直播状态下弹框建议列表
    LivingSpeakAdapter adapter;

    /**
     * Time of the last accepted click, shared by the show-more, close and springbox listeners. A
     * click within 1000 ms of it is dropped, so a double tap cannot open two dialogs or run the
     * teardown twice.
     */
    private long oldTime;
    private long downloadOldTime;
    private TalkPopupWindow popupwindow;
    TipsDialog mTipsDialog;

    //是否加入可以建议房间
    private boolean joinflag;
    /**
     * Holds the dialog most recently built by showMore or showAllowDialog. Switching to portrait
     * dismisses it, and so does the invitation countdown when it expires.
     */
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Teacher id from the live details, used as the "to" field of every TalkBean sent to the
     * teacher.
     */
    private String teaacherId = "";
    /**
     * True only when allowlianmai equals 1. In landscape it decides whether the link ("more")
     * button and its view can show.
     */
    private boolean talkflag;
    /**
     * Null until a token request succeeds in initRtcdata, which only runs for live mode 2. It is
     * created at most once, and onDestroy leaves the channel and destroys it.
     */
    private AliRtcEngine mAliRtcEngine;
    //当前摄像头方向 默认为前置摄像头
    private int mtype = 1;
    //本地视频显示画布
    private SophonSurfaceView mLocalView;
    /**
     * Comment permission from the live details: 0 hides the text input and shows the tvspeak
     * label, and any other value shows the input.
     */
    private int allowrec;
    /**
     * RTC user id from the token response, sent as the data of talk messages 3000, 40001 and
     * 40002. addRemoteUser overwrites it with the uid of any remote user whose display name is
     * exactly "Teacher".
     */
    private String userId;
    /**
     * Last network state the player reported, switched between UnConnectInternet and Normal by the
     * net listener callbacks.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Set when the player reports ERROR_SERVER_POP_UNKNOWN; never cleared.
     */
    private boolean mIsTimeExpired = false;
    //防多端点击
    private boolean mshowmorebtn = true;
    /**
     * True after a teacher invitation (type 4000) and false after the user presses show-more.
     * While true, a failed permission check posts message 18 again, so the invitation check runs
     * once more after the request.
     */
    private boolean teacherflag = false;

    /**
     * Whenever any one of these is missing, all three are requested together; camera and
     * microphone serve the RTC preview and link.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the show-more path; case 18 passes the same value as a literal 2.
     */
    private static final int PERMISSION_REQ_ID = 2;

    /**
     * Must run after initView, because it writes into tv_unstart_title and the player view. The
     * order matters: live details are shown first, and only then does the method choose between
     * the RTC-join path and direct playback.
     */
    private void getinfo() {
        databean = (LiveInfoBean.LiveingInfoBean) getIntent().getSerializableExtra("info");
        liveid = getIntent().getStringExtra("liveId");
        teaacherId = databean.getTeacherId();
        // Only the value 1 enables linking; 0 or any other value leaves talkflag false.
        if (databean.getAllowlianmai() == 1) {
            talkflag = true;
        } else {
            talkflag = false;
        }

        // The player URL is a static field in PlayParameter, so when the live has no app path the
        // URL left there earlier is kept.
        if (databean.getAppLivePath() != null) {
            PlayParameter.PLAY_PARAM_URL = databean.getAppLivePath();
        }

        tv_unstart_title.setText(databean.getName());
        showintroductView(databean);
        //如果直播状态是实时就直接播放,并且创建websocket,如果是直播就先加入直播间在播放
        if (databean.getLivemode() == 2) {
            initRtcdata();
        } else {
            // joinflag is set before the service connects, so chat and like actions pass the join
            // check but still send nothing until `client` is non-null and open.
            joinflag = true;
            startJWebSClientService();
            bindService();
            ll_info.setVisibility(View.VISIBLE);
            initaliplayer();
        }
    }

    /**
     * Fills the introduction labels. Each label text starts with a five-character prefix that
     * textstyle colours, and the method applies the allowrec input rule.
     */
    private void showintroductView(LiveInfoBean.LiveingInfoBean databean) {
        mAliyunVodPlayerView.setlivingname(databean.getName());
        tvcode.setVisibility(View.GONE);
        textstyle(tvteachername, "主讲老师：" + databean.getLecturer());
        textstyle(tvintroduct, "讲师介绍：" + databean.getTeacherdesc());
        textstyle(tvtime, "开播时间：" + databean.getStarttime());
        textstyle(tvcontent, "直播介绍：" + databean.getBrief());
        textstyle(tvaddress, "主办单位：" + databean.getHostuniti());
        mAliyunVodPlayerView.setlivingname(databean.getName());
        allowrec = databean.getAllowrec();

        // The same allowrec rule is applied again in updatePlayerViewMode after every orientation
        // change.
        if (allowrec == 0) {
            etspeak.setVisibility(View.GONE);
            tvspeak.setVisibility(View.VISIBLE);
        } else {
            etspeak.setVisibility(View.VISIBLE);
            tvspeak.setVisibility(View.GONE);
        }
    }

    /**
     * The service, its binder and its websocket client are filled in asynchronously by
     * serviceConnection. They stay null until binding completes, which is why every send first
     * checks that `client` is non-null and open.
     */
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClient client;

    /**
     * Colours characters 0 to 5 black, which covers exactly a four-character Chinese label plus
     * its full-width colon, such as "主讲老师：". A value shorter than five characters would make
     * setSpan throw. EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the colour.
     */
    private void textstyle(TextView view, String value) {
        SpannableString spanString = new SpannableString(value);
        ForegroundColorSpan span = new ForegroundColorSpan(this.getResources().getColor(R.color.black));
        spanString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spanString);

    }

    /**
     * 启动服务(websocket客户端服务)
     */
    private void startJWebSClientService() {
        // The service is both started and bound, so it keeps running past unbindService in
        // onDestroy. The live id travels as the "liveid" extra, all lower case.
        Intent intent = new Intent(mContext, JWebSocketClientService.class);
        intent.putExtra("liveid", liveid);
        startService(intent);
    }

    /**
     * 绑定服务
     */

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type, so the service must run in this
            // process for getService to work.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            // The client reference is copied once at connect time; a client that the service
            // replaces later is not picked up here.
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if needed. onDestroy unbinds it inside a try block,
     * because unbindService throws IllegalArgumentException when no bind happened, as on the
     * failed-RTC path.
     */
    private void bindService() {
        bindService(new Intent(this, JWebSocketClientService.class), serviceConnection,
                BIND_AUTO_CREATE);
    }

    /**
     * Order matters here. requestWindowFeature must precede setContentView, the two tab views must
     * be added before initView searches inside them, and RxBus registration must come before
     * getinfo starts the flows that post events.
     */
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as this window is shown, so the stream does not dim
        // during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.trainclass_living, null);
        joinflag = false;
        introductView = new LivingIntroductView(this);
        menuView = new LivingtalkView(this);
        // Starts on the introduction tab, matching the initial type value of 2.
        menuView.setVisibility(View.GONE);
        view.addView(introductView);
        view.addView(menuView);
        setContentView(view);
        mContext = this;
        application = (GlobalApplication) getApplicationContext();
        if (application.getUserBean() != null) {
            user = application.getUserBean();
        }

        // Registers the @Subscribe method rxBusEvent for code 20019; onDestroy unregisters it.
        RxBus.get().register(this);
        initView();
        getinfo();
        addListener();
    }

    /**
     * Passing true to setNavigationBarVisible applies the immersive hide-navigation flags.
     * Autoplay is turned back on here after onStop disabled it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNavigationBarVisible(this, true);
        mIsInBackground = false;
        updatePlayerViewMode();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * Written in onResume and onStop to track whether the activity is in the foreground.
     */
    private boolean mIsInBackground = false;

    /**
     * Turns autoplay off before stopping the player, so the stream does not restart on its own
     * while the activity is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsInBackground = true;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Re-applies the layout when focus returns, because system dialogs and the keyboard can reset
     * the system UI flags set there.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }


    /**
     * The activity handles rotation itself, so the layout for the new orientation is rebuilt here
     * instead of by recreating the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    //根据直播屏幕的横竖屏设置不同的UI
    private void updatePlayerViewMode() {
        // Switches between the portrait layout (16:9 player, tabs, inline chat list) and the
        // landscape layout (full-screen player, overlay chat list, link button). The whole body is
        // skipped while the player view is null.
        rlcontainer.removeAllViewsInLayout();
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//如果为竖屏
                mrecyclerview.setVisibility(View.VISIBLE);
                mRecyclerviewfull.setVisibility(View.GONE);
                mAliyunVodPlayerView.showchatedit(false);
                reversal(false);
                ll_tab.setVisibility(View.VISIBLE);
                if (type == 1) {
                    menuView.setVisibility(View.VISIBLE);
                    introductView.setVisibility(View.GONE);
                } else {
                    introductView.setVisibility(View.VISIBLE);
                    menuView.setVisibility(View.GONE);
                }
                if (showMoreDialog != null) {
                    showMoreDialog.dismiss();
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height is 9/16 of the screen width, truncated to an int; for example, a width of
                // 1080 gives 607.5, which becomes 607.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (rl_unstart.getVisibility() == View.VISIBLE) {
                    FrameLayout.LayoutParams ll_unstartparams = (FrameLayout.LayoutParams) rl_unstart.getLayoutParams();
                    ll_unstartparams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    ll_unstartparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }


                FrameLayout.LayoutParams infoparams = (FrameLayout.LayoutParams) ll_info.getLayoutParams();
                // Margins are raw pixel values and the same in both orientations, so they do not
                // scale with screen density.
                infoparams.topMargin = 130;
                infoparams.leftMargin = 50;
                ll_info.setLayoutParams(infoparams);


                if (allowrec == 0) {
                    etspeak.setVisibility(View.GONE);
                    tvspeak.setVisibility(View.VISIBLE);
                } else {
                    etspeak.setVisibility(View.VISIBLE);
                    tvspeak.setVisibility(View.GONE);
                    // Adjust-resize is set only when input is allowed, so the layout shrinks above
                    // the keyboard while the user types.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                // Hiding the navigation bar is skipped on the devices listed in isStrangePhone.
                if (!isStrangePhone()) {
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//如果为横屏
                mrecyclerview.setVisibility(View.GONE);
                mRecyclerviewfull.setVisibility(View.VISIBLE);
                ll_tab.setVisibility(View.GONE);
                introductView.setVisibility(View.GONE);
                menuView.setVisibility(View.GONE);
                // With messages present, the overlay list is refreshed and a code-2 event goes out
                // on channel 20019. rxBusEvent in this class acts on it only when the event
                // carries a non-empty message.
                if (speaklist.size() > 0) {
                    initSpeakfullAdapter();
                    Entity entity = new Entity();
                    entity.setCode(2);
                    RxBus.get().send(20019, entity);
                }

                if (!isStrangePhone()) {
                    // Fullscreen plus immersive-sticky flags hide the status and navigation bars;
                    // a swipe brings them back only briefly.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                FrameLayout.LayoutParams infoparams = (FrameLayout.LayoutParams) ll_info.getLayoutParams();
                infoparams.topMargin = 130;
                infoparams.leftMargin = 50;
                ll_info.setLayoutParams(infoparams);

                if (rl_unstart.getVisibility() == View.VISIBLE) {
                    FrameLayout.LayoutParams ll_unstartparams = (FrameLayout.LayoutParams) rl_unstart.getLayoutParams();
                    ll_unstartparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ll_unstartparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // The link button shows in landscape only when linking is allowed for this live.
                if (talkflag) {
                    mAliyunVodPlayerView.setMlivViewCanShow(true);
                    mAliyunVodPlayerView.getmTitleMore().setVisibility(View.VISIBLE);
                } else {
                    mAliyunVodPlayerView.setMlivViewCanShow(false);
                    mAliyunVodPlayerView.getmTitleMore().setVisibility(View.GONE);
                }

                // The overlay chat input follows the same allowrec rule as the portrait input.
                if (allowrec == 0) {
                    mAliyunVodPlayerView.showchatedit(false);
                } else {
                    mAliyunVodPlayerView.showchatedit(true);
                }

            }
        }
    }


    /**
     * Countdown labels of the latest showAllowDialog. spacerunnable writes to tvspace1, so that
     * countdown may only start after showAllowDialog has set it.
     */
    private TextView tvspace, tvspace1;

    /**
     * Must run after introductView and menuView exist, because most look-ups search inside them.
     * Both chat adapters receive the same speaklist instance, so one append feeds both lists once
     * each adapter is notified.
     */
    public void initView() {
        talkstatusflag = false;
        ll_tab = findViewById(R.id.ll_tab);
        ll_info = findViewById(R.id.ll_info);
        tvteachername = introductView.findViewById(R.id.tv_teachername);
        tvintroduct = introductView.findViewById(R.id.tv_teacherintroduct);
        tvtime = introductView.findViewById(R.id.tv_time);
        tvcontent = introductView.findViewById(R.id.tv_content);
        tvaddress = introductView.findViewById(R.id.tv_address);
        tvcode = introductView.findViewById(R.id.tv_code);

        tvpace = menuView.findViewById(R.id.tv_face);
        tvthumbs = menuView.findViewById(R.id.tv_thumbsup);
        etspeak = menuView.findViewById(R.id.et_speak);
        tvspeak = menuView.findViewById(R.id.tv_speak);
        mrecyclerview = menuView.findViewById(R.id.mrecyclerview);
        tvthumbsnum = findViewById(R.id.tv_thumpnum);
        tvpersonsum = findViewById(R.id.tv_personsum);

        rlcontainer = (RelativeLayout) menuView.findViewById(R.id.rl_container);
        rl_unstart = (RelativeLayout) findViewById(R.id.rl_unstart);
        tv_unstart = (ImageView) findViewById(R.id.tv_unstart);
        tv_unstart_title = (TextView) findViewById(R.id.tv_unstart_title);
        tv_readyview = (TextView) findViewById(R.id.tv_readyview);
        mTabButtonGroup = (RadioGroup) findViewById(R.id.radio_detail_btgroup);

        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // The landscape chat list belongs to the player view, not to this layout, which is why
        // updatePlayerViewMode switches visibility between the two lists.
        mRecyclerviewfull = mAliyunVodPlayerView.getmListView();
        mRecyclerviewfull.setVisibility(View.GONE);
        adapter = new LivingSpeakAdapter(this, speaklist);
        mrecyclerview.setAdapter(adapter);
        // Scrolls to the end of the list; speaklist is empty at this point, so the position is 0.
        mrecyclerview.setSelection(speaklist.size());
        fulladapter = new LivingSpeakFullAdapter(this, speaklist);
        mRecyclerviewfull.setAdapter(fulladapter);
        mRecyclerviewfull.setSelection(speaklist.size());


        // One RollDialog serves both the roll-call sign-in and the live-ended notice; current_time
        // tells onbuttonClick which of the two is showing.
        dialog = new RollDialog(this, R.style.CustomDialog);
        mTipsDialog = new TipsDialog(this, R.style.CustomDialog);
        dialog.setButtonClickListener(this);
        // Small window inside the player's talk view that shows the teacher's camera when a screen
        // share takes the main frame; handler cases 12 and 13 toggle it.
        mFrameLayout = mAliyunVodPlayerView.getmTalkView().getMtalkteacherview();
        mAliyunVodPlayerView.setBackground(mContext.getResources().getDrawable(R.mipmap.moren));
        rl_unstart.setVisibility(View.VISIBLE);
        // The cover hides the player until initaliplayer runs; on the RTC path it stays up while
        // the channel join is in progress.
        rl_unstart.setBackground(mContext.getResources().getDrawable(R.mipmap.moren));
    }

    /**
     * Chat feed appended by rxBusEvent for type 1 messages and shown by both adapters. Nothing in
     * this class removes entries.
     */
    List<ChatMessage> speaklist = new ArrayList<>();

    /**
     * Hides the cover and plays PLAY_PARAM_URL as a local URL source. The maximum delay is 5000
     * ms, or 100 ms when the URL starts with "artp", so that kind of stream is played with far
     * less buffering.
     */
    private void initaliplayer() {
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        // Keeps the player surface below other surfaces, so the RTC surfaces set on top in
        // initLocalView stay visible over it.
        mAliyunVodPlayerView.getPlayerView().setZOrderOnTop(false);
        rl_unstart.setVisibility(View.GONE);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayParameter.PLAY_PARAM_URL);

        int maxBufferMIn = 5000;
        if (PlayParameter.PLAY_PARAM_URL.startsWith("artp")) {
            maxBufferMIn = 100;
        }

        if (mAliyunVodPlayerView != null) {
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            playerConfig.mMaxDelayTime = maxBufferMIn;
            // SEI must be enabled for the player to call MyOnSeiDataListener.
            playerConfig.mEnableSEI = true;
            mAliyunVodPlayerView.setPlayerConfig(playerConfig);
            mAliyunVodPlayerView.setLocalSource(urlSource);
        }

    }

    /**
     * Wires the UI controls and player callbacks. Each player listener is a small wrapper holding
     * the activity weakly, so the player view does not keep a finished activity reachable.
     */
    private void addListener() {
        etspeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 0 opens the comment popup; the popup posts its text back to `handler` as
                // message 2.
                Message.obtain(handler, 0).sendToTarget();
            }
        });
        tvthumbs.setOnClickListener(this);
        tvpace.setOnClickListener(this);
        mTabButtonGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.pic).setOnClickListener(this);

        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));

        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

        mAliyunVodPlayerView.setmOutOnShowCloseClickListener(new MyCloseClickLisener(this));
        mAliyunVodPlayerView.setmOnShowSpringboxClickListener(new MyShowSpringboxClickLisener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        // The player view starts at the activity's current brightness, so its brightness control
        // begins from the real value.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setSeiDataListener(new MyOnSeiDataListener(this));

        mAliyunVodPlayerView.enableNativeLog();

        tv_unstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the cover leaves the screen; onDestroy then releases the player,
                // the RTC engine and the service binding.
                finish();
            }
        });
    }

    /**
     * Sign-in time from the last roll-call message (type 2001); onbuttonClick sends it back in the
     * sign message.
     */
    private String date = "";

    /**
     * Dispatches events on code 20019 by their own code. 2 refreshes the overlay list, 3 sends a
     * like, 4 opens the comment popup, 5 carries a websocket JSON message, 6 and 7 show or hide
     * the info overlay, and 10 hides the ready text after 100 ms.
     */
    @Subscribe(code = 20019)
    public void rxBusEvent(Entity result) {

        if (result != null) {
            if (result.getCode() == 2) {//添加直播弹幕建议
                if (result.getMsg() != null) {
                    if (!result.getMsg().equals("")) {
                        initSpeakfullAdapter();
                    }
                }
            } else if (result.getCode() == 3) {//点赞按钮
                if (joinflag) {
                    // resultBean and bean are shared fields that each send mutates in place, so
                    // their content is whatever the last send wrote.
                    resultBean.setType(1);
                    bean.setType(2);
                    bean.setContent("");
                    bean.setLiveId(liveid);
                    resultBean.setData(bean);
                    if (client != null) {
                        if (client.isOpen()) {
                            jWebSClientService.sendMessage(resultBean);
                        }
                    }
                } else {
                    AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                }
            } else if (result.getCode() == 4) {//弹出建议输入框
                Message.obtain(handler, 0).sendToTarget();
            } else if (result.getCode() == 5) {
                if (result.getMsg() != null) {
                    if (!result.getMsg().equals("")) {
                        // Untyped data is parsed into a Map or a boxed number, and Gson gives JSON
                        // numbers as Double. That is why the counts below are cast to Double and
                        // then truncated to int.
                        ChatMessage chatMessage = GsonUtils.fromJson(result.getMsg(), ChatMessage.class);
                        // Type 1 is a chat entry: it is appended and the lists refresh through
                        // case 5. When its inner type is 2, the like count is updated too; for
                        // example, data {"type":2,"zanNum":15} sets numthumbs to 15 and case 7
                        // shows "15".
                        if (chatMessage.getType() == 1) {
                            if (chatMessage.getData() != null) {
                                Map map = (Map) chatMessage.getData();
                                speaklist.add(chatMessage);
                                Message.obtain(handler, 5).sendToTarget();
                                if (((Double) map.get("type")).doubleValue() == 2) {
                                    numthumbs = (int) (((Double) map.get("zanNum")).doubleValue());
                                    Message.obtain(handler, 7).sendToTarget();
                                }
                            }
                        } else if (chatMessage.getType() == 1001) {
                            usernum = (int) (((Double) chatMessage.getData()).doubleValue());
                            Message.obtain(handler, 6).sendToTarget();
                        } else if (chatMessage.getType() == 1002) {
                            Map map = (Map) chatMessage.getData();
                            if (chatMessage.getData() != null) {
                                usernum = (int) (((Double) map.get("userNum")).doubleValue());
                                numthumbs = (int) (((Double) map.get("zanNum")).doubleValue());
                                Message.obtain(handler, 8).sendToTarget();
                            }
                        } else if (chatMessage.getType() == 1003) {
                            usernum = (int) (((Double) chatMessage.getData()).doubleValue());
                            Message.obtain(handler, 6).sendToTarget();
                        } else if (chatMessage.getType() == 2001) {
                            // Type 2001 starts a roll call; its date is stored for the sign-in
                            // reply.
                            date = chatMessage.getDate();
                            Message.obtain(handler, 11).sendToTarget();
                        } else if (chatMessage.getType() == 20021) {
                            Message.obtain(handler, 9).sendToTarget();
                        } else if (chatMessage.getType() == 20022) {
                            Message.obtain(handler, 10).sendToTarget();
                        } else if (chatMessage.getType() == 30001) {
                            Message.obtain(handler, 4).sendToTarget();
                            teaacherRtcId = (String) chatMessage.getData();
                        } else if (chatMessage.getType() == 30002) {
                            Message.obtain(handler, 14).sendToTarget();
                        } else if (chatMessage.getType() == 4000) {
                            teacherflag = true;
                            Message.obtain(handler, 18).sendToTarget();
                            teaacherRtcId = (String) chatMessage.getData();
                        } else if (chatMessage.getType() == 5000) {
                            Message.obtain(handler, 16).sendToTarget();
                        } else if (chatMessage.getType() == 6000) {
                            Message.obtain(handler, 17).sendToTarget();
                        }
                    }
                }

            } else if (result.getCode() == 6) {//初始化页面展示
                ll_info.setVisibility(View.VISIBLE);
            } else if (result.getCode() == 7) {//初始化页面消失
                ll_info.setVisibility(View.GONE);
            } else if (result.getCode() == 10) {
                // The 100 ms delay lets the ready text hide only after the current event has been
                // handled.
                handler.sendEmptyMessageDelayed(19, 100);
            }
        }

    }

    /**
     * Pushes the shared list into the portrait adapter; an empty list leaves the adapter
     * untouched.
     */
    private void initSpeakAAdapter() {
        if (speaklist.size() > 0) {
            adapter.setmChatMessageList(speaklist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the navigation bar with immersive-sticky, so it returns only briefly on a swipe.
     */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Refreshes the landscape adapter when there are messages, and hides the navigation bar in
     * every case, because the overlay list is shown full screen.
     */
    private void initSpeakfullAdapter() {
        if (speaklist.size() > 0) {
            fulladapter.setmChatMessageList(speaklist);
            fulladapter.notifyDataSetChanged();
        }
        hideBottomUIMenu();
    }

    /**
     * Counters written by rxBusEvent and drawn by handler cases 6, 7 and 8.
     */
    private int usernum, numthumbs;
    /**
     * Roll-call counter. 60 starts a countdown, 1 (set on sign-in) makes the next tick reach 0 and
     * stop, and -1 marks the live-ended dialog for onbuttonClick.
     */
    private int current_time = 60;
    private RollDialog dialog;

    /**
     * Main-looper dispatcher keyed by msg.what. Event code and engine callbacks post here, so view
     * changes and dialogs run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://弹出评论框
                    // A new popup is made every time; it gets `handler` so it can post message 2
                    // carrying the text under "inputContent".
                    popupwindow = new TalkPopupWindow(TrainClassLivingActivity.this, handler);
                    popupwindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM, 0, 0);

                    break;
                case 2://用户发言
                    if (joinflag) {
                        String content = msg.getData().getString("inputContent");
                        // The text goes through ShareTools.decodeUnicode before it is sent, and
                        // the chat message is built with content type 1.
                        content = ShareTools.decodeUnicode(content);

                        resultBean.setType(1);
                        bean.setType(1);
                        bean.setContent(content);
                        bean.setLiveId(liveid);
                        resultBean.setData(bean);
                        if (client != null) {
                            if (client.isOpen()) {
                                jWebSClientService.sendMessage(resultBean);
                            }
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "没有加入房间，无法发送消息");
                    }
                    break;
                case 4:
                    // Switches to full screen first when the player is small, then opens the
                    // accept dialog in mode 1.
                    if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                        mAliyunVodPlayerView.fullscreen();
                        showAllowDialog(1);
                    } else {
                        showAllowDialog(1);
                    }
                    break;
                case 5:
                    // Only the list currently visible is refreshed; the hidden one catches up on
                    // its next refresh after a rotation.
                    if (mRecyclerviewfull.getVisibility() == View.VISIBLE) {
                        initSpeakfullAdapter();
                    }
                    if (mrecyclerview.getVisibility() == View.VISIBLE) {
                        initSpeakAAdapter();
                    }
                    break;
                case 6:
                    tvpersonsum.setText(usernum + "人");
                    break;
                case 7:
                    tvthumbsnum.setText(numthumbs + "");
                    break;
                case 8:
                    tvpersonsum.setText(usernum + "人");
                    tvthumbsnum.setText(numthumbs + "");
                    break;
                case 9:
                    AbToastUtil.showToast(mContext, "点到成功");
                    break;
                case 10:
                    AbToastUtil.showToast(mContext, "点到失败");
                    break;
                case 11:
                    // The check keeps a second roll-call message from restarting a countdown that
                    // is already on screen.
                    if (!dialog.isShowing()) {
                        showDialog();
                    }

                    break;
                case 12:
                    // Cases 12 and 13 are posted by updateRemoteDisplay to show or hide the
                    // teacher's small camera window.
                    mFrameLayout.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    mFrameLayout.setVisibility(View.GONE);
                    break;
                case 14:
                    mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                    // Setting apply_time to 1 and scheduling a tick makes the application
                    // countdown reach 0 on its next run, which restores the button text and
                    // enables it.
                    apply_time = 1;
                    Message message = new Message();
                    message.what = 1;
                    applyhandler.sendMessage(message);
                    mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                    // A visible link frame means the link was live, so the whole link is torn down
                    // and the player restarts. Otherwise nothing was connected and only the
                    // rejection toast shows.
                    if (mAliyunVodPlayerView.getmFrameLayout().getVisibility() == View.VISIBLE) {
                        cancelRTC();
                        mAliyunVodPlayerView.getmFrameLayout().removeAllViews();
                        mFrameLayout.removeAllViews();
                        mAliyunVodPlayerView.getmTalkView().getTeacher_view().removeAllViews();
                        mAliyunVodPlayerView.getmFrameLayout().setVisibility(View.GONE);
                        mAliyunVodPlayerView.getmTalkView().setVisibility(View.GONE);
                        reversal(false);
                        mAliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                        mAliyunVodPlayerView.setVideoMuteMode(false);
                        mAliyunVodPlayerView.reTry();
                        AbToastUtil.showToast(mContext, "连麦出现错误");
                    } else {
                        AbToastUtil.showToast(mContext, "老师拒绝了您的连麦");
                    }
                    break;
                case 15:
                    // Posted 1000 ms after showTalkDialog, so the tips dialog stays on screen for
                    // about one second.
                    if (mTipsDialog != null) {
                        if (mTipsDialog.isShowing()) {
                            mTipsDialog.dismiss();
                        }
                    }
                    break;
                case 16:
                    // Teardown when the teacher ends the link: stop the camera preview, unpublish,
                    // clear all RTC surfaces, hide the talk views and camera switch, then show,
                    // unmute and restart the player.
                    mAliRtcEngine.stopPreview();
                    mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                    mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                    cancelRTC();
                    mAliyunVodPlayerView.getmFrameLayout().removeAllViews();
                    mFrameLayout.removeAllViews();
                    mAliyunVodPlayerView.getmTalkView().getTeacher_view().removeAllViews();
                    mAliyunVodPlayerView.getmFrameLayout().setVisibility(View.GONE);
                    mAliyunVodPlayerView.getmTalkView().setVisibility(View.GONE);
                    reversal(false);
                    mAliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                    mAliyunVodPlayerView.setVideoMuteMode(false);
                    mAliyunVodPlayerView.reTry();
                    break;
                case 17:
                    // Like case 11, the live-ended dialog opens only when the shared dialog is not
                    // already showing.
                    if (!dialog.isShowing()) {
                        showcloseDialog();
                    }

                    break;
                case 18:
                    /**授权**/
                    if (checkSelfPermission(REQUESTED_PERMISSIONS[0], 2)
                            && checkSelfPermission(REQUESTED_PERMISSIONS[1], 2)
                            && checkSelfPermission(REQUESTED_PERMISSIONS[2], 2)) {

                        if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                            mAliyunVodPlayerView.fullscreen();
                            showAllowDialog(2);
                        } else {
                            showAllowDialog(2);
                        }
                    }

                    break;
                case 19:
                    // Hides the "joining room" text once the stream is ready.
                    if (tv_readyview.getVisibility() == View.VISIBLE) {
                        tv_readyview.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    };
    /**
     * Reusable chat or like envelope (type 1) and its content; each send path overwrites the type,
     * content and live id before sending.
     */
    private TalkMessage resultBean = new TalkMessage();
    private TalkMessage.TalkContent bean = new TalkMessage.TalkContent();


    /**
     * Roll-call tick. The counter drops before the message is shown, so after showDialog sets 60
     * the first tick, one second later, shows 59. The dialog closes when the counter reaches 0,
     * sixty ticks after the start.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            current_time--;
            dialog.setMessage("老师点名了，请在"+current_time+"秒内签到");
            dialog.setMsg("我到了");
            dialog.show();
            // Any value other than 0 keeps ticking; the sign button sets 1 so the next tick ends
            // the countdown.
            if (current_time != 0) {
                dialoghandler.postDelayed(this, 1000);
            } else {
                dialog.dismiss();
                dialoghandler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * Message 1 starts the roll-call countdown with its first tick one second later.
     */
    Handler dialoghandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialoghandler.postDelayed(runnable, 1000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Seconds left to answer an invitation or acceptance before it is ignored on its own.
     */
    private int space_time = 30;

    /**
     * Invitation tick that writes "N秒后忽略" into tvspace1. At 0 it closes the dialog and sends talk
     * message 40002, the same message the ignore button sends.
     */
    Runnable spacerunnable = new Runnable() {
        @Override
        public void run() {
            space_time--;
            tvspace1.setText(space_time + "秒后忽略");
            if (space_time != 0) {
                spacehandler.postDelayed(this, 1000);
            } else {
                if (showMoreDialog != null) {
                    showMoreDialog.dismiss();
                    TalkBean resultBean = new TalkBean();
                    resultBean.setType(40002);
                    resultBean.setTo(teaacherId);
                    resultBean.setFrom(user.getId());
                    resultBean.setData(userId);
                    if (client != null) {
                        if (client.isOpen()) {
                            jWebSClientService.sendtalkMessage(resultBean);
                        }
                    }

                }

                spacehandler.removeCallbacks(spacerunnable);

            }
        }
    };

    /**
     * Message 1 schedules the first invitation tick after one second.
     */
    Handler spacehandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    spacehandler.postDelayed(spacerunnable, 1000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Seconds left on a pending link application; the voice button sets it to 60.
     */
    private int apply_time = 60;

    /**
     * Application tick. The voice button shows "申请中 60s", the first tick one second later shows
     * "申请中 59s", and at 0 the button returns to "申请连麦" and is enabled again.
     */
    Runnable applyrunnable = new Runnable() {
        @Override
        public void run() {
            apply_time--;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.getmTitleMore().setText("申请中 " + apply_time + "s");

                if (apply_time != 0) {
                    applyhandler.postDelayed(this, 1000);
                } else {
                    mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                    mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                    applyhandler.removeCallbacks(applyrunnable);
                }
            }

        }
    };

    /**
     * Message 1 schedules the first application tick after one second.
     */
    Handler applyhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    applyhandler.postDelayed(applyrunnable, 1000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Matches a fixed list of device codes. Because && binds tighter than ||, the manufacturer
     * tests apply only to the "V4" and "m1metal" entries. A match skips the system-UI flags in
     * updatePlayerViewMode.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || "V4".equalsIgnoreCase(Build.DEVICE)
                && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE)
                && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Set to null after onDestroy, so later callbacks that check for null do nothing.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    @Override
    protected void onDestroy() {
        // Countdown callbacks are cleared first, so no tick touches dialogs or views after
        // teardown.
        dialoghandler.removeCallbacksAndMessages(null);
        spacehandler.removeCallbacksAndMessages(null);
        applyhandler.removeCallbacksAndMessages(null);
        if (mAliRtcEngine != null) {
            // The engine leaves the channel before it is destroyed.
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine.destroy();
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        RxBus.get().unRegister(this);
        // unbindService throws when this activity never bound, for example when the RTC join
        // failed before bindService.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            finish();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The face button opens the same comment popup as the text field.
            case R.id.tv_face:
                Message.obtain(handler, 0).sendToTarget();
                break;
            case R.id.pic:
                // Opens AliRtcChatActivity as a separate screen.
                startActivity(new Intent(this, AliRtcChatActivity.class));
                break;
            case R.id.tv_thumbsup:
                // Sends a like (content type 2, empty content) through the shared envelope. Unlike
                // the RxBus code-3 path, a missing or closed socket also shows the toast.
                if (joinflag) {
                    resultBean.setType(1);
                    bean.setType(2);
                    bean.setContent("");
                    bean.setLiveId(liveid);
                    resultBean.setData(bean);
                    if (client != null) {
                        if (client.isOpen()) {
                            jWebSClientService.sendMessage(resultBean);
                        } else {
                            AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                    }

                } else {
                    AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                }
                break;
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Records the tab in `type`, so the portrait layout restores the same tab after rotation.
        switch (checkedId) {
            case R.id.raudio_tab_brif:
                type = 2;
                menuView.setVisibility(View.GONE);
                introductView.setVisibility(View.VISIBLE);
                break;
            case R.id.raudio_tab_catalog:
                type = 1;
                menuView.setVisibility(View.VISIBLE);
                introductView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onbuttonClick() {
        if (dialog != null) {
            // -1 means the dialog was the live-ended notice. The code-7 event on channel 20020
            // goes to other subscribers before this screen finishes.
            if (current_time == -1) {//当老师发送直播结束
                Entity entity = new Entity();
                entity.setCode(7);
                RxBus.get().send(20020, entity);
                dialog.dismiss();
                finish();
            } else {
                // Signing in sets current_time to 1, so the running countdown's next tick reaches
                // 0 and stops. The sign message (type 2002) carries the roll-call date and the
                // user's company, id and name.
                current_time = 1;
                SignBean bean = new SignBean();
                SignBean.SignDataBean signdata = new SignBean.SignDataBean();
                signdata.setCompanyName(user.getCompanyname_());
                signdata.setSignTime(date);
                signdata.setLiveId(liveid);
                signdata.setUserId(user.getId());
                signdata.setUserName(user.getName());
                bean.setType(2002);
                bean.setData(signdata);
                if (client != null) {
                    if (client.isOpen()) {
                        jWebSClientService.sendsignMessage(bean);
                    }
                }
            }
            dialog.dismiss();
        }
    }


    private void onPrepared() {
        // Called through MyPrepareListener when the stream is prepared.
        Toast.makeText(getApplicationContext(), "准备成功", Toast.LENGTH_LONG).show();
    }

    private void onNetUnConnected() {
        // Records the lost connection and tells the user; onReNetConnected resets the state to
        // Normal.
        currentError = ErrorInfo.UnConnectInternet;
        AbToastUtil.showToast(TrainClassLivingActivity.this, "无网络");

    }

    private void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
    }

    /**
     * 播放结束
     */
    private void onCompletion() {
        FixedToastUtils.show(getApplicationContext(), "播放结束");
    }

    private void onFirstFrameStart() {
        // Asks the player view for its debug info when the first frame renders.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.getAllDebugInfo();
        }
    }

    private void onChangeQualitySuccess(String finalQuality) {
        FixedToastUtils.show(getApplicationContext(), "切换清晰度成功");
    }


    /**
     * Package-private so the quality listener can reach it; shows a fixed failure toast whatever
     * the code or message.
     */
    void onChangeQualityFail(int code, String msg) {
        FixedToastUtils.show(getApplicationContext(), "切换清晰度失败");
    }

    private void onTimExpiredError() {
        AbToastUtil.showToast(this, "鉴权过期");

    }

    /**
     * Maps the 0–255 brightness to the window's 0–1 scale; for example, 128 becomes 128/255 ≈
     * 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    private void onError(com.aliyun.player.bean.ErrorInfo errorinfo) {
        // Error codes are compared by their numeric value.
        if (errorinfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            mIsTimeExpired = true;
        }
    }

    private AbHttpUtil mAbHttpUtil;

    /**
     * 初始化数据
     */
    private void initRtcdata() {
        // 初始化工具包
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // A 100 000 ms (100 s) timeout for the token request.
        mAbHttpUtil.setTimeout(100000);
        // 设置请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("room", liveid + "");
        if (user != null) {
            // The user parameter is company-name-id joined with hyphens; joinChannel later sends
            // the same string as the display name.
            params.put("user", user.getCompanyname_() + "-" + user.getName() + "-" + user.getId());
        }
        mAbHttpUtil.post("https://teacher.example:10510/teacher/live/getAliRtcToken",
                params, new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // OnSucessParamTool decides from the body whether the call succeeded;
                        // otherwise nothing more happens here.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            RtcBean bean = GsonUtils.fromJson(content, RtcBean.class);
                            if (bean != null) {
                                if (bean.getData() != null) {
                                    // Compatibility mode is set before the engine instance is
                                    // obtained.
                                    AliRtcEngine.setH5CompatibleMode(1);
                                    // The engine is built only once, so a repeated success
                                    // callback does not join a second time.
                                    if (mAliRtcEngine == null) {
                                        mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
                                        mAliRtcEngine.setRtcEngineEventListener(mEventListener);
                                        mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
                                        mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModeLandscapeLeft);

                                        AliRtcAuthInfo rtcAuthInfo = new AliRtcAuthInfo();
                                        rtcAuthInfo.setAppid(bean.getData().getAppid());//AppId
                                        rtcAuthInfo.setNonce(bean.getData().getNonce());
                                        rtcAuthInfo.setGslb(bean.getData().getGslb());
                                        rtcAuthInfo.setTimestamp(bean.getData().getTimestamp());//用户加入频道的时间戳
                                        rtcAuthInfo.setToken(bean.getData().getToken());
                                        rtcAuthInfo.setConferenceId(liveid);//频道ID号
                                        rtcAuthInfo.setUserId(bean.getData().getUserid());//用户ID
                                        userId = bean.getData().getUserid();

                                        // Auto publish and subscribe are off: publishing happens
                                        // in publishRTC and cancelRTC, and subscribing to the
                                        // teacher only while a link is active.
                                        mAliRtcEngine.setAutoPublishSubscribe(false, false);
                                        tv_readyview.setText("正在加入房间");
                                        // The join result arrives asynchronously in
                                        // onJoinChannelResult, which goes on to start playback.
                                        mAliRtcEngine.joinChannel(rtcAuthInfo, user.getCompanyname_() + "-" + user.getName() + "-" + user.getId());
                                    }
                                } else {
                                    // A response without data brings back the cover, clears its
                                    // image and shows the retry text.
                                    rl_unstart.setVisibility(View.VISIBLE);
                                    rl_unstart.setBackground(null);
                                    tv_readyview.setText("获取房间信息出错,请退出重试");
                                    AbToastUtil.showToast(mContext, "加入房间失败");
                                }
                            }
                        }

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Shows the exception message from the request failure as a toast.
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                });
    }

    /**
     * 启动本地预览
     */
    private void startPreview() {
        // Does nothing before the engine exists; preview exceptions are printed and ignored.
        if (mAliRtcEngine == null) {
            return;
        }

        try {
            mAliRtcEngine.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化本地view,此处的view，即需要展示视频的view
     *
     * @param mSophonSurfaceView
     */
    private void initLocalView(SophonSurfaceView mSophonSurfaceView) {

        // 设置SurfaceView透明
        mSophonSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // 将SurfaceView置于顶层
        mSophonSurfaceView.setZOrderOnTop(true);
        mSophonSurfaceView.setZOrderMediaOverlay(true);
        // The canvas binds this surface to the local camera track with automatic scaling.
        AliRtcEngine.AliVideoCanvas canvas = new AliRtcEngine.AliVideoCanvas();
        canvas.view = mSophonSurfaceView;
        canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        if (mAliRtcEngine != null) {
            // mtype is passed as the preferred camera. The reversal handlers set it to the opposite
            // of the current camera before switching, e.g. switching away from the front camera
            // stores 0.
            mAliRtcEngine.setPreCameraType(mtype);
            mAliRtcEngine.setLocalViewConfig(canvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }
    }

    private void removeLocalView(SophonSurfaceView mSophonSurfaceView) {
    }

    /**
     * Overload taking a request code, distinct from Activity.checkSelfPermission(String). It
     * returns true only when the permission is granted; otherwise it requests all three
     * permissions and, during a teacher invitation, posts message 18 so the check runs again.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            if (teacherflag) {
                Message.obtain(handler, 18).sendToTarget();
            }
            return false;
        }

        return true;
    }

    /**
     * 引擎事件回调接口实现
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {

        @Override
        public void onPublishChangedNotify(int errCode, boolean isPublish) {
            // Once local publishing succeeds, talk message 40001 tells the teacher the link is
            // live, with this client's RTC user id as data.
            if (isPublish && errCode == 0) {
                TalkBean resultBean = new TalkBean();
                resultBean.setType(40001);
                resultBean.setTo(teaacherId);
                resultBean.setFrom(user.getId());
                resultBean.setData(userId);
                if (client != null) {
                    if (client.isOpen()) {
                        jWebSClientService.sendtalkMessage(resultBean);
                    }
                }
            }
        }

        @Override
        public void onNetworkQualityProbeTest(AliRtcEngine.AliRtcNetworkQuality quality) {
            // Poor, Bad and VeryBad probe results show a warning toast on the UI thread; better
            // results are ignored.
            if (quality == AliRtcEngine.AliRtcNetworkQuality.Network_Poor
                    || quality == AliRtcEngine.AliRtcNetworkQuality.Network_Bad
                    || quality == AliRtcEngine.AliRtcNetworkQuality.Network_VeryBad) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AbToastUtil.showToast(mContext, "您的网络质量不好");

                    }
                });

            }

        }

        @Override
        public void onJoinChannelResult(int result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Result 0 runs the same startup as the non-RTC branch of getinfo: join flag,
                    // websocket service, info overlay and player. Any other result shows the retry
                    // text and the error code.
                    if (result == 0) {
                        joinflag = true;
                        startJWebSClientService();
                        bindService();
                        ll_info.setVisibility(View.VISIBLE);
                        initaliplayer();
                        showToast("加入房间成功");
                    } else {
                        tv_readyview.setText("获取房间信息出错,请退出重试");
                        showToast("加入频道失败 错误码: " + result);
                    }
                }
            });
        }

        @Override
        public void onOccurError(int error) {
            processOccurError(error);
        }

        @Override
        public void onSubscribeResult(String uid, int result,
                                      AliRtcEngine.AliRtcVideoTrack videoTrack,
                                      AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // Draws a result only for the teacher, only while the local link view exists and is
            // visible, and only when the teacher has audio.
            if (uid.equals(teaacherRtcId) && myLocalView != null && myLocalView.getVisibility() == View.VISIBLE) {
                if (mAliRtcEngine.getUserInfo(teaacherRtcId).isHasAudio()) {
                    updateRemoteDisplay(uid, audioTrack, videoTrack);
                }
            }
        }

        @Override
        public void onUnsubscribeResult(int errCode, String s) {
        }

    };

    private void processOccurError(int error) {
        // Only these two engine error codes lead to the exit dialog; other errors are ignored.
        switch (error) {
            case 16908812:
            case 33620229:
                noSessionExit(error);
                break;
        }
    }

    private void noSessionExit(final int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built on the UI thread because the engine reports errors from its
                // own thread. The button closes the shared RollDialog field and leaves through
                // onBackPressed.
                new AlertDialog.Builder(TrainClassLivingActivity.this)
                        .setTitle("ErrorCode : " + error)
                        .setMessage("发生错误，请退出房间")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .create().show();
            }
        });
    }

    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            // A user coming online only matters through addRemoteUser's display-name check.
            addRemoteUser(uid);
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
        }

        @Override
        public void onRemoteTrackAvailableNotify(String uid,
                                                 AliRtcEngine.AliRtcAudioTrack audioTrack,
                                                 AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // Subscribes only to the teacher, and only while linked, so available tracks before
            // the link starts are not pulled.
            if (uid.equals(teaacherRtcId) && talkstatusflag) {
                mAliRtcEngine.configRemoteCameraTrack(teaacherRtcId, true, true);
                mAliRtcEngine.configRemoteScreenTrack(teaacherRtcId, true);
                mAliRtcEngine.configRemoteAudio(teaacherRtcId, true);
                mAliRtcEngine.subscribe(teaacherRtcId);
            }

        }

        @Override
        public void onSubscribeChangedNotify(String uid,
                                             AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // Always passes "no" tracks for the teacher. updateRemoteDisplay then sets up no
            // canvas, both surfaces stay null, and case 13 hides the teacher's small window after
            // 100 ms.
            updateRemoteDisplay(teaacherRtcId, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        @Override
        public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String uid) {
        }
    };


    /**
     * Chooses canvases for the teacher's video track on the UI thread and places them. A screen
     * share fills the main frame with the camera in the small window, and a camera-only track
     * fills the main frame. It does nothing without an engine or user info.
     */
    private void updateRemoteDisplay(final String uid,
                                     final AliRtcEngine.AliRtcAudioTrack audioTrack,
                                     final AliRtcEngine.AliRtcVideoTrack videoTrack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(teaacherRtcId);
                if (remoteUserInfo == null) {
                    return;
                }

                AliRtcEngine.AliVideoCanvas cameraCanvas = remoteUserInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas screenCanvas = remoteUserInfo.getScreenCanvas();
                AliRtcEngine.AliVideoCanvas cameraRenderCanvas = null;
                AliRtcEngine.AliVideoCanvas screenRenderCanvas = null;
                // A "no video" track sets up no canvas; it only reaches the small-window
                // visibility step.
                if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {

                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    cameraRenderCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cameraRenderCanvas, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    screenRenderCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenRenderCanvas, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    cameraRenderCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cameraRenderCanvas, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);

                    screenRenderCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenRenderCanvas, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }

                ChartUserBean converted = convertRemoteUserInfo(remoteUserInfo, cameraRenderCanvas, screenRenderCanvas);
                // The small window is needed only when both camera and screen are present; message
                // 12 or 13 follows 100 ms later.
                if (converted.mScreenSurface != null && converted.mCameraSurface != null) {
                    handler.sendEmptyMessageDelayed(12, 100);
                } else {
                    handler.sendEmptyMessageDelayed(13,100);
                }

                if (mAliRtcEngine.getUserInfo(teaacherRtcId).isHasAudio()) {
                    if (converted.mScreenSurface != null) {
                        // A view can have only one parent, so the surface is removed from any
                        // FrameLayout holding it before addView, which would otherwise throw.
                        ViewParent parent = converted.mScreenSurface.getParent();
                        if (parent != null && parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeAllViews();
                        }
                        mAliyunVodPlayerView.getmFrameLayout().addView(converted.mScreenSurface, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        if (converted.mCameraSurface != null) {
                            ViewParent parentCamera = converted.mCameraSurface.getParent();
                            if (parentCamera != null && parentCamera instanceof FrameLayout) {
                                ((FrameLayout) parentCamera).removeAllViews();
                            }
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mFrameLayout.addView(converted.mCameraSurface);
                        }
                    } else if (converted.mCameraSurface != null) {
                        ViewParent parentCamera = converted.mCameraSurface.getParent();
                        if (parentCamera != null && parentCamera instanceof FrameLayout) {
                            ((FrameLayout) parentCamera).removeAllViews();
                        }
                        mAliyunVodPlayerView.getmFrameLayout().addView(converted.mCameraSurface, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    }
                }
            }
        });
    }

    /**
     * Copies id and display name and picks the surfaces from the render canvases. A flip flag is
     * true only when that canvas's mirror mode is AllEnabled.
     */
    private ChartUserBean convertRemoteUserInfo(
            AliRtcRemoteUserInfo remoteUserInfo, AliRtcEngine.AliVideoCanvas cameraRenderCanvas, AliRtcEngine.AliVideoCanvas screenRenderCanvas) {
        ChartUserBean userInfoModel = new ChartUserBean();
        userInfoModel.mUserId = remoteUserInfo.getUserID();
        userInfoModel.mUserName = remoteUserInfo.getDisplayName();
        userInfoModel.mCameraSurface = (cameraRenderCanvas != null ? cameraRenderCanvas.view : null);
        userInfoModel.mIsCameraFlip = (cameraRenderCanvas != null && cameraRenderCanvas.mirrorMode
                == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled);
        userInfoModel.mScreenSurface = (screenRenderCanvas != null ? screenRenderCanvas.view : null);
        userInfoModel.mIsScreenFlip = (screenRenderCanvas != null && screenRenderCanvas.mirrorMode
                == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled);
        return userInfoModel;
    }

    /**
     * Reuses a canvas that already has a view. Otherwise it makes a new surface kept below other
     * surfaces, so a fresh view is not created on each update.
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {

        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView = new SophonSurfaceView(this);
            surfaceView.setZOrderOnTop(false);
            surfaceView.setZOrderMediaOverlay(false);
            canvas.view = surfaceView;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        }
        return canvas;
    }

    /**
     * Toasts need the UI thread, and engine callbacks can come from other threads.
     */
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addRemoteUser(final String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                // Matches the exact display name "Teacher", case-sensitive; a matching user's uid
                // replaces userId.
                String name = mAliRtcEngine.getUserInfo(uid).getDisplayName();
                if (name.equals("Teacher")) {
                    userId = uid;
                }
            }
        });
    }

    /**
     * Shows the full 60 before the first tick; the countdown's first decrement happens one second
     * later through dialoghandler.
     */
    private void showDialog() {
        dialog.setMessage("老师点名了，请在60秒内签到");
        dialog.setMsg("我到了");
        dialog.show();
        current_time = 60;
        Message message = new Message();
        message.what = 1;
        dialoghandler.sendMessage(message);
    }


    private void showcloseDialog() {
        dialog.setMessage("直播已结束");
        dialog.setMsg("离开");
        dialog.show();
        // No countdown starts here; -1 only tells onbuttonClick to send the live-ended event and
        // close the screen.
        current_time = -1;
    }


    private void showTalkDialog() {
        if (mTipsDialog != null) {
            // Message 15, posted 1000 ms later, closes this tips dialog.
            mTipsDialog.show();
            handler.sendEmptyMessageDelayed(15, 1000);
        }

    }

    /**
     * Application dialog with a local camera preview. Preview setup runs after the dialog is
     * shown, on the dialog's own surface. Cancel stops the preview; apply sends talk message 3000
     * and starts the 60 s application countdown.
     */
    private void showMore(TrainClassLivingActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        VoiceView voiceView = new VoiceView(activity);
        voiceView.getTitle().setVisibility(View.GONE);
        voiceView.getTitle1().setText("申请连麦");
        voiceView.getTitle1().setTextSize(18);
        Typeface fontType = Typeface.defaultFromStyle(Typeface.BOLD);
        voiceView.getTitle1().setTypeface(fontType);
        mLocalView = voiceView.getmSophonSurfaceView();
        showMoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showMoreDialog.setContentView(voiceView);
        showMoreDialog.show();
        initLocalView(mLocalView);
        startPreview();
        voiceView.setOnCancelButtonClickListener(new VoiceView.OnCancelButtonClickListener() {
            @Override
            public void onCancelClick() {
                mshowmorebtn = true;
                // downloadOldTime is compared against the current time; a gap of 1000 ms or less
                // returns before anything is reset except mshowmorebtn.
                if (System.currentTimeMillis() - downloadOldTime <= 1000) {
                    return;
                }
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.stopPreview();
                }
                mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                mAliyunVodPlayerView.setVideoMuteMode(false);
                showMoreDialog.dismiss();
            }

        });

        voiceView.setOnVoiceButtonClickListener(new VoiceView.OnVoiceButtonClickListener() {
            @Override
            public void onVoiceClick() {
                // mshowmorebtn goes false so show-more cannot open a second application while this
                // one waits.
                mshowmorebtn = false;
                mAliRtcEngine.stopPreview();
                showMoreDialog.dismiss();
                showTalkDialog();
                // The button stays disabled until the countdown ends, the teacher answers, or the
                // link is closed.
                mAliyunVodPlayerView.getmTitleMore().setEnabled(false);
                mAliyunVodPlayerView.getmTitleMore().setText("申请中 60s");
                apply_time = 60;
                Message message = new Message();
                message.what = 1;
                applyhandler.sendMessage(message);
                TalkBean resultBean = new TalkBean();
                resultBean.setType(3000);
                resultBean.setTo(teaacherId);
                resultBean.setFrom(user.getId());
                resultBean.setData(userId);
                if (client != null) {
                    if (client.isOpen()) {
                        jWebSClientService.sendtalkMessage(resultBean);
                    }
                }

            }
        });

        voiceView.setmOnReversalButtonClickListener(new VoiceView.OnReversalButtonClickListener() {
            @Override
            public void onReversalClick() {
                if (mAliRtcEngine != null) {
                    // mtype ends up as the camera facing away from the current one, matching the
                    // camera switchCamera selects.
                    AliRtcEngine.AliRTCCameraType type = mAliRtcEngine.getCurrentCameraType();
                    if (type == AliRtcEngine.AliRTCCameraType.AliRTCCameraFront) {
                        mtype = 0;
                    } else {
                        mtype = 1;
                    }
                    mAliRtcEngine.switchCamera();
                }
            }
        });
    }

    /**
     * Dialog shown when the teacher accepts (type 1) or invites (type 2). It stops any application
     * countdown and starts the 30 s ignore countdown before building the view, so tvspace1 is set
     * before the first tick one second later.
     */
    private void showAllowDialog(int type) {
        apply_time = 1;
        applyhandler.removeCallbacks(applyrunnable);
        space_time = 30;
        Message message = new Message();
        message.what = 1;
        spacehandler.sendMessage(message);

        showMoreDialog = new AlivcShowMoreDialog(this);
        VoiceView voiceView = new VoiceView(this);
        tvspace = voiceView.getTitle();
        if (type == 1) {
            tvspace.setText("老师已经同意了您的连麦申请");
        } else {
            tvspace.setText("老师邀请您连麦");
        }
        tvspace.setTextSize(16);
        Typeface fontType = Typeface.defaultFromStyle(Typeface.NORMAL);
        tvspace.setTypeface(fontType);

        tvspace1 = voiceView.getTitle1();
        tvspace1.setText("30秒后忽略");
        tvspace1.setTypeface(fontType);
        tvspace1.setTextSize(16);
        voiceView.getTvvoice().setText("同意连麦");
        voiceView.getTvcancel().setText("忽略");

        mLocalView = voiceView.getmSophonSurfaceView();
        showMoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showMoreDialog.setContentView(voiceView);
        showMoreDialog.show();
        initLocalView(mLocalView);
        startPreview();
        voiceView.setOnCancelButtonClickListener(new VoiceView.OnCancelButtonClickListener() {
            @Override
            public void onCancelClick() {
                // The button is reset before the 1000 ms check, so an early return still leaves it
                // enabled with its default text.
                mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                mshowmorebtn = true;
                if (System.currentTimeMillis() - downloadOldTime <= 1000) {
                    return;
                }
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.stopPreview();
                }
                // Ignoring sends talk message 40002, the same as the countdown expiring.
                TalkBean resultBean = new TalkBean();
                resultBean.setType(40002);
                resultBean.setTo(teaacherId);
                resultBean.setFrom(user.getId());
                resultBean.setData(userId);
                if (client != null) {
                    if (client.isOpen()) {
                        jWebSClientService.sendtalkMessage(resultBean);
                    }
                }
                // Setting space_time to 1 and removing the pending ticks ends the countdown.
                space_time = 1;
                spacehandler.removeCallbacksAndMessages(null);
                mAliyunVodPlayerView.setVideoMuteMode(false);
                showMoreDialog.dismiss();
            }

        });

        voiceView.setOnVoiceButtonClickListener(new VoiceView.OnVoiceButtonClickListener() {
            @Override
            public void onVoiceClick() {
                // Accept path: stop both countdowns, pause and hide the player and show the RTC
                // frame. The camera preview moves from the dialog to a new surface in the talk
                // view, then talkstatusflag is set and publishRTC runs.
                mAliyunVodPlayerView.getmTitleMore().setText("申请中");
                mshowmorebtn = false;
                //停止倒计时
                space_time = 1;
                mAliyunVodPlayerView.pause();

                mAliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);

                mAliyunVodPlayerView.getmFrameLayout().setVisibility(View.VISIBLE);
                space_time = 1;
                showMoreDialog.dismiss();
                spacehandler.removeCallbacks(spacerunnable);

                apply_time = 1;
                applyhandler.removeCallbacks(applyrunnable);
                mAliyunVodPlayerView.getmTitleMore().setText("连麦中");

                reversal(true);
                // Mutes the player, so only the RTC audio is heard during the link.
                mAliyunVodPlayerView.setVideoMuteMode(true);
                mAliRtcEngine.stopPreview();
                showMoreDialog.dismiss();
                mAliyunVodPlayerView.getmTalkView().setVisibility(View.VISIBLE);
                // A new surface is made on every accept; onSubscribeResult checks this field to
                // decide whether the teacher's stream is drawn.
                myLocalView = new SophonSurfaceView(mContext);
                mAliyunVodPlayerView.getmTalkView().getTeacher_view().removeAllViews();
                mAliyunVodPlayerView.getmTalkView().getTeacher_view().addView(myLocalView);

                initLocalView(myLocalView);
                mAliRtcEngine.startPreview();
                talkstatusflag = true;
                publishRTC();
            }
        });

        voiceView.setmOnReversalButtonClickListener(new VoiceView.OnReversalButtonClickListener() {
            @Override
            public void onReversalClick() {
                if (mAliRtcEngine != null) {
                    AliRtcEngine.AliRTCCameraType type = mAliRtcEngine.getCurrentCameraType();
                    if (type == AliRtcEngine.AliRTCCameraType.AliRTCCameraFront) {
                        mtype = 0;
                    } else {
                        mtype = 1;
                    }
                    mAliRtcEngine.switchCamera();
                }
            }
        });
    }

    /**
     * Local camera surface for the live link, created on accept and checked in onSubscribeResult.
     */
    private SophonSurfaceView myLocalView;


    private FrameLayout mFrameLayout;

    /**
     * true shows the "cannot speak" label and hides the input; false does the reverse.
     */
    private void Forbidden(boolean istrue) {
        if (istrue) {
            tvspeak.setVisibility(View.VISIBLE);
            etspeak.setVisibility(View.GONE);

        } else {
            tvspeak.setVisibility(View.GONE);
            etspeak.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows or hides the player view's static input control.
     */
    private void fullForbiddenf(boolean istrue) {
        if (istrue) {
            AliyunVodPlayerView.getInput().setVisibility(View.VISIBLE);

        } else {
            AliyunVodPlayerView.getInput().setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the camera-switch button; each call also installs a new click listener that
     * calls switchCamera.
     */
    private void reversal(boolean istrue) {
        if (istrue) {
            AliyunVodPlayerView.getReversal().setVisibility(View.VISIBLE);
        } else {
            AliyunVodPlayerView.getReversal().setVisibility(View.GONE);
        }
        AliyunVodPlayerView.getReversal().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAliRtcEngine.switchCamera();
            }
        });
    }

    /**
     * Turns on local camera and audio and publishes them. It then configures the teacher's camera,
     * screen and audio and subscribes; success arrives in onPublishChangedNotify, which sends
     * message 40001.
     */
    private void publishRTC() {
        mAliyunVodPlayerView.getmTitleMore().setEnabled(false);
        mAliRtcEngine.configLocalCameraPublish(true);
        mAliRtcEngine.configLocalAudioPublish(true);
        mAliRtcEngine.publish();
        mAliRtcEngine.configRemoteCameraTrack(teaacherRtcId, true, true);
        mAliRtcEngine.configRemoteScreenTrack(teaacherRtcId, true);
        mAliRtcEngine.configRemoteAudio(teaacherRtcId, true);
        mAliRtcEngine.subscribe(teaacherRtcId);
    }

    /**
     * Reverses publishRTC. Local publishing is turned off, and publish is called again so the
     * change takes effect. The teacher's screen and audio are switched off and the subscription is
     * renewed with that reduced configuration.
     */
    private void cancelRTC() {
        talkstatusflag = false;
        mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
        mAliRtcEngine.configLocalCameraPublish(false);
        mAliRtcEngine.configLocalAudioPublish(false);
        mAliRtcEngine.publish();
        mAliRtcEngine.configRemoteCameraTrack(teaacherRtcId, true, false);
        mAliRtcEngine.configRemoteScreenTrack(teaacherRtcId, false);
        mAliRtcEngine.configRemoteAudio(teaacherRtcId, false);
        mAliRtcEngine.subscribe(teaacherRtcId);

    }

    /**
     * 动态显示或隐藏底部提示栏
     *
     * @param activity
     * @param isVisible
     */
    public static void setNavigationBarVisible(Activity activity, boolean isVisible) {
        // true applies immersive flags that hide the navigation bar; false clears them back to
        // SYSTEM_UI_FLAG_VISIBLE.
        if (isVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }

    /**
     * Static nested listener with a weak reference, so the player holding it does not keep a
     * destroyed activity reachable.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {

        private WeakReference<TrainClassLivingActivity> activityWeakReference;

        public MyPrepareListener(TrainClassLivingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            TrainClassLivingActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();

            }
        }
    }

    /**
     * An inner class, so besides the weak reference it also holds the implicit reference to its
     * enclosing activity.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {

        WeakReference<TrainClassLivingActivity> weakReference;

        public MyNetConnectedListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                trainClassLivingActivity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                trainClassLivingActivity.onNetUnConnected();
            }
        }
    }

    /**
     * Forwards playback completion to the activity while it is still alive.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {

        private WeakReference<TrainClassLivingActivity> activityWeakReference;

        public MyCompletionListener(TrainClassLivingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            TrainClassLivingActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }

        }
    }

    /**
     * Forwards the rendering-start callback to onFirstFrameStart.
     */
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<TrainClassLivingActivity> activityWeakReference;

        public MyFrameInfoListener(TrainClassLivingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            TrainClassLivingActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }

        }
    }

    /**
     * Forwards quality-switch results to the activity while it is alive.
     */
    private static class MyChangeQualityListener implements OnChangeQualityListener {

        private WeakReference<TrainClassLivingActivity> activityWeakReference;

        public MyChangeQualityListener(TrainClassLivingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            TrainClassLivingActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }

        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            TrainClassLivingActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }

        }
    }

    /**
     * Public static wrapper that forwards auth-expiry errors to the activity.
     */
    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {

        WeakReference<TrainClassLivingActivity> weakReference;

        public MyOnTimeExpiredErrorListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                trainClassLivingActivity.onTimExpiredError();
            }
        }
    }

    /**
     * Handles the show-more button. It is debounced through oldTime and clears teacherflag, so
     * denied permissions are not re-checked through case 18. The dialog opens only when all three
     * permissions are granted and no application is pending.
     */
    private class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {

        WeakReference<TrainClassLivingActivity> weakReference;

        MyShowMoreClickLisener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                long time = System.currentTimeMillis();
                if (time - trainClassLivingActivity.oldTime <= 1000) {
                    return;
                }
                teacherflag = false;
                trainClassLivingActivity.oldTime = time;
                if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID) &&
                        mshowmorebtn) {
                    trainClassLivingActivity.showMore(trainClassLivingActivity);
                }
            }
        }

    }

    /**
     * The user closing the link. It is debounced, resets the link button and, when an engine
     * exists, unpublishes and clears the RTC views; in every case the player is shown again,
     * unmuted and restarted.
     */
    private class MyCloseClickLisener implements TalkView.OnTalkCloseClickListener {

        WeakReference<TrainClassLivingActivity> weakReference;

        MyCloseClickLisener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onclose() {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();

            if (trainClassLivingActivity != null) {
                long time = System.currentTimeMillis();
                if (time - trainClassLivingActivity.oldTime <= 1000) {
                    return;
                }
                trainClassLivingActivity.oldTime = time;
                mshowmorebtn = true;
                mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                if (mAliRtcEngine != null) {
                    cancelRTC();
                    mAliRtcEngine.stopPreview();
                    mAliyunVodPlayerView.getmFrameLayout().removeAllViews();
                    mFrameLayout.removeAllViews();
                    mAliyunVodPlayerView.getmTalkView().getTeacher_view().removeAllViews();
                    mAliyunVodPlayerView.getmFrameLayout().setVisibility(View.GONE);
                    mAliyunVodPlayerView.getmTalkView().setVisibility(View.GONE);

                }

                reversal(false);
                mAliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                mAliyunVodPlayerView.setVideoMuteMode(false);
                mAliyunVodPlayerView.reTry();
            }
        }
    }

    /**
     * Only records the click time, so it counts toward the 1000 ms debounce shared with show-more
     * and close.
     */
    private class MyShowSpringboxClickLisener implements ControlView.OnShowSpringboxClickListener {

        WeakReference<TrainClassLivingActivity> weakReference;

        MyShowSpringboxClickLisener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void ShowSpringbox() {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                long time = System.currentTimeMillis();
                if (time - trainClassLivingActivity.oldTime <= 1000) {
                    return;
                }
                trainClassLivingActivity.oldTime = time;
            }
        }
    }

    /**
     * Forwards play-button clicks to onPlayStateSwitch, whose body is empty.
     */
    private class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<TrainClassLivingActivity> weakReference;

        MyPlayStateBtnClickListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            TrainClassLivingActivity trainClassLivingActivity = weakReference.get();
            if (trainClassLivingActivity != null) {
                trainClassLivingActivity.onPlayStateSwitch(playerState);
            }
        }
    }

    private void onPlayStateSwitch(int playerState) {
    }

    /**
     * Applies the new brightness to the window and mirrors it back to the player view, so its
     * control shows the same value.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<TrainClassLivingActivity> weakReference;

        public MyOnScreenBrightnessListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            TrainClassLivingActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);

                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Forwards player errors to onError while the activity is alive.
     */
    private static class MyOnErrorListener implements IPlayer.OnErrorListener {

        private WeakReference<TrainClassLivingActivity> weakReference;

        public MyOnErrorListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorinfo) {
            TrainClassLivingActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorinfo);
            }
        }
    }

    /**
     * Receives SEI payloads, which arrive because SEI is enabled in initaliplayer. The bytes are
     * decoded with the platform default charset. The current time is formatted with a millisecond
     * field of at least two digits, so 7 ms prints as "07".
     */
    private static class MyOnSeiDataListener implements IPlayer.OnSeiDataListener {

        private WeakReference<TrainClassLivingActivity> weakReference;

        public MyOnSeiDataListener(TrainClassLivingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeiData(int type, byte[] bytes) {
            TrainClassLivingActivity activity = weakReference.get();
            String text = new String(bytes);
            if (activity != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SS");
                Date curDate = new Date(System.currentTimeMillis());
                String time = formatter.format(curDate);
            }
        }
    }
}
