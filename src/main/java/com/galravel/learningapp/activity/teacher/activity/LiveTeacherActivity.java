/*
 * Runs the participant screen of a live lesson. It reads the lesson info from the launching
 * intent, pages chat history in over HTTP, and starts the stream player and the web socket
 * service. For lessons with livemode 2 it first joins an AliRtc channel and starts them only once
 * the join succeeds. Socket traffic reaches the activity as RxBus code 20019 events, and
 * rxBusEvent turns each message type into a numbered message for the main-thread handler. That
 * handler updates the chat lists, counters, roll-call dialog and the mic-link flow. The mic link
 * moves through a 3000 application, a teacher accept (30001) or invite (4000), the user's accept
 * in showAllowDialog, and publishRTC. It ends with a 5000 from the teacher, a 30002 reject, or the
 * user closing the talk view. Three handlers drive one-second countdowns for the roll call, the
 * 30-second ignore window and the 60-second application.
 */
package com.galravel.learningapp.activity.teacher.activity;

import android.Manifest;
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
import com.galravel.learningapp.activity.trainclass.bean.ChatMessageBean;
import com.galravel.learningapp.activity.trainclass.bean.LiveInfoBean;
import com.galravel.learningapp.activity.trainclass.bean.RtcBean;
import com.galravel.learningapp.activity.trainclass.util.rtc.AliRtcChatActivity;
import com.galravel.learningapp.activity.trainclass.util.rtc.ChartUserBean;
import com.galravel.learningapp.activity.trainclass.view.LivingIntroductView;
import com.galravel.learningapp.activity.trainclass.view.Livingtalk1View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * All screen state lives in fields that the handlers, RxBus callbacks, player listeners and RTC
 * callbacks share, so each flag below can be changed from several paths. The activity listens for
 * view clicks, tab changes and the roll-call dialog's button itself.
 */
public class LiveTeacherActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        RollDialog.ButtonClickListener {
    private ListView mrecyclerview;
    private LinearLayout view;
    private TextView tvteachername, tvintroduct, tvtime, tvcontent, tvaddress, tvpace, tvthumbs, tvspeak, tvthumbsnum,
            etspeak, tvcode, tvpersonsum, tv_unstart_title, tvspace, tvspace1, tv_readyview, tv_num;
    private LinearLayout ll_tab;
    private FrameLayout mFrameLayout;
    private ImageView tv_unstart;
    private FrameLayout frame;
    private View ll_info;
    private RadioGroup mTabButtonGroup;

    private Livingtalk1View menuView;
    private LivingIntroductView introductView;
    /**
     * Teacher id from the lesson info, used as the "to" address of every TalkBean mic-link
     * message.
     */
    private String teaacherId = "";
    /**
     * Camera type passed to setPreCameraType in initLocalView. Before each switch the
     * camera-switch buttons set it to 0 when the current camera is the front one and to 1
     * otherwise.
     */
    private int mtype = 1;
    /**
     * Set to UnConnectInternet when the player reports no network and back to Normal on reconnect.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    private SmartRefreshLayout mSmartRefresh;
    private boolean mIsTimeExpired = false;
    /**
     * Gates the apply dialog in MyShowMoreClickLisener. It is cleared once an application is sent
     * or a link is accepted, and set again on cancel, ignore or hang-up.
     */
    private boolean mshowmorebtn = true;
    LivingSpeakAdapter adapter;
    LivingSpeakFullAdapter fulladapter;
    private RelativeLayout layout_zf_top;
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Marks a pending teacher invitation. MyShowMoreClickLisener clears it when the user opens the
     * apply dialog themselves, so a later permission grant does not pop the invitation dialog.
     */
    private boolean teacherflag = false;
    private ImageView image_sp;
    private int name;
    /**
     * True once the user is in the room: straight away for normal lessons, and after a successful
     * RTC join for livemode 2. Chat and likes are refused with a toast until then.
     */
    private boolean joinflag;
    /**
     * RTC user id taken from the token response. addRemoteUser replaces it with a remote user's
     * uid when that user's display name is "Teacher". It is sent as the data of every TalkBean.
     */
    private String userId;

    /**
     * Fetches one page of comments for the lesson, using the current pageIndex and pageSize. Each
     * row becomes a ChatMessage whose data map has the same keys as a live socket chat message.
     * The page is then put in front of the messages already held in speaklist.
     */
    public void initInfo(String id) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // Timeout of 100000 ms, i.e. 100 seconds, for this request.
        mAbHttpUtil.setTimeout(100000);
        AbRequestParams params = new AbRequestParams();
        params.put("liveId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        mAbHttpUtil.post("https://app.example:17300/liveApi/live/getLiveComments", params, new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult decides whether the body is usable. Only then is it parsed into a
                // ChatMessageBean.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    ChatMessageBean resultBean = GsonUtils.fromJson(content, ChatMessageBean.class);
                    if (resultBean != null) {
                        if (resultBean.isSuccess()) {
                            if (resultBean.getData() != null) {
                                List<ChatMessage> list = new ArrayList<>();
                                if (resultBean.getData().getRows() != null) {
                                    for (int i = 0; i < resultBean.getData().getRows().size(); i++) {
                                        ChatMessage chatMessage = new ChatMessage();
                                        chatMessage.setFromName(resultBean.getData().getRows().get(i).getUserName());
                                        if (resultBean.getData().getRows().get(i).getContent() != null) {
                                            // The type goes in as a double because Gson turns
                                            // numbers in an Object-typed map into Double. The
                                            // rxBusEvent code reads socket messages by casting map
                                            // values to double, so history rows are given the same
                                            // shape.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("liveId", resultBean.getData().getRows().get(i).getLiveId());
                                            map.put("type", (double) resultBean.getData().getRows().get(i).getType());
                                            map.put("content", resultBean.getData().getRows().get(i).getContent());
                                            chatMessage.setData(map);
                                        } else {
                                            // A row without content gets an empty string rather
                                            // than null, so the map always holds a content key.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("liveId", resultBean.getData().getRows().get(i).getLiveId());
                                            map.put("type", (double) resultBean.getData().getRows().get(i).getType());
                                            map.put("content", "");
                                            chatMessage.setData(map);
                                        }
                                        chatMessage.setType(resultBean.getData().getRows().get(i).getType());
                                        chatMessage.setDate(resultBean.getData().getRows().get(i).getSendTime());
                                        chatMessage.setOrgName(resultBean.getData().getRows().get(i).getCompanyName());
                                        list.add(chatMessage);
                                    }
                                }
                                // Reversed, then followed by the messages already loaded, and the
                                // result replaces speaklist. For example, rows [b, a] with
                                // speaklist [c, d] give [a, b, c, d]. Because speaklist becomes a
                                // new list, the adapters are handed it again before each refresh.
                                Collections.reverse(list);
                                list.addAll(speaklist);
                                speaklist = list;
                                // Message 5 makes the handler refresh whichever chat list is
                                // currently visible.
                                Message.obtain(handler, 5).sendToTarget();
                                // Read back by the refresh listener: paging stops once pageIndex
                                // reaches this total.
                                total = resultBean.getData().getTotalPage();

                            } else {
                                // A successful result without data shows the server's error text.
                                AbToastUtil.showToast(mContext, resultBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, resultBean.getError());
                        }

                    }
                }

            }

            // 开始执行前
            @Override
            public void onStart() {
            }

            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // Transport failures only toast the throwable's message. The refresh spinner is
                // still stopped in onFinish.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and failure alike. It closes the roll-call dialog
                // and ends the pull-to-refresh animation, so the spinner never stays stuck.
                dialog.dismiss();
                mSmartRefresh.finishRefresh();

            }



        });
    }


    /**
     * Online count and like count from socket messages. The handler shows them through messages 6,
     * 7 and 8.
     */
    private int usernum;
    private int numthumbs;
    private RelativeLayout rl_unstart;
    private RelativeLayout rlcontainer;
    TipsDialog mTipsDialog;
    private Context mContext;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private boolean mIsInBackground = false;
    /**
     * The apply and accept paths need all three permissions. checkSelfPermission requests the
     * whole array whenever any one of them is missing.
     */
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQ_ID = 2;
    private GlobalApplication application;
    private User user;
    private RollDialog dialog;
    /**
     * The chat list shared by the portrait adapter and the full-screen adapter. It is appended to
     * by live messages and replaced by initInfo.
     */
    List<ChatMessage> speaklist = new ArrayList<>();
    /**
     * A message object and its content, reused for every chat and like send. Only the fields are
     * rewritten before each send.
     */
    private TalkMessage resultBean = new TalkMessage();
    private TalkMessage.TalkContent bean = new TalkMessage.TalkContent();
    /**
     * These fields stay null until the web socket service is bound. Every send checks client for
     * null and open state first, and drops the message otherwise.
     */
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    private TalkPopupWindow popupwindow;
    /**
     * 1 while the video frame is shown, 0 while it is collapsed and the stream muted. The image_sp
     * toggle flips it.
     */
    private int opentype = 1;
    /**
     * Main-thread dispatcher. Socket events, RTC callbacks and UI actions post numbered messages
     * here so that all view changes happen on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Message 0 opens the chat input popup at the bottom of the layout. The popup
                    // is given this handler, and typed text comes back as message 2.
                    popupwindow = new TalkPopupWindow(LiveTeacherActivity.this, handler);
                    popupwindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM, 0, 0);
                    break;
                case 2:
                    if (joinflag) {
                        // Message 2 carries the typed text in its bundle under "inputContent". It
                        // is unicode-decoded before sending.
                        String content = ShareTools.decodeUnicode(msg.getData().getString("inputContent"));
                        // An outer type 1 with inner type 1 is a chat text. The like button sends
                        // inner type 2 in the same envelope.
                        resultBean.setType(1);
                        bean.setType(1);
                        bean.setContent(content);
                        bean.setLiveId(liveid);
                        resultBean.setData(bean);
                        // If the socket is not connected the text is dropped without any notice.
                        if (client != null && client.isOpen()) {
                            jWebSClientService.sendMessage(resultBean);
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "没有加入房间，无法发送消息");
                    }

                    break;
                case 4:
                    // Message 4 comes from a 30001 (teacher accepted the application). The player
                    // goes full screen first, so the accept dialog opens over the full-screen
                    // video.
                    if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                        mAliyunVodPlayerView.fullscreen();
                        showAllowDialog(1);
                    } else {
                        showAllowDialog(1);
                    }
                    break;
                case 5:
                    // Only the visible list is refreshed: the in-player list in landscape and the
                    // menu list in portrait.
                    if (mRecyclerviewfull.getVisibility() == View.VISIBLE) {
                        initSpeakfullAdapter();
                    }
                    if (mrecyclerview.getVisibility() == View.VISIBLE) {
                        initSpeakAAdapter();
                    }

                    break;
                case 6:
                    // Messages 6, 7 and 8 show the counters. 6 updates the online count, 7 the
                    // likes, and 8 both.
                    tvpersonsum.setText(usernum + "人");
                    tv_num.setText("在线人数" + usernum + "人");
                    break;
                case 7:
                    tvthumbsnum.setText(numthumbs + "");
                    break;
                case 8:
                    tvpersonsum.setText(usernum + "人");
                    tv_num.setText("在线人数" + usernum + "人");
                    tvthumbsnum.setText(numthumbs + "");
                    break;
                case 9:
                    // Messages 9 and 10 report the sign-in result sent back for a roll call (20021
                    // or 20022).
                    AbToastUtil.showToast(mContext, "点到成功");
                    break;
                case 10:
                    AbToastUtil.showToast(mContext, "点到失败");
                    break;
                case 11:
                    // The RollDialog is shared by the roll call and the end-of-lesson notice. A
                    // new roll call is ignored while that dialog is already open.
                    if (!dialog.isShowing()) {
                        showDialog();

                    }
                    break;
                case 12:
                    // Messages 12 and 13 show or hide the small teacher-camera overlay.
                    // updateRemoteDisplay posts them depending on whether both teacher surfaces
                    // exist.
                    mFrameLayout.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    mFrameLayout.setVisibility(View.GONE);
                    break;
                case 14:
                    // Message 14 comes from a 30002. Setting apply_time to 1 and posting a tick
                    // makes the countdown reach zero a second later and restore the apply button
                    // text.
                    mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                    apply_time = 1;
                    Message apply = new Message();
                    apply.what = 1;
                    applyhandler.sendMessage(apply);
                    mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                    // A visible RTC frame means the link was already up, so the rejection is
                    // handled as a link error. The RTC tracks are turned off, all surfaces are
                    // removed and the stream player is restored and restarted.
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
                    // Message 15 closes the short tips dialog one second after showTalkDialog
                    // opened it.
                    if (mTipsDialog != null) {
                        if (mTipsDialog.isShowing()) {
                            mTipsDialog.dismiss();
                        }
                    }
                    break;
                case 16:
                    // Message 16 comes from a 5000 (teacher ended the link). It does the same
                    // teardown as a failed link, and also stops the local preview and re-enables
                    // the apply button.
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
                    // Message 17 comes from a 6000. It switches the shared RollDialog into the
                    // end-of-lesson notice, unless that dialog is already open.
                    if (!dialog.isShowing()) {
                        showcloseDialog();

                    }

                    break;
                case 18:
                    // An invitation (4000) is shown only once all three permissions are held.
                    // Otherwise checkSelfPermission requests them and, while teacherflag is set,
                    // the permission result queues this message again once all are granted.
                    if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                            checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                            checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)
                    ) {
                        // As with message 4, the player goes full screen before the invitation
                        // dialog (type 2) is shown.
                        if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                            mAliyunVodPlayerView.fullscreen();
                            showAllowDialog(2);
                        } else {
                            showAllowDialog(2);
                        }
                    }
                    break;
                case 19:
                    // Message 19 is posted 100 ms after an RxBus code 10 event and hides the
                    // "joining room" text.
                    if (tv_readyview.getVisibility() == View.VISIBLE) {
                        tv_readyview.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String liveid;

    /**
     * Time of the latest roll call (type 2001). It is sent back as signTime when the user signs
     * in.
     */
    private String date = "";
    /**
     * The teacher's RTC uid, taken from the data of a 30001 or 4000. All subscribe, track and
     * remote-display calls use it.
     */
    private String teaacherRtcId;


    /**
     * Keeps the bound service and its client, which every socket send uses. Nothing is cleared on
     * disconnect, so sends rely on client.isOpen().
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = (JWebSocketClientService.JWebSocketClientBinder) iBinder;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Lesson info passed in the intent. getinfo reads it without a null check, so the launching
     * code must supply it.
     */
    private LiveInfoBean.LiveingInfoBean databean;
    private AbHttpUtil mAbHttpUtil;
    /**
     * pageIndex starts at 1 and goes up by one per pull-to-refresh. total is the page count from
     * the last response.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total;
    private ListView mRecyclerviewfull;


    /**
     * The order matters. The window feature is requested before any content is set. The intro and
     * chat views are added to the container before setContentView. initView must run before
     * getinfo, because getinfo writes into the player and text views that initView looks up.
     * Listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole lesson.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_live_teacher, null);
        joinflag = false;
        introductView = new LivingIntroductView(this);
        introductView.setVisibility(View.GONE);
        menuView = new Livingtalk1View(this);
        view.addView(introductView);
        view.addView(menuView);
        setContentView(view);
        mContext = this;
        application = (GlobalApplication) getApplicationContext();
        if (application.getUserBean() != null) {
            user = application.getUserBean();
        }
        // Registers for RxBus events such as code 20019. onDestroy unregisters it.
        RxBus.get().register(this);
        initView();
        getinfo();

        addListener();
    }

    /**
     * Reads the "info" and "liveId" extras. If liveId is present, chat history loading starts at
     * once. A lesson with livemode 2 joins the RTC channel first and does the rest of the startup
     * in onJoinChannelResult. Any other lesson joins the room, starts and binds the socket
     * service, and starts the player right here.
     */
    private void getinfo() {
        databean = (LiveInfoBean.LiveingInfoBean) getIntent().getSerializableExtra("info");
        liveid = getIntent().getStringExtra("liveId");
        if (liveid != null) {
            initInfo(liveid);
        }
        teaacherId = databean.getTeacherId();
        // allowlianmai of 1 enables mic linking. updatePlayerViewMode uses talkflag to show or
        // hide the apply button in landscape.
        if (databean.getAllowlianmai() == 1) {
            talkflag = true;
        } else {
            talkflag = false;
        }
        if (databean.getAppLivePath() != null) {
            // The play URL goes into a static field, which initaliplayer then reads. Without an
            // app path, whatever value that field already holds is played.
            PlayParameter.PLAY_PARAM_URL = databean.getAppLivePath();
        }
        showintroductView(databean);
        if (databean.getLivemode() == 2) {
            initRtcdata();
        } else {
            joinflag = true;
            startJWebSClientService();
            bindService();
            ll_info.setVisibility(View.VISIBLE);
            initaliplayer();

        }
    }

    /**
     * Fills the intro tab and the player title from the lesson info. allowrec of 0 replaces the
     * chat input with the plain tvspeak text view.
     */
    private void showintroductView(LiveInfoBean.LiveingInfoBean bean) {
        mAliyunVodPlayerView.setlivingname(bean.getName());
        tvcode.setVisibility(View.GONE);
        textstyle(tvteachername, "主讲老师：" + bean.getLecturer());
        textstyle(tvintroduct, "讲师介绍：" + bean.getTeacherdesc());
        textstyle(tvtime, "开播时间：" + bean.getStarttime());
        textstyle(tvcontent, "直播介绍：" + bean.getBrief());
        textstyle(tvaddress, "主办单位：" + bean.getHostuniti());
        mAliyunVodPlayerView.setlivingname(bean.getName());
        allowrec = bean.getAllowrec();
        if (allowrec == 0) {
            etspeak.setVisibility(View.GONE);
            tvspeak.setVisibility(View.VISIBLE);

        } else {
            etspeak.setVisibility(View.VISIBLE);
            tvspeak.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the first five characters black. Each caller passes a label made of four characters
     * plus a full-width colon, such as "主讲老师：", so exactly the label is colored. A text shorter
     * than five characters would make setSpan throw.
     */
    private void textstyle(TextView textview, String data) {
        SpannableString spanString = new SpannableString(data);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spanString.setSpan(span, 0, 5, spanString.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(spanString);
    }

    /**
     * The service receives the lesson id as the "liveid" extra. bindService right after it gives
     * this activity the running client.
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(mContext, JWebSocketClientService.class);
        intent.putExtra("liveid", liveid);
        startService(intent);
    }

    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true applies the hide-navigation immersive flags.
        setNavigationBarVisible(this, true);
        // mIsInBackground is written here and in onStop. The player is resumed with autoplay and
        // paused again when the activity stops.
        mIsInBackground = false;
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsInBackground = true;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus and configuration changes both re-run the layout, so system UI flags and sizes are
        // reapplied after dialogs close or the screen rotates.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Lays the screen out for the current orientation. Portrait shows the tab bar, the menu chat
     * list and a 16:9 player. Landscape makes the player fill the screen, shows the in-player chat
     * list and hides the tabs. In both orientations the chat input follows allowrec.
     */
    private void updatePlayerViewMode() {
        // Clears the menu's rl_container on every call, before the mode is applied.
        rlcontainer.removeAllViewsInLayout();
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mrecyclerview.setVisibility(View.VISIBLE);
                layout_zf_top.setVisibility(View.VISIBLE);
                mRecyclerviewfull.setVisibility(View.GONE);
                mAliyunVodPlayerView.showchatedit(false);
                reversal(false);
                ll_tab.setVisibility(View.VISIBLE);
                // type is the selected tab: 1 shows the chat menu and 2 the introduction.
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
                FrameLayout.LayoutParams aliyunlayout = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // The player height is derived from the screen width at 16:9. For example, a width
                // of 1080 gives 1080 * 9 / 16 = 607.5, which is cut to 607.
                aliyunlayout.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliyunlayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The not-started cover is resized only while it is visible, so it lines up
                // exactly with the player.
                if (rl_unstart.getVisibility() == View.VISIBLE) {
                    FrameLayout.LayoutParams cover = (FrameLayout.LayoutParams) rl_unstart.getLayoutParams();
                    cover.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    cover.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_info.getLayoutParams();
                // The info overlay gets the same 130/50 margins in both orientations.
                layoutParams.topMargin = 130;
                layoutParams.leftMargin = 50;
                ll_info.setLayoutParams(layoutParams);
                if (allowrec == 0) {
                    etspeak.setVisibility(View.GONE);
                    tvspeak.setVisibility(View.VISIBLE);
                } else {
                    etspeak.setVisibility(View.VISIBLE);
                    tvspeak.setVisibility(View.GONE);
                    // With chat allowed, the window resizes for the soft keyboard, so the input
                    // stays visible.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                // Devices matched by isStrangePhone keep their default system UI flags.
                if (!isStrangePhone()) {
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mrecyclerview.setVisibility(View.GONE);
                mRecyclerviewfull.setVisibility(View.VISIBLE);
                layout_zf_top.setVisibility(View.GONE);
                ll_tab.setVisibility(View.GONE);
                introductView.setVisibility(View.GONE);
                menuView.setVisibility(View.GONE);
                // Posts an RxBus 20019 code 2 event carrying the message count. This activity
                // receives it itself and refreshes the full-screen list, which was just made
                // visible.
                if (speaklist.size() > 0) {
                    Entity entity = new Entity();
                    entity.setCode(2);
                    entity.setMsg(String.valueOf(speaklist.size()));
                    RxBus.get().send(20019, entity);
                }
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                FrameLayout.LayoutParams aliyunlayout = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliyunlayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliyunlayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_info.getLayoutParams();
                layoutParams.topMargin = 130;
                layoutParams.leftMargin = 50;
                ll_info.setLayoutParams(layoutParams);
                if (rl_unstart.getVisibility() == View.VISIBLE) {
                    FrameLayout.LayoutParams cover = (FrameLayout.LayoutParams) rl_unstart.getLayoutParams();
                    cover.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    cover.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // The apply button and link view are offered in landscape only when the lesson
                // allows mic linking.
                if (talkflag) {
                    mAliyunVodPlayerView.setMlivViewCanShow(true);
                    mAliyunVodPlayerView.getmTitleMore().setVisibility(View.VISIBLE);
                } else {
                    mAliyunVodPlayerView.setMlivViewCanShow(false);
                    mAliyunVodPlayerView.getmTitleMore().setVisibility(View.GONE);
                }
                if (allowrec == 0) {
                    mAliyunVodPlayerView.showchatedit(false);
                } else {
                    mAliyunVodPlayerView.showchatedit(true);

                }
            }

        }


    }

    /**
     * Looks up views in the activity layout and in the intro and menu views added in onCreate. It
     * also creates both chat adapters, both dialogs and the pull-to-refresh paging. The cover
     * image starts visible and initaliplayer hides it once playback is set up.
     */
    public void initView() {
        talkstatusflag = false;
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        ll_info = findViewById(R.id.ll_info);
        layout_zf_top = (RelativeLayout) findViewById(R.id.layout_zf_top);
        tvteachername = (TextView) introductView.findViewById(R.id.tv_teachername);
        tvintroduct = (TextView) introductView.findViewById(R.id.tv_teacherintroduct);
        tvtime = (TextView) introductView.findViewById(R.id.tv_time);
        tvcontent = (TextView) introductView.findViewById(R.id.tv_content);
        tvaddress = (TextView) introductView.findViewById(R.id.tv_address);
        tvcode = (TextView) introductView.findViewById(R.id.tv_code);
        tvpace = (TextView) menuView.findViewById(R.id.tv_face);
        tvthumbs = (TextView) menuView.findViewById(R.id.tv_thumbsup);
        etspeak = (TextView) menuView.findViewById(R.id.et_speak);
        tvspeak = (TextView) menuView.findViewById(R.id.tv_speak);
        image_sp = (ImageView) findViewById(R.id.image_sp);
        frame = (FrameLayout) findViewById(R.id.frame);
        mrecyclerview = (ListView) menuView.findViewById(R.id.mrecyclerview);
        tvthumbsnum = (TextView) findViewById(R.id.tv_thumpnum);
        tvpersonsum = (TextView) findViewById(R.id.tv_personsum);
        tv_num = (TextView) findViewById(R.id.tv_num);
        rlcontainer = (RelativeLayout) menuView.findViewById(R.id.rl_container);
        mSmartRefresh = (SmartRefreshLayout) menuView.findViewById(R.id.smartRefresh);
        rl_unstart = (RelativeLayout) findViewById(R.id.rl_unstart);
        rl_unstart.setVisibility(View.GONE);
        tv_unstart = (ImageView) findViewById(R.id.tv_unstart);
        tv_readyview = (TextView) findViewById(R.id.tv_readyview);
        mTabButtonGroup = (RadioGroup) findViewById(R.id.radio_detail_btgroup);
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        // The full-screen chat list belongs to the player view. It is hidden until landscape.
        mRecyclerviewfull = mAliyunVodPlayerView.getmListView();
        mRecyclerviewfull.setVisibility(View.GONE);
        mAliyunVodPlayerView.getControlView().setVisibility(View.GONE);
        // Both adapters start on the same list instance. Later refreshes hand them the current
        // speaklist, because initInfo replaces it.
        adapter = new LivingSpeakAdapter(this, speaklist);
        mrecyclerview.setAdapter(adapter);
        mrecyclerview.setSelection(speaklist.size());
        fulladapter = new LivingSpeakFullAdapter(this, speaklist);
        mRecyclerviewfull.setAdapter(fulladapter);
        mRecyclerviewfull.setSelection(speaklist.size());
        dialog = new RollDialog(this, R.style.CustomDialog);
        mTipsDialog = new TipsDialog(this, R.style.CustomDialog);
        dialog.setButtonClickListener(this);
        // The small overlay inside the talk view where the teacher's camera is placed during a
        // link.
        mFrameLayout = mAliyunVodPlayerView.getmTalkView().getMtalkteacherview();
        mAliyunVodPlayerView.setBackground(mContext.getResources().getDrawable(R.mipmap.moren));
        rl_unstart.setVisibility(View.VISIBLE);
        rl_unstart.setBackground(mContext.getResources().getDrawable(R.mipmap.moren));
        // Each pull loads the next history page until pageIndex reaches total. With total 3, pulls
        // load pages 2 and 3, and the next pull only shows "no more data". Before the first
        // response total is 0, so a pull stops at once.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (pageIndex < total) {
                    pageIndex++;
                    initInfo(liveid);
                } else {
                    mSmartRefresh.finishRefreshWithNoMoreData();
                }
            }
        });
        mSmartRefresh.setEnableAutoLoadMore(false);
        // Collapses or expands the video frame and mutes or unmutes the stream to match. This is
        // refused while a mic link is active.
        image_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (talkstatusflag) {
                    AbToastUtil.showToast(mContext, "您当前正在连麦，不允许收起屏幕");
                } else {
                    if (opentype == 0) {
                        frame.setVisibility(View.VISIBLE);
                        image_sp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_opensp));
                        mAliyunVodPlayerView.setVideoMuteMode(false);
                        opentype = 1;
                    } else {
                        frame.setVisibility(View.GONE);
                        opentype = 0;
                        image_sp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_closesp));
                        mAliyunVodPlayerView.setVideoMuteMode(true);
                    }
                }

            }
        });
    }

    /**
     * Configures the player for the URL held in PLAY_PARAM_URL, which must be non-null here. URLs
     * starting with "artp" get a 100 ms maximum delay and all others 5000 ms. SEI data is enabled,
     * so MyOnSeiDataListener receives it.
     */
    private void initaliplayer() {
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        mAliyunVodPlayerView.getPlayerView().setZOrderOnTop(false);
        rl_unstart.setVisibility(View.GONE);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
        int maxDelayTime;
        if (PlayParameter.PLAY_PARAM_URL.startsWith("artp")) {
            maxDelayTime = 100;
        } else {
            maxDelayTime = 5000;
        }
        if (mAliyunVodPlayerView != null) {
            PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
            config.mMaxDelayTime = maxDelayTime;
            config.mEnableSEI = true;
            mAliyunVodPlayerView.setPlayerConfig(config);
            mAliyunVodPlayerView.setLocalSource(urlSource);
        }
    }

    /**
     * Attaches the UI listeners and the player callbacks. Each player callback is wrapped in a
     * listener class that holds the activity through a WeakReference.
     */
    private void addListener() {
        etspeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setSeiDataListener(new MyOnSeiDataListener(this));
        mAliyunVodPlayerView.enableNativeLog();
        // The back image on the not-started cover closes the screen.
        tv_unstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sending what = 1 starts the roll-call countdown one second later. The other countdown
     * handlers follow the same pattern.
     */
    Handler dialoghandler = new Handler() {
        //子类必须重写此函数，否则里面无法收到消息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dialoghandler.postDelayed(runnable, 1000);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * current_time counts the roll-call seconds, and -1 means the RollDialog is showing the
     * end-of-lesson notice. space_time counts the 30-second ignore window of an accept dialog.
     * apply_time counts the 60-second pending application.
     */
    private int current_time = 60;
    private int space_time = 30;
    private int apply_time = 60;
    /**
     * Each tick lowers current_time, shows the remaining seconds and reposts itself until the
     * count hits zero, then closes the dialog. showDialog starts it at 60, so the first tick shows
     * 59. Signing in sets the count to 1, so the next tick reaches zero and stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            current_time--;
            dialog.setMessage("老师点名了，请在" + current_time + "秒内签到");
            dialog.setMsg("我到了");
            dialog.show();
            //每隔一秒循环
            if (current_time != 0) {
                dialoghandler.postDelayed(this, 1000);
            } else {
                dialog.dismiss();
                dialoghandler.removeCallbacks(runnable);

            }
        }
    };
    Handler spacehandler = new Handler() {
        //子类必须重写此函数，否则里面无法收到消息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                spacehandler.postDelayed(spacerunnable, 1000);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Each tick lowers space_time and shows the remaining seconds. At zero, an open accept dialog
     * is closed and a 40002 is sent to the teacher, just as if the user had pressed ignore. Accept
     * and ignore set the count to 1 and remove the pending tick.
     */
    Runnable spacerunnable = new Runnable() {
        @Override
        public void run() {
            space_time--;
            tvspace1.setText(space_time + "秒后忽略");
            //每隔一秒循环
            if (space_time != 0) {
                spacehandler.postDelayed(this, 1000);
            } else {
                if (showMoreDialog != null) {
                    showMoreDialog.dismiss();
                    TalkBean bean = new TalkBean();
                    bean.setType(40002);
                    bean.setTo(teaacherId);
                    bean.setFrom(user.getId());
                    bean.setData(userId);
                    if (client != null && client.isOpen()) {
                        jWebSClientService.sendtalkMessage(bean);
                    }
                }
                spacehandler.removeCallbacks(spacerunnable);
            }
        }
    };

    Handler applyhandler = new Handler() {
        //子类必须重写此函数，否则里面无法收到消息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                applyhandler.postDelayed(applyrunnable, 1000);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Shows "申请中 Ns" on the apply button each second. At zero it restores the label and re-enables
     * the button. The tick stops once the player view is gone.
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
     * Receives RxBus events with code 20019. Entity code 2 refreshes the full-screen list, 3 sends
     * a like, 4 opens the input, 5 carries a socket message as JSON, 6 and 7 show or hide the info
     * overlay, and 10 hides the joining text after 100 ms.
     */
    @Subscribe(code = 20019)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            if (entity.getCode() == 2) {
                if (entity.getMsg() != null && !entity.getMsg().equals("")) {
                    initSpeakfullAdapter();
                }
            } else if (entity.getCode() == 3) {
                if (joinflag) {
                    resultBean.setType(1);
                    bean.setType(2);
                    bean.setContent("");
                    bean.setLiveId(liveid);
                    resultBean.setData(bean);
                    if (client != null && client.isOpen()) {
                        jWebSClientService.sendMessage(resultBean);
                    }
                } else {
                    AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                }

            } else if (entity.getCode() == 4) {
                Message.obtain(handler, 0).sendToTarget();
            } else if (entity.getCode() == 5) {
                if (entity.getMsg() != null && !entity.getMsg().equals("")) {
                    // Numbers inside the parsed data arrive as Double, which is why the branches
                    // below cast through double before converting to int.
                    ChatMessage chatMessage = GsonUtils.fromJson(entity.getMsg(), ChatMessage.class);
                    if (chatMessage.getType() == 1) {
                        if (chatMessage.getData() != null) {
                            // Type 1 is a chat or like event. It is appended to speaklist and
                            // shown. When the inner type is 2 (a like), zanNum carries the new
                            // like total.
                            Map<String, Object> map = (Map<String, Object>) chatMessage.getData();
                            speaklist.add(chatMessage);
                            Message.obtain(handler, 5).sendToTarget();
                            double type = (double) map.get("type");
                            if (type == 2) {
                                numthumbs = (int) ((double) map.get("zanNum"));
                                Message.obtain(handler, 7).sendToTarget();
                            }
                        }
                    } else if (chatMessage.getType() == 1001) {
                        // Types 1001 and 1003 carry the online count directly as their data. Type
                        // 1002 carries a map with both userNum and zanNum.
                        usernum = (int) ((double) chatMessage.getData());
                        Message.obtain(handler, 6).sendToTarget();

                    } else if (chatMessage.getType() == 1002) {
                        Map<String, Object> map = (Map<String, Object>) chatMessage.getData();
                        if (chatMessage.getData() != null) {
                            usernum = (int) ((double) map.get("userNum"));
                            numthumbs = (int) ((double) map.get("zanNum"));
                            Message.obtain(handler, 8).sendToTarget();
                        }
                    } else if (chatMessage.getType() == 1003) {
                        usernum = (int) ((double) chatMessage.getData());
                        Message.obtain(handler, 6).sendToTarget();
                    } else if (chatMessage.getType() == 2001) {
                        // Type 2001 starts a roll call. Its date is stored and sent back as
                        // signTime when the user signs in.
                        date = chatMessage.getDate();
                        Message.obtain(handler, 11).sendToTarget();
                    } else if (chatMessage.getType() == 20021) {
                        Message.obtain(handler, 9).sendToTarget();

                    } else if (chatMessage.getType() == 20022) {
                        Message.obtain(handler, 10).sendToTarget();

                    } else if (chatMessage.getType() == 30001) {
                        // Type 30001 is the teacher accepting the application. Its data is the
                        // teacher's RTC uid, which publishRTC later subscribes to.
                        Message.obtain(handler, 4).sendToTarget();
                        teaacherRtcId = (String) chatMessage.getData();
                    } else if (chatMessage.getType() == 30002) {
                        // Type 30002 is a rejection (message 14), 5000 ends an active link
                        // (message 16), and 6000 ends the lesson (message 17).
                        Message.obtain(handler, 14).sendToTarget();
                    } else if (chatMessage.getType() == 4000) {
                        // Marks a pending invitation, so granting the requested permissions
                        // re-queues message 18.
                        teacherflag = true;
                        Message.obtain(handler, 18).sendToTarget();
                        teaacherRtcId = (String) chatMessage.getData();
                    } else if (chatMessage.getType() == 5000) {
                        Message.obtain(handler, 16).sendToTarget();
                    } else if (chatMessage.getType() == 6000) {
                        Message.obtain(handler, 17).sendToTarget();


                    }
                }
            } else if (entity.getCode() == 6) {
                ll_info.setVisibility(View.VISIBLE);
            } else if (entity.getCode() == 7) {
                ll_info.setVisibility(View.GONE);
            } else if (entity.getCode() == 10) {
                handler.sendEmptyMessageDelayed(19, 100);
            }
        }
    }

    /**
     * The adapter gets the current speaklist, because initInfo may have replaced the list object,
     * and the list scrolls to the last row.
     */
    private void initSpeakAAdapter() {
        if (speaklist.size() > 0) {
            adapter.setmChatMessageList(speaklist);
            adapter.notifyDataSetChanged();
        }
        mrecyclerview.smoothScrollToPosition(adapter.getCount() - 1);
    }

    // 隐藏虚拟按键
    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Refreshes the in-player list and hides the navigation bar again, since a refresh can happen
     * while the user is in full screen.
     */
    private void initSpeakfullAdapter() {
        if (speaklist.size() > 0) {
            fulladapter.setmChatMessageList(speaklist);
            fulladapter.notifyDataSetChanged();

        }
        hideBottomUIMenu();
    }

    /**
     * True for a fixed list of device names, two of them only for a given manufacturer. For those
     * devices the layout code leaves the system UI flags alone.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Static and weakly referenced, so the player's listener cannot keep a finished activity
     * reachable. Once the activity has been collected, the callback does nothing.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<LiveTeacherActivity> activityWeakReference;

        public MyPrepareListener(LiveTeacherActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            LiveTeacherActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        Toast.makeText(getApplicationContext(), "准备成功", Toast.LENGTH_LONG);
    }

    /**
     * Forwards network loss and reconnection to the activity, which updates currentError and shows
     * a toast when the network is lost.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<LiveTeacherActivity> weakReference;

        public MyNetConnectedListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    /**
     * Forwards the end of playback to onCompletion, which shows a short toast.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<LiveTeacherActivity> activityWeakReference;

        public MyCompletionListener(LiveTeacherActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            LiveTeacherActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Forwards the first rendered frame to onFirstFrameStart.
     */
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<LiveTeacherActivity> activityWeakReference;

        public MyFrameInfoListener(LiveTeacherActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            LiveTeacherActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }

        }
    }

    /**
     * Forwards quality switch results, which only show a toast.
     */
    private static class MyChangeQualityListener implements OnChangeQualityListener {
        private WeakReference<LiveTeacherActivity> activityWeakReference;

        public MyChangeQualityListener(LiveTeacherActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            LiveTeacherActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            LiveTeacherActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * Forwards the player's expired-auth error to onTimExpiredError, which shows a toast.
     */
    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
        WeakReference<LiveTeacherActivity> weakReference;

        public MyOnTimeExpiredErrorListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

    /**
     * Teardown order. The countdown handlers are cleared first so no tick touches a closed dialog.
     * The RTC channel is left before the engine is destroyed. The player is destroyed and nulled
     * so that later callbacks with null checks skip it. RxBus is unregistered last.
     */
    @Override
    protected void onDestroy() {
        dialoghandler.removeCallbacksAndMessages(null);
        spacehandler.removeCallbacksAndMessages(null);
        applyhandler.removeCallbacksAndMessages(null);
        if (mAliRtcEngine != null) {
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine.destroy();
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        RxBus.get().unRegister(this);
        // unbindService throws IllegalArgumentException when the service was never bound, for
        // example after a failed RTC join in livemode 2. The catch keeps the destroy path going.
        try {
            unbindService(serviceConnection);
        } catch (Exception exception) {
            finish();
        }
        super.onDestroy();
    }

    /**
     * The face button opens the input popup. The like button sends an inner type 2 message when
     * the user has joined the room, and shows a toast otherwise. The picture button opens the RTC
     * chat screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_face:
                Message.obtain(handler, 0).sendToTarget();
                break;
            case R.id.tv_thumbsup://点赞
                if (joinflag) {
                    resultBean.setType(1);
                    bean.setType(2);
                    bean.setContent("");
                    bean.setLiveId(liveid);
                    resultBean.setData(bean);
                    if (client != null && client.isOpen()) {
                        jWebSClientService.sendMessage(resultBean);
                    }
                } else {
                    AbToastUtil.showToast(mContext, "没有加入房间，无法点赞");
                }

                break;
            case R.id.pic:
                Intent intent = new Intent(this, AliRtcChatActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Selected tab: 1 for chat, 2 for introduction. onCheckedChanged sets it and
     * updatePlayerViewMode reads it to restore the tab after rotation.
     */
    private int type = 1;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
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
            default:
                break;
        }
    }

    /**
     * The shared RollDialog's button. When current_time is -1 the dialog is the end-of-lesson
     * notice: it posts an RxBus 20020 code 7 event and closes the screen. Otherwise it is a roll
     * call: the countdown is cut to its last tick and a 2002 sign-in with the stored roll-call
     * date and the user's details is sent.
     */
    @Override
    public void onbuttonClick() {
        if (dialog != null) {
            if (current_time == -1) {
                Entity entity = new Entity();
                entity.setCode(7);
                RxBus.get().send(20020, entity);
                dialog.dismiss();
                finish();
            } else {
                current_time = 1;
                SignBean signBean = new SignBean();
                SignBean.SignDataBean signbean = new SignBean.SignDataBean();
                signbean.setCompanyName(user.getCompanyname_());
                signbean.setSignTime(date);
                signbean.setLiveId(liveid);
                signbean.setUserId(user.getId());
                signbean.setUserName(user.getName());
                signBean.setType(2002);
                signBean.setData(signbean);
                if (client != null && client.isOpen()) {
                    jWebSClientService.sendsignMessage(signBean);
                }
            }
            dialog.dismiss();
        }

    }


    private void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
        AbToastUtil.showToast(this, "无网络");
    }


    private void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
    }


    private void onCompletion() {
        FixedToastUtils.show(getApplicationContext(), "播放结束");
    }


    private void onFirstFrameStart() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.getAllDebugInfo();
        }
    }


    private void onChangeQualitySuccess(String finalQuality) {
        FixedToastUtils.show(getApplicationContext(), "切换清晰度成功");
    }


    void onChangeQualityFail(int code, String msg) {
        FixedToastUtils.show(getApplicationContext(), "切换清晰度失败");
    }


    private void onPlayStateSwitch(int playerState) {
    }


    private void onTimExpiredError() {
        AbToastUtil.showToast(this, "鉴权过期");
    }

    /**
     * Applies a brightness change from the player to both the window and the player view.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<LiveTeacherActivity> weakReference;

        public MyOnScreenBrightnessListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Maps a 0–255 brightness onto the window's 0–1 screenBrightness scale. For example, 128
     * becomes 128 / 255.0 ≈ 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }


    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<LiveTeacherActivity> weakReference;

        public MyOnErrorListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorInfo);

            }

        }
    }

    /**
     * Only the ERROR_SERVER_POP_UNKNOWN code is acted on, by setting mIsTimeExpired. All other
     * errors are ignored here.
     */
    private void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
        if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            mIsTimeExpired = true;
        }
    }

    /**
     * Opens the apply dialog. Clicks within 1000 ms of the last apply, springbox or close click
     * are ignored, because oldTime is shared by those three listeners. The dialog opens only when
     * all three permissions are held and no application or link is active.
     */
    private class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LiveTeacherActivity> weakReference;

        MyShowMoreClickLisener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                long time = System.currentTimeMillis();
                if (time - activity.oldTime <= 1000) {
                    return;
                }
                // Clearing teacherflag means a permission grant triggered by this click will not
                // show a teacher invitation.
                teacherflag = false;
                activity.oldTime = time;
                if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)
                ) {
                    if (mshowmorebtn) {
                        activity.showMore(activity);
                    }
                }

            }


        }
    }

    /**
     * Called with true, shows the read-only text and hides the input. Called with false, it does
     * the opposite.
     */
    private void Forbidden(boolean isshow) {
        if (isshow) {
            tvspeak.setVisibility(View.VISIBLE);
            etspeak.setVisibility(View.GONE);
        } else {
            tvspeak.setVisibility(View.GONE);
            etspeak.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows or hides the chat input inside the player view.
     */
    private void fullForbiddenf(boolean isshow) {
        if (isshow) {
            mAliyunVodPlayerView.getInput().setVisibility(View.VISIBLE);
        } else {
            mAliyunVodPlayerView.getInput().setVisibility(View.GONE);
        }

    }

    /**
     * Shows or hides the camera-switch button on the player. Every call sets a new click listener
     * that switches the RTC camera, so mAliRtcEngine must exist before the button is pressed.
     */
    private void reversal(boolean isshow) {
        if (isshow) {
            mAliyunVodPlayerView.getReversal().setVisibility(View.VISIBLE);
        } else {
            mAliyunVodPlayerView.getReversal().setVisibility(View.GONE);
        }
        AliyunVodPlayerView.getReversal().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAliRtcEngine.switchCamera();
            }
        });

    }


    /**
     * Time of the last accepted apply, springbox or close click. It is the shared 1000 ms debounce
     * reference.
     */
    private long oldTime;

    /**
     * Only keeps the shared debounce timestamp up to date. Nothing else happens on this click.
     */
    private class MyShowSpringboxClickLisener implements ControlView.OnShowSpringboxClickListener {
        WeakReference<LiveTeacherActivity> weakReference;

        MyShowSpringboxClickLisener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void ShowSpringbox() {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                long time = System.currentTimeMillis();
                if (time - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = time;
            }


        }
    }

    private class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<LiveTeacherActivity> weakReference;

        MyPlayStateBtnClickListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * The user hangs up the link from the talk view. After the debounce, the apply button is made
     * available again. If an engine exists, tracks are turned off, the preview stops and every RTC
     * surface is removed. Then the stream player is shown, unmuted and restarted.
     */
    private class MyCloseClickLisener implements TalkView.OnTalkCloseClickListener {
        WeakReference<LiveTeacherActivity> weakReference;

        MyCloseClickLisener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onclose() {
            LiveTeacherActivity activity = weakReference.get();
            if (activity != null) {
                long time = System.currentTimeMillis();
                if (time - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = time;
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
     * true applies hide-navigation plus immersive flags, and false restores the default visible
     * system UI.
     */
    public static void setNavigationBarVisible(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Receives SEI payloads, which initaliplayer enabled. It decodes the bytes with the default
     * charset and formats the current time.
     */
    private static class MyOnSeiDataListener implements IPlayer.OnSeiDataListener {
        private WeakReference<LiveTeacherActivity> weakReference;

        public MyOnSeiDataListener(LiveTeacherActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeiData(int i, byte[] bytes) {
            LiveTeacherActivity activity = weakReference.get();
            String sei = new String(bytes);
            if (activity != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SS");
                Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
                String strTime = simpleDateFormat.format(curDate);
            }
        }
    }

    /**
     * Asks the token endpoint for RTC credentials, using the lesson id as the room and
     * "company-name-id" as the user. The engine is created only once, gets the listeners below, is
     * set to landscape-left orientation and joins the lesson's channel. Auto publish and subscribe
     * are off, so media flows only after publishRTC.
     */
    private void initRtcdata() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(100000);
        AbRequestParams params = new AbRequestParams();
        params.put("room", liveid + "");
        if (user != null) {
            // The same "company-name-id" string is used as the display name when joining the
            // channel. For example, company "C", name "N" and id "7" give "C-N-7".
            params.put("user", user.getCompanyname_() + "-" + user.getName() + "-" + user.getId());
        }
        mAbHttpUtil.post("https://rtc.example:10510/teacher/live/getAliRtcToken", params, new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    RtcBean resultBean = GsonUtils.fromJson(content, RtcBean.class);
                    if (resultBean != null) {
                        if (resultBean.getData() != null) {
                            // H5 compatible mode is set before the engine instance is created.
                            AliRtcEngine.setH5CompatibleMode(1);
                            if (mAliRtcEngine == null) {
                                mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
                                mAliRtcEngine.setRtcEngineEventListener(mEventListener);
                                mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
                                mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModeLandscapeLeft);
                                AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
                                authInfo.setAppid(resultBean.getData().getAppid());
                                authInfo.setNonce(resultBean.getData().getNonce());
                                authInfo.setGslb(resultBean.getData().getGslb());
                                authInfo.setTimestamp(resultBean.getData().getTimestamp());
                                authInfo.setToken(resultBean.getData().getToken());
                                authInfo.setConferenceId(liveid);
                                authInfo.setUserId(resultBean.getData().getUserid());
                                // The token's user id is kept as userId, the data field of the
                                // mic-link messages.
                                userId = resultBean.getData().getUserid();
                                mAliRtcEngine.setAutoPublishSubscribe(false, false);
                                tv_readyview.setText("正在加入房间");
                                mAliRtcEngine.joinChannel(authInfo, user.getCompanyname_() + "-" + user.getName() + "-" + user.getId());
                            }
                        } else {
                            // A response without data leaves the user out of the room. The cover
                            // is hidden and an error text asks the user to leave and retry.
                            rl_unstart.setVisibility(View.GONE);
                            rl_unstart.setBackground(null);
                            tv_readyview.setText("获取房间信息出错,请退出重试");
                            AbToastUtil.showToast(mContext, "加入房间失败");
                        }
                    }
                }

            }

            // 开始执行前
            @Override
            public void onStart() {
            }

            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // A failed token request only toasts the error. joinflag stays false, so chat and
                // likes remain refused.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {


            }


        });
    }

    /**
     * Null until a token response arrives, so it stays null for lessons that are not livemode 2.
     */
    private AliRtcEngine mAliRtcEngine;

    /**
     * Safe to call from SDK callback threads, because the toast is posted to the UI thread.
     */
    private void showToast(final String str) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * RTC engine callbacks. Any that touch views hop to the UI thread first.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A result of 0 means the join worked. The rest of the startup then runs just
                    // as it does for a lesson without RTC in getinfo. Any other result shows the
                    // error code and keeps the screen out of the room.
                    if (result == 0) {
                        joinflag = true;
                        startJWebSClientService();
                        bindService();
                        ll_info.setVisibility(View.VISIBLE);
                        initaliplayer();
                        showToast("加入房间成功");
                    } else {
                        tv_readyview.setText("获取房间信息出错,请退出重试");
                        showToast("加入频道失败 " + "错误码: " + result);
                    }
                }

            });


        }

        @Override
        public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // Only the teacher's subscription is shown. It is shown only after the user has
            // accepted a link (myLocalView is visible) and while the teacher publishes audio.
            if (uid.equals(teaacherRtcId)) {
                if (myLocalView != null && myLocalView.getVisibility() == View.VISIBLE && mAliRtcEngine.getUserInfo(teaacherRtcId).isHasAudio()) {
                    updateRemoteDisplay(uid, audioTrack, videoTrack);
                }
            }
        }

        @Override
        public void onUnsubscribeResult(int i, String s) {

        }

        @Override
        public void onPublishChangedNotify(int result, boolean isPublish) {
            // After a successful publish, a 40001 with the user's RTC id is sent to the teacher.
            if (isPublish && result == 0) {
                TalkBean bean = new TalkBean();
                bean.setType(40001);
                bean.setTo(teaacherId);
                bean.setFrom(user.getId());
                bean.setData(userId);
                if (client != null && client.isOpen()) {
                    jWebSClientService.sendtalkMessage(bean);
                }
            }
        }

        @Override
        public void onNetworkQualityProbeTest(AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality) {
            // Poor, bad and very bad network quality each show the same toast.
            if (aliRtcNetworkQuality == AliRtcEngine.AliRtcNetworkQuality.Network_Poor || aliRtcNetworkQuality == AliRtcEngine.AliRtcNetworkQuality.Network_Bad || aliRtcNetworkQuality == AliRtcEngine.AliRtcNetworkQuality.Network_VeryBad) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AbToastUtil.showToast(mContext, "您的网络质量不好");
                    }
                });
            }
        }

        @Override
        public void onOccurError(int errorCode) {
            // Only two error codes are handled, by the exit dialog in processOccurError.
            processOccurError(errorCode);
        }
    };
    /**
     * Remote-user notifications. Only subscription changes, newly available tracks and users
     * coming online are handled.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        @Override
        public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String s) {

        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
        }

        @Override
        public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // Called with no video track, updateRemoteDisplay creates no canvas. Both surfaces
            // stay null, message 13 hides the teacher-camera overlay, and nothing is added.
            updateRemoteDisplay(teaacherRtcId, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);

        }

        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // Only the teacher's tracks are subscribed, and only while a link is active. This
            // picks up tracks the teacher publishes after publishRTC ran.
            if (uid.equals(teaacherRtcId) && talkstatusflag) {
                mAliRtcEngine.configRemoteCameraTrack(teaacherRtcId, true, true);
                mAliRtcEngine.configRemoteScreenTrack(teaacherRtcId, true);
                mAliRtcEngine.configRemoteAudio(teaacherRtcId, true);
                mAliRtcEngine.subscribe(teaacherRtcId);
            }

        }


        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            addRemoteUser(uid);
        }
    };

    /**
     * Does nothing without an engine. Exceptions from the engine are printed and swallowed.
     */
    private void startPreview() {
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
     * Sets up a surface for the local camera. It is made translucent and placed on top of the
     * player surfaces so it stays visible, and mtype picks the camera used for the preview.
     */
    private void initLocalView(SophonSurfaceView sophonSurfaceView) {
        sophonSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        sophonSurfaceView.setZOrderOnTop(true);
        sophonSurfaceView.setZOrderMediaOverlay(true);
        AliRtcEngine.AliVideoCanvas aliVideoCanvas = new AliRtcEngine.AliVideoCanvas();
        aliVideoCanvas.view = sophonSurfaceView;
        aliVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setPreCameraType(mtype);
            mAliRtcEngine.setLocalViewConfig(aliVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }

    }

    /**
     * Requests all three permissions whenever any one is missing, and returns false so the caller
     * opens no dialog this time. While a teacher invitation is pending (teacherflag), message 18
     * is queued again once the requested permissions are all granted.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    /**
     * An empty result array, a different request code, no pending invitation, or any denied
     * permission ends here without a dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQ_ID || !teacherflag || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        Message.obtain(handler, 18).sendToTarget();
    }

    // 会话被移除或服务繁忙时退出房间
    private void processOccurError(int error) {
        if (error == 16908812 || error == 33620229) {
            noSessionExit(error);
        }
    }

    /**
     * Shows the error code and offers one button that closes the roll-call dialog and leaves
     * through onBackPressed.
     */
    private void noSessionExit(final int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LiveTeacherActivity.this)
                        .setTitle("ErrorCode : " + error)
                        .setMessage("发生错误，请退出房间")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * When the user who came online has the display name "Teacher", their uid replaces userId.
     */
    private void addRemoteUser(final String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }

                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(uid);
                if (remoteUserInfo.getDisplayName().equals("Teacher")) {
                    userId = uid;
                }
            }
        });
    }

    /**
     * Both parameters except vt are ignored, because the teacher's uid is always used. A canvas is
     * created for each video track present. After 100 ms the small overlay is shown if both camera
     * and screen surfaces exist, and hidden otherwise. While the teacher has audio, the screen
     * share fills the player frame with the camera in the overlay. With only a camera, the camera
     * fills the player frame.
     */
    private void updateRemoteDisplay(String uid, AliRtcEngine.AliRtcAudioTrack at, final AliRtcEngine.AliRtcVideoTrack vt) {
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
                AliRtcEngine.AliVideoCanvas canvas1 = null;
                AliRtcEngine.AliVideoCanvas canvas2 = null;
                // No video track means no canvas. The code still runs on, so the overlay is hidden
                // below.
                if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    canvas1 = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(canvas1, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    canvas2 = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(canvas2, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    canvas1 = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(canvas1, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    canvas2 = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(canvas2, teaacherRtcId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }

                ChartUserBean chartUserBean = convertRemoteUserInfo(remoteUserInfo, canvas1, canvas2);
                if (chartUserBean.mScreenSurface != null && chartUserBean.mCameraSurface != null) {
                    handler.sendEmptyMessageDelayed(12, 100);
                } else {
                    handler.sendEmptyMessageDelayed(13, 100);

                }

                if (mAliRtcEngine.getUserInfo(teaacherRtcId).isHasAudio()) {
                    if (chartUserBean.mScreenSurface != null) {
                        // A view can only have one parent. Each surface is detached from a
                        // FrameLayout it was already in before it is added again, otherwise
                        // addView would throw.
                        ViewParent parentView = chartUserBean.mScreenSurface.getParent();
                        if (parentView != null && parentView instanceof FrameLayout) {
                            ((FrameLayout) parentView).removeAllViews();
                        }
                        mAliyunVodPlayerView.getmFrameLayout().addView(chartUserBean.mScreenSurface,
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        if (chartUserBean.mCameraSurface != null) {
                            ViewParent parentCameraView = chartUserBean.mCameraSurface.getParent();
                            if (parentCameraView != null && parentCameraView instanceof FrameLayout) {
                                ((FrameLayout) parentCameraView).removeAllViews();
                            }
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mFrameLayout.addView(chartUserBean.mCameraSurface);
                        }
                    } else {
                        if (chartUserBean.mCameraSurface != null) {
                            ViewParent parentView = chartUserBean.mCameraSurface.getParent();
                            if (parentView != null && parentView instanceof FrameLayout) {
                                ((FrameLayout) parentView).removeAllViews();
                            }
                            mAliyunVodPlayerView.getmFrameLayout().addView(chartUserBean.mCameraSurface,
                                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        }
                    }

                }
            }
        });
    }

    /**
     * Copies the id, name, surfaces and mirror flags into a ChartUserBean. A flip flag is true
     * only when the canvas exists and has mirroring fully enabled.
     */
    private ChartUserBean convertRemoteUserInfo(AliRtcRemoteUserInfo remoteUserInfo, AliRtcEngine.AliVideoCanvas cameraCanvas, AliRtcEngine.AliVideoCanvas screenCanvas) {
        ChartUserBean bean = new ChartUserBean();
        bean.mUserId = remoteUserInfo.getUserID();
        bean.mUserName = remoteUserInfo.getDisplayName();
        bean.mCameraSurface = cameraCanvas != null ? cameraCanvas.view : null;
        bean.mIsCameraFlip = cameraCanvas != null && cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
        bean.mScreenSurface = screenCanvas != null ? screenCanvas.view : null;
        bean.mIsScreenFlip = screenCanvas != null && screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
        return bean;
    }

    /**
     * Reuses a canvas that already has a view. Otherwise it creates a surface that is not placed
     * on top, so the local preview surface stays above the teacher's video.
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas aliVideoCanvas) {
        AliRtcEngine.AliVideoCanvas canvas;
        if (aliVideoCanvas == null || aliVideoCanvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView = new SophonSurfaceView(this);
            surfaceView.setZOrderOnTop(false);
            surfaceView.setZOrderMediaOverlay(false);
            canvas.view = surfaceView;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        } else {
            canvas = aliVideoCanvas;
        }
        return canvas;
    }

    /**
     * Starts a 60-second roll call. The first tick comes one second later through dialoghandler.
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

    /**
     * Turns the shared dialog into the end-of-lesson notice. The -1 sentinel makes its button
     * close the screen.
     */
    private void showcloseDialog() {
        dialog.setMessage("直播已结束");
        dialog.setMsg("离开");
        dialog.show();
        current_time = -1;


    }


    /**
     * Shows the tips dialog for one second, then message 15 closes it.
     */
    private void showTalkDialog() {
        if (mTipsDialog != null) {
            mTipsDialog.show();
            handler.sendEmptyMessageDelayed(15, 1000);
        }


    }

    /**
     * Shows the apply dialog with a live camera preview. Cancel stops the preview and restores the
     * apply button. Apply sends a 3000 to the teacher, starts the 60-second countdown and disables
     * the button until a reply or the timeout. The switch button flips the camera.
     */
    private void showMore(LiveTeacherActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        VoiceView voiceView = new VoiceView(activity);
        voiceView.getTitle().setVisibility(View.GONE);
        voiceView.getTitle1().setText("申请连麦");
        voiceView.getTitle1().setTextSize(18);
        voiceView.getTitle1().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The preview surface that sits inside the dialog. initLocalView binds it to the engine
        // right after the dialog is shown.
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
                // Blocks new apply dialogs while the application is pending.
                mshowmorebtn = false;
                mAliRtcEngine.stopPreview();
                showMoreDialog.dismiss();
                showTalkDialog();
                mAliyunVodPlayerView.getmTitleMore().setEnabled(false);
                mAliyunVodPlayerView.getmTitleMore().setText("申请中 60s");
                apply_time = 60;
                Message apply = new Message();
                apply.what = 1;
                applyhandler.sendMessage(apply);
                // The 3000 application carries the user's RTC id. The teacher answers with 30001
                // or 30002.
                TalkBean bean = new TalkBean();
                bean.setType(3000);
                bean.setTo(teaacherId);
                bean.setFrom(user.getId());
                bean.setData(userId);
                if (client != null && client.isOpen()) {
                    jWebSClientService.sendtalkMessage(bean);
                }

            }
        });
        voiceView.setmOnReversalButtonClickListener(new VoiceView.OnReversalButtonClickListener() {
            @Override
            public void onReversalClick() {
                if (mAliRtcEngine != null) {
                    if (mAliRtcEngine.getCurrentCameraType() == AliRtcEngine.AliRTCCameraType.AliRTCCameraFront)
                        mtype = 0;
                    else
                        mtype = 1;
                    mAliRtcEngine.switchCamera();

                }
            }
        });

    }

    private SophonSurfaceView mLocalView;
    private SophonSurfaceView myLocalView;

    /**
     * Shows the accept dialog: type 1 when the teacher accepted the user's application, otherwise
     * a teacher invitation. Any pending application countdown is stopped and a 30-second ignore
     * countdown starts. Ignoring sends a 40002. Accepting swaps the stream player for the RTC view
     * and starts the link.
     */
    private void showAllowDialog(int type) {
        // The tick is removed as well, so the application countdown stops without restoring the
        // button text.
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
        tvspace.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvspace1 = voiceView.getTitle1();
        tvspace1.setText("30秒后忽略");
        tvspace1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
                // Ignoring restores the apply button and stops the preview. It sends a 40002 so
                // the teacher knows the offer was declined, then unmutes the stream.
                mAliyunVodPlayerView.getmTitleMore().setEnabled(true);
                mAliyunVodPlayerView.getmTitleMore().setText("申请连麦");
                mshowmorebtn = true;
                if (System.currentTimeMillis() - downloadOldTime <= 1000) {
                    return;
                }
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.stopPreview();
                }
                TalkBean bean = new TalkBean();
                bean.setType(40002);
                bean.setTo(teaacherId);
                bean.setFrom(user.getId());
                bean.setData(userId);
                if (client != null && client.isOpen()) {
                    jWebSClientService.sendtalkMessage(bean);
                }
                // Ends the ignore countdown.
                space_time = 1;
                spacehandler.removeCallbacks(spacerunnable);
                mAliyunVodPlayerView.setVideoMuteMode(false);
                showMoreDialog.dismiss();
            }
        });
        voiceView.setOnVoiceButtonClickListener(new VoiceView.OnVoiceButtonClickListener() {
            @Override
            public void onVoiceClick() {
                mAliyunVodPlayerView.getmTitleMore().setText("申请中");
                mshowmorebtn = false;
                space_time = 1;
                // Accepting pauses and hides the stream, shows the RTC frame and mutes the stream.
                // It stops both countdowns, then moves the camera preview from the dialog into the
                // talk view.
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
                mAliyunVodPlayerView.setVideoMuteMode(true);
                mAliRtcEngine.stopPreview();
                showMoreDialog.dismiss();
                mAliyunVodPlayerView.getmTalkView().setVisibility(View.VISIBLE);
                // A new local surface for the talk view. Its visibility is what onSubscribeResult
                // checks before showing the teacher.
                myLocalView = new SophonSurfaceView(mContext);
                mAliyunVodPlayerView.getmTalkView().getTeacher_view().removeAllViews();
                mAliyunVodPlayerView.getmTalkView().getTeacher_view().addView(myLocalView);
                initLocalView(myLocalView);
                mAliRtcEngine.startPreview();
                // Set before publishing, so remote-track notifications arriving from now on
                // subscribe to the teacher.
                talkstatusflag = true;
                publishRTC();

            }
        });
        voiceView.setmOnReversalButtonClickListener(new VoiceView.OnReversalButtonClickListener() {
            @Override
            public void onReversalClick() {
                if (mAliRtcEngine != null) {
                    if (mAliRtcEngine.getCurrentCameraType() == AliRtcEngine.AliRTCCameraType.AliRTCCameraFront)
                        mtype = 0;
                    else
                        mtype = 1;
                    mAliRtcEngine.switchCamera();


                }
            }
        });

    }


    /**
     * Publishes the local camera and microphone, then subscribes to the teacher's camera, screen
     * and audio. mAliRtcEngine and teaacherRtcId must already be set. The button stays disabled
     * for the whole link.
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
     * True while a link is active. It blocks collapsing the video and allows remote-track
     * subscription. cancelRTC clears it.
     */
    private boolean talkstatusflag;
    private long downloadOldTime;
    /**
     * Copied from the lesson info. 0 hides the chat input in both orientations.
     */
    private int allowrec;

    /**
     * Mirrors publishRTC with every track turned off and publishes and subscribes again. The user
     * stays in the channel but sends and receives nothing. mAliRtcEngine must exist.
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

    private void removeLocalView(SophonSurfaceView localView) {

    }


    /**
     * True when the lesson allows mic linking. It is set in getinfo and read when the landscape
     * layout is applied.
     */
    private boolean talkflag;


}
