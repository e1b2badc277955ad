/*
 * Plays the lessons of one training course in a detail-page video player, reports the viewer's
 * place to the server, and runs a paged comment thread for the course item beside the catalog.
 * onCreate runs initview first, which reads the intent ids and wires the views. Then initData
 * fetches the lesson catalog, picks the lesson to resume and hands token-signed URLs to the
 * player, and inittalkData loads comment page 1. The fields position, lessonId and flag describe
 * the lesson now playing and are shared by catalog clicks, completion and progress saving.
 * Progress is posted every two minutes, on pause, on a lesson switch and on completion. For class
 * type "1", playback that reaches 80 on the progress listener is stopped until the server reports
 * the assessment as submitted.
 */
package com.galravel.learningapp.activity.trainclass.trainplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.common.BaseResponseMsg;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassEvaluationActivity;
import com.galravel.learningapp.activity.trainclass.adpter.TlakLessonAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassLessonItemAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonTalkBean;
import com.galravel.learningapp.activity.trainclass.view.VideoTalkLinearAdapter;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.ObjectUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own listener for the tab group, the lesson catalog, the comment list,
 * pull-to-refresh and player progress, so all of those callbacks read and write the same fields
 * below.
 */
public class TrainLivingVideoActivity extends GSYBaseActivityDetail<TrainClassLesssonVideoPlayer> implements RadioGroup.OnCheckedChangeListener, TrainClassLessonItemAdapter.LessonOnClickListener, View.OnClickListener, TlakLessonAdapter.TalkLessonOnClickListener, GSYVideoProgressListener,AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
    private Context mContext;
    private TrainClassLesssonVideoPlayer videoPlayer;
    private RadioGroup mRadioGroup;
    /**
     * Shown only while the catalog tab is checked; layouttalk is shown only for the comment tab
     * and svintroduct only for the brief tab.
     */
    private RelativeLayout rltalk;
    private View layouttalk;
    private TextView tvname, tvteacher, tvtype, tvintroduct;
    /**
     * A view found by id that renders the comment rows from talklist and serves as the anchor for
     * the input and delete popups.
     */
    private VideoTalkLinearAdapter linearAdapter;
    private TextView viewCollect;
    private RelativeLayout rl_bottom;
    private TlakLessonAdapter talkAdapter;
    /**
     * The single list instance handed to both talkAdapter and linearAdapter, so indexes passed
     * back by their callbacks index into it directly. Later pages are appended to it rather than
     * replacing it.
     */
    private List<TrainLessonTalkBean.TrainLessonTalkItemBean> talklist = new ArrayList<>();
    private String replyContent;
    /**
     * Index in talklist of the comment being answered; set by handler message 0 and read again
     * only when the reply request succeeds.
     */
    private int reply_position;
    private AbHttpUtil mAbHttpUtil;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private RecyclerView mrecyclerview;
    private TrainClassLessonItemAdapter adapter;
    /**
     * Catalog exactly as the server sends it, with relative media paths and positions in seconds;
     * the player gets converted copies built in initPlayerUris.
     */
    List<TrainClassLessonBean.TrainClassLessonItemBean> list = new ArrayList<>();
    /**
     * Whether the user may seek: true when the current lesson's finish status is 1, and always
     * true when classtype is "2".
     */
    private boolean flag = false;
    /**
     * Becomes true once the player reports onPrepared; saveData sends nothing before that.
     */
    private boolean saveflag = false;
    private String trainclassId, learnId, lessonId, learnname;
    /**
     * Index in list of the lesson now playing; it also drives the catalog highlight through
     * adapter.setposition.
     */
    private int position;
    // 记录播放的position
    private long mCurrentPosition;
    /**
     * Path, title and resume offset in milliseconds read by getGSYVideoOptionBuilder, so initData
     * must set them before initPlayerUris runs.
     */
    private String mCurrentVideoPath;
    private String mCurrentVideoName;
    private ScrollView svintroduct;
    String user_id = "";
    String user_name = "";
    /**
     * pageNow is 1-based. pageCount holds the server's page count and is 0 until the first comment
     * response arrives, so footer loads are refused until then.
     */
    private int pageNow = 1;
    private int pageCount;
    private long talkTotal;
    /**
     * Session id read in onCreate and appended as a token query parameter to every media URL in
     * initPlayerUris.
     */
    private String token;
    /**
     * Result of the last assessment check in getdata. It starts true, so the 80 gate in
     * initactivity stays open until the server says otherwise.
     */
    private boolean isPeixunf = true;
    private CustomDialog alertDialog;
    ShareDelPopupwindow shareDelPopupwindow;
    private String ReplyId;
    private GlobalApplication appliaction;
    /**
     * Target of the reply being written, set by handler message 0 and read by replytalkData. Being
     * public static, these values are shared by every instance of this activity.
     */
    public static String reply_id;
    public static String reply_userid;
    public static String reply_username;
    /**
     * True means the next submission posts a new top-level comment, and false means a reply. It is
     * reset to true after each submission and whenever the input popup is dismissed by touch.
     */
    public static boolean comment_flag = true;
    private InputPopupwindow popupwindow;
    /**
     * Receives messages from the comment adapter and the input popup, since this handler is passed
     * to both. what 0 opens reply input, 1 offers to delete a reply, and 2 submits the typed text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //回复评论按钮点击事件
                case 0:
                    // The bundle carries the target comment or reply id, its author, the comment's
                    // row index, and the flag that turns the next submission into a reply.
                    Bundle bundle = msg.getData();
                    reply_id = bundle.getString("id");
                    reply_userid = bundle.getString("userId");
                    reply_username = bundle.getString("username");
                    reply_position = bundle.getInt("commentPosition");
                    comment_flag = bundle.getBoolean("flag");
                    popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter, mContext, R.layout.activity_eidit_popu, handler);
                    View view = popupwindow.getContentView();
                    TextView textView = view.findViewById(R.id.popup_input_sms);
                    // The hint names the person being answered, so the user can see that the popup
                    // is in reply mode.
                    textView.setHint("回复 " + reply_username + ": ");
                    // A touch on the popup content outside the input cancels reply mode as well as
                    // closing the popup, so a later bottom-bar input posts a plain comment.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            //点击其他部分隐藏输入框
                            comment_flag = true;
                            popupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
                //提交评论或提交回复
                case 2:
                    // This return happens before the content is read, so the popup stays open and
                    // comment_flag is unchanged, and the user can resend once online.
                    if (!NetUtils.isNetworkAvailable(mContext)) {
                        AbToastUtil.showToast(mContext, "无法连接到网络");
                        return;
                    }
                    Bundle b = msg.getData();
                    replyContent = b.getString("inputContent");
                    // comment_flag chooses the endpoint: savetalkData posts a new comment, and
                    // replytalkData posts a reply to reply_id.
                    if (comment_flag)
                        savetalkData();
                    else
                        replytalkData();
                    popupwindow.dismiss();
                    comment_flag = true;
                    break;

                case 1:
                    Bundle ds = msg.getData();
                    ReplyId = ds.getString("commentId");
                    // Made final so the click listener below can still use the row index after
                    // this message is handled.
                    final int commentPosition = ds.getInt("commentPosition");
                    shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(linearAdapter, TrainLivingVideoActivity.this, R.layout.delete_share_reply_judge);
                    shareDelPopupwindow.showAtLocation(linearAdapter, Gravity.BOTTOM, 0, 0);
                    View contentView = shareDelPopupwindow.getContentView();
                    LinearLayout share_reply_del_liner_btn = contentView.findViewById(R.id.share_reply_del_liner_btn);
                    TextView closeInfo = contentView.findViewById(R.id.share_del_type_text);
                    closeInfo.setText(R.string.del);
                    // On confirm, replies with the same repId and flag 1 are dropped from that
                    // comment's list, so like entries (flag 2) are left alone. The row is redrawn
                    // before the delete request is sent, so the UI does not wait for the server.
                    share_reply_del_liner_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < talklist.get(commentPosition).getLearnCommentReps().size(); i++) {
                                if (ReplyId.equals(talklist.get(commentPosition).getLearnCommentReps().get(i).getRepId()) && talklist.get(commentPosition).getLearnCommentReps().get(i).getFlag() == 1) {
                                    talklist.get(commentPosition).getLearnCommentReps().remove(i);
                                }
                            }
                            linearAdapter.notifyDataSetChanged(commentPosition);
                            delReply(ReplyId);
                            shareDelPopupwindow.dismiss();
                        }
                    });
                    RelativeLayout reply_del_cancel = contentView.findViewById(R.id.share_reply_del_popupwindows_cancel);
                    reply_del_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDelPopupwindow.dismiss();
                        }
                    });
                    RelativeLayout relativeLayout = contentView.findViewById(R.id.share_reply_del_relative_content);
                    // Consuming touches on the dialog body keeps them from reaching the outer
                    // content view, whose listener would otherwise dismiss the popup on any tap.
                    relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    // Touches that land outside the dialog body reach this listener and close the
                    // popup.
                    contentView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            shareDelPopupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Stays "2" unless the intent supplies a value. With "2" seeking is always allowed; with "1"
     * the assessment gate at 80 progress is active.
     */
    private String classtype = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_lesson_player);
        appliaction = (GlobalApplication) getApplication();
        // user_id is used later to mark which reply and like entries belong to this user, and
        // user_name labels the locally added ones.
        User user = appliaction.getUserBean();
        user_id = user.getId();
        user_name = user.getName();
        SharedPreferences preferences = getSharedPreferences(
                AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        // The session id is read from the private preferences file named by
        // AbAppConfig.SHARED_PATH and is null if it was never stored.
        token = preferences.getString("JSESSIONID", null);
        // Registration lets rxBusEvent receive code 20021. onDestroy unregisters again after
        // posting its own event.
        RxBus.get().register(this);
        classtype = getIntent().getStringExtra("classtype") == null ? classtype : getIntent().getStringExtra("classtype"); // the recorded-live entries pass none
        // initview must run first, because it sets mContext, trainclassId, learnId and the views
        // that initData and inittalkData use.
        initview();
        initData();
        inittalkData();
    }

    /**
     * Any non-null event with code 20021 reloads the comment thread from page 1, which rebuilds
     * talklist.
     */
    @Subscribe(
            code = 20021
    )
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            pageNow = 1;
            inittalkData();
        }
    }

    private void inittalkData() {
        // Each request re-fetches the AbHttpUtil instance for this context and sets a 10000 ms (10
        // s) timeout before posting.
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("learnId", "" + learnId);
        params.put("trainclassId", trainclassId);
        params.put("pageNow", "" + pageNow);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/getlearnCommentList",
                params, new AbStringHttpResponseListener() {


                    //成功
                    @Override
                    public void onSuccess(int Code, String Content) {
                        boolean b = OnSucessParamTool.onSucessResult(mContext, Content);
                        if (b) {
                            TrainLessonTalkBean bean = GsonUtils.fromJson(Content, TrainLessonTalkBean.class);
                            if (bean != null) {
                                if (bean.getData() != null) {
                                    // Non-empty records are shown for the current page. An empty
                                    // page 1 clears the thread through an empty list. An empty
                                    // later page leaves talklist unchanged.
                                    if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                        initAdapter(pageNow, bean.getData().getRecords());
                                    } else if (pageNow == 1) {
                                        initAdapter(1, new ArrayList<TrainLessonTalkBean.TrainLessonTalkItemBean>());
                                    }
                                    // The page count and the total are refreshed on every
                                    // successful response, so the header count follows the server
                                    // even when a page comes back empty.
                                    pageCount = bean.getData().getPages();
                                    talkTotal = NumberHelper.stringToLong(bean.getData().getTotal());
                                    viewCollect.setText(talkTotal + "条评论");
                                } else {
                                    AbToastUtil.showToast(mContext, bean.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Both pull indicators are stopped whichever gesture started the request,
                        // including after a failure, so neither spinner is left running.
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }

                    //失败
                    @Override
                    public void onFailure(int i, String Content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
    }

    //   设置talkAdapter
    private void initAdapter(int page, List<TrainLessonTalkBean.TrainLessonTalkItemBean> list) {
        // Page 1, or no adapter yet, rebuilds the thread from scratch. Any other page appends.
        // Example: page 1 with 10 rows, then page 2 with 10 rows, leaves talklist at 20 and calls
        // getViewByPageRow(2).
        if (page == 1 || talkAdapter == null) {
            talklist.clear();
            talklist.addAll(list);
            talkAdapter = new TlakLessonAdapter(
                    mContext,
                    talklist,
                    R.layout.activity_bbs_item,
                    new int[]{R.id.img_list, R.id.name_list,
                            R.id.level_list, R.id.content_list,
                            R.id.time_list, R.id.reply_liner_layout, R.id.praise_btn_list,
                            R.id.reply_btn_list, R.id.reply_list, R.id.bbs_del},
                    user_id,
                    user_name,
                    handler,
                    learnId);
            // linearAdapter gets the same list and the newly built adapter before rows are drawn
            // from page 1.
            linearAdapter.setCommentlist(talklist);
            linearAdapter.setCommentAdapter(talkAdapter);
            // Routes like, unlike and delete callbacks from the comment rows back to
            // ontalkzanlessonClick, notifyChanged and removeItem.
            talkAdapter.setmTypeItemOnClickListener(this);
            linearAdapter.getViewByPageRow(1);
        } else {
            talklist.addAll(list);
            linearAdapter.setCommentlist(talklist);
            talkAdapter.notifyDataSetChanged();
            linearAdapter.getViewByPageRow(page);
        }
    }

    private void savetalkData() {
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        // The comment id is made on the client: a random UUID with its four dashes removed,
        // leaving 32 hex characters.
        String commentId = UUID.randomUUID().toString().replace("-", "");
        AbRequestParams params = new AbRequestParams();
        params.put("learnId", "" + learnId);
        params.put("trainclassId", trainclassId);
        params.put("learnName", learnname);
        params.put("content", replyContent);
        params.put("commentId",commentId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/learnComment",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                        if (b) {
                            BaseResponseMsg responseMsg = GsonUtils.fromJson(content, BaseResponseMsg.class);
                            // A confirmed comment is not inserted locally. The thread is reloaded
                            // from page 1 so the new entry shows up with the server's fields.
                            if (responseMsg != null && responseMsg.isSuccess()) {
                                pageNow = 1;
                                inittalkData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
    }

    /**
     * Called after the reply has already been removed from talklist. The response only goes to
     * OnSucessParamTool, and a failure only shows a toast, so the local removal is not reversed.
     */
    public void delReply(String ReplyId) {
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("commentId", ReplyId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/deleteComment",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OnSucessParamTool.onSucessResult(TrainLivingVideoActivity.this, content);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(TrainLivingVideoActivity.this, error.getMessage());

                    }
                }
        );
    }

    private void replytalkData() {
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        // The generated id is sent as repId and reused for the local reply entry below, so a later
        // delete through message 1 can match this reply by id.
        String id = UUID.randomUUID().toString().replace("-", "");
        AbRequestParams params = new AbRequestParams();
        params.put("content", replyContent);
        params.put("repUserId", reply_userid);
        params.put("repUserName", reply_username);
        params.put("pid", reply_id);
        // flag "1" marks a reply. Like entries built in ontalkzanlessonClick use 2, and the delete
        // and unlike paths tell the two kinds apart by this value.
        params.put("flag", "1");
        params.put("userId", user_id);
        params.put("repId",id);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/learnCommentRep",
                params, new AbStringHttpResponseListener() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {

                        boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                        if (b) {
                            TrainClassLessonBean bean = GsonUtils.fromJson(content, TrainClassLessonBean.class);
                            // On success the reply is added to the comment at reply_position
                            // locally instead of reloading, keeping the thread's scroll and loaded
                            // pages intact.
                            TrainLessonTalkBean.TrainLessonTalkRepItemBean repItemBean = new TrainLessonTalkBean.TrainLessonTalkRepItemBean();
                            repItemBean.setFlag(1);
                            repItemBean.setRepId(id);
                            repItemBean.setRepUserId(talklist.get(reply_position).getUserId());
                            repItemBean.setRepUserName(talklist.get(reply_position).getUserName());
                            repItemBean.setUserId(user_id);
                            repItemBean.setUserName(user_name);
                            repItemBean.setRepContent(replyContent);
                            // Comments that have no replies yet carry a null list, so one is
                            // created before the first entry is added.
                            if (talklist.get(reply_position).getLearnCommentReps() != null) {
                                talklist.get(reply_position).getLearnCommentReps().add(repItemBean);
                            } else {
                                ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> learnCommentReps = new ArrayList<>();
                                talklist.get(reply_position).setLearnCommentReps(learnCommentReps);
                                talklist.get(reply_position).getLearnCommentReps().add(repItemBean);
                            }
                            // Only the reply count and that single row are refreshed; talkTotal
                            // counts top-level comments and does not change.
                            talklist.get(reply_position).setReply(talklist.get(reply_position).getReply() + 1);
                            linearAdapter.notifyDataSetChanged(reply_position);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
    }

    private void initview() {
        mContext = this;
        Intent intent = getIntent();
        trainclassId = intent.getStringExtra("trainclassId");
        learnId = intent.getStringExtra("learnId");
        // The first lesson is highlighted until initData finds the lesson to resume.
        position = 0;
        videoPlayer = findViewById(R.id.detail_player);
        videoPlayer.setGSYVideoProgressListener(this);
        mRadioGroup = findViewById(R.id.radio_detail_btgroup);
        rltalk = findViewById(R.id.rl_talk);
        layouttalk = findViewById(R.id.layout_talk);
        tvname = findViewById(R.id.video_introduct_title);
        tvteacher = findViewById(R.id.tv_teacher);
        tvtype = findViewById(R.id.tv_type);
        tvintroduct = findViewById(R.id.tv_content);
        linearAdapter = findViewById(R.id.bbs_video_list);
        viewCollect = findViewById(R.id.video_collectnum_text);
        rl_bottom = findViewById(R.id.bbs_video_comment_bottom1);
        mrecyclerview = findViewById(R.id.mrecyclerview);
        // The catalog adapter is bound to the same list instance that initClassAdapter later
        // fills, so a notify is enough to show new data.
        adapter = new TrainClassLessonItemAdapter(mContext);
        adapter.setData(list);
        mrecyclerview.setAdapter(adapter);
        adapter.setposition(position);
        mAbPullToRefreshView=findViewById(R.id.video_bbs_scroll_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        adapter.setmTypeItemOnClickListener(this);
        // A staggered grid with one column lays the catalog out as a plain vertical list.
        mrecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        RadioButton checkBox = findViewById(R.id.raudio_tab_catalog);
        // The catalog tab is checked before the change listener is attached, so onCheckedChanged
        // does not run at start-up and the first panel visibility comes from the layout.
        checkBox.setChecked(true);
        svintroduct = findViewById(R.id.sv_introduct);
        mRadioGroup.setOnCheckedChangeListener(this);
        videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        // Entering fullscreen applies the current flag to the seek bar again, so the lock follows
        // the lesson's finish status there too.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.getmSeekBar().setEnabled(flag);
            }
        });
        videoPlayer.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While fullscreen, back goes to clickForFullScreen instead of closing the
                // activity.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    clickForFullScreen();
                } else {
                    finish();
                }
            }
        });
        rl_bottom.setOnClickListener(this);
        videoPlayer.setClasstype(classtype);
        // Before any lesson data arrives only classtype "2" unlocks seeking. Other types stay
        // locked until initData or replacelesson sets flag from the lesson's finish status.
        if (classtype.equals("2")) {
            flag = true;
        }
        videoPlayer.getmSeekBar().setEnabled(flag);
        // The assessment dialog is built once and cannot be closed by an outside touch. Its button
        // opens the evaluation screen with this course's id, and initactivity is what shows it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("未完成评估，请您先填写评估!");
        builder.setPositiveButton("去填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TrainLivingVideoActivity.this, TrainClassEvaluationActivity.class);
                intent.putExtra("trainclass_id", trainclassId);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void initData() {
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("learnId", "" + learnId);
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/getLearnLessonList",
                params, new AbStringHttpResponseListener() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    //成功
                    @Override
                    public void onSuccess(int i, String Content) {
                        boolean b = OnSucessParamTool.onSucessResult(mContext, Content);
                        if (b) {
                            TrainClassLessonBean bean = GsonUtils.fromJson(Content, TrainClassLessonBean.class);
                            if (bean != null) {
                                if (bean.getData() != null) {
                                    // The course name is kept for savetalkData, which sends it as
                                    // learnName.
                                    tvname.setText(bean.getData().getLearnName());
                                    if (!TextUtils.isEmpty(bean.getData().getTeacher())) {
                                        tvteacher.setText("讲师：" + bean.getData().getTeacher());
                                    } else {
                                        tvteacher.setText("讲师：无");
                                    }
                                    tvtype.setText("类别：" + bean.getData().getKnowledgeName());
                                    tvintroduct.setText("简介：" + bean.getData().getBriefIntroduction());
                                    learnname = bean.getData().getLearnName();
                                    // The lesson whose id equals lastWatchLesson is resumed.
                                    // Example: records A, B and C with lastWatchLesson B give
                                    // position 1, B's media path, and B's saved seconds times 1000
                                    // as the seek offset.
                                    if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                        if (bean.getData().getLastWatchLesson() != null) {
                                            for (int j = 0; j < bean.getData().getRecords().size(); j++) {
                                                if (bean.getData().getLastWatchLesson().equals(bean.getData().getRecords().get(j).getLessonId())) {
                                                    mCurrentVideoPath = "http://media.training.example:19833" + bean.getData().getRecords().get(j).getEnterUrl();
                                                    mCurrentVideoName = bean.getData().getRecords().get(j).getName();
                                                    // The cast comes before the multiplication, so a
                                                    // saved position of 95 seconds becomes a 95000 ms
                                                    // seek offset.
                                                    mCurrentPosition = (long) bean.getData().getRecords().get(j).getPosition() * 1000;
                                                    position = j;
                                                    lessonId = bean.getData().getRecords().get(j).getLessonId();
                                                    Log.e("mContextlessonId", "lessonId+++" + j + "++++++" + lessonId);
                                                    // A finished lesson may be seeked. Class type "2"
                                                    // then forces seeking on regardless of finish
                                                    // status.
                                                    if (bean.getData().getRecords().get(j).getFinishStatus() == 1) {
                                                        flag = true;
                                                    } else {
                                                        flag = false;
                                                    }
                                                    if (classtype.equals("2")) {
                                                        flag = true;
                                                    }
                                                    videoPlayer.setClasstype(classtype);
                                                    videoPlayer.getmSeekBar().setEnabled(flag);
                                                    videoPlayer.setSeekfalg(flag);
                                                }
                                            }
                                            // If no record matched, lessonId is still empty, so
                                            // the first record is used. mCurrentVideoName and flag
                                            // are not set on this path, nor on the
                                            // no-lastWatchLesson path below.
                                            if (TextUtils.isEmpty(lessonId)) {
                                                mCurrentVideoPath = "http://media.training.example:19833" + bean.getData().getRecords().get(0).getEnterUrl();
                                                mCurrentPosition = (long) bean.getData().getRecords().get(0).getPosition() * 1000;
                                                lessonId = bean.getData().getRecords().get(0).getLessonId();
                                                position = 0;
                                            }
                                        } else {
                                            mCurrentVideoPath = "http://media.training.example:19833" + bean.getData().getRecords().get(0).getEnterUrl();
                                            mCurrentPosition = (long) bean.getData().getRecords().get(0).getPosition() * 1000;
                                            lessonId = bean.getData().getRecords().get(0).getLessonId();
                                            position = 0;
                                        }
                                        // The catalog must be filled first, because initPlayerUris
                                        // builds the player's list from this.list.
                                        initClassAdapter(bean.getData().getRecords());
                                        initPlayerUris();
                                    }
                                } else {
                                    AbToastUtil.showToast(mContext, bean.getError());
                                }
                            }
                        }
                    }

                    //失败
                    @Override
                    public void onFailure(int i, String Content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
        // The first periodic save is scheduled two minutes after the catalog request is sent;
        // onResume posts the same runnable as well.
        handlers.postDelayed(runnable, 120000);
    }

    private void initClassAdapter(List<TrainClassLessonBean.TrainClassLessonItemBean> list) {
        // The contents are copied into the existing list instead of swapping the reference, so the
        // adapter and the other methods keep using one instance.
        this.list.clear();
        this.list.addAll(list);
        adapter.setData(this.list);
        adapter.setposition(position);
        adapter.notifyDataSetChanged();
    }

    private void initPlayerUris() {
        List<TrainClassLessonBean.TrainClassLessonItemBean> list1 = new ArrayList<>();
        try {
            for (TrainClassLessonBean.TrainClassLessonItemBean itemBean : this.list) {
                TrainClassLessonBean.TrainClassLessonItemBean lessonItemBean = new TrainClassLessonBean.TrainClassLessonItemBean();
                // Each item is copied so that this.list keeps server units while the player list
                // gets converted ones.
                ObjectUtils.copyProperties(itemBean, lessonItemBean);
                // Seconds become milliseconds for the player: 30 becomes 30000.
                lessonItemBean.setPosition(itemBean.getPosition() * 1000);
                // Each media path gets the media host prepended and the session token appended.
                // The optional quality variants are converted only when present.
                lessonItemBean.setEnterUrl("http://media.training.example:19833" + itemBean.getEnterUrl() + "?token=" + token);
                if (!StringUtils.isBlank(itemBean.getQingxiurl()))
                    lessonItemBean.setQingxiurl("http://media.training.example:19833" + itemBean.getQingxiurl() + "?token=" + token);
                if (!StringUtils.isBlank(itemBean.getGaoqing()))
                    lessonItemBean.setGaoqing("http://media.training.example:19833" + itemBean.getGaoqing() + "?token=" + token);
                if (!StringUtils.isBlank(itemBean.getChaoqing()))
                    lessonItemBean.setChaoqing("http://media.training.example:19833" + itemBean.getChaoqing() + "?token=" + token);
                list1.add(lessonItemBean);
            }
            // The player starts at the catalog index picked in initData. Then the option builder
            // fields are applied, and playback starts. Any exception on the way shows a toast and
            // leaves the player unstarted.
            videoPlayer.setUp(list1, false, position);
            initVideoBuilderMode();
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            AbToastUtil.showToast(this, "初始化视频信息出错!");
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // After the first prepare, saveData may report progress; nothing here sets this back to
        // false.
        saveflag = true;
    }

    @Override
    public TrainClassLesssonVideoPlayer getGSYVideoPlayer() {
        // When a full-window player exists it is returned instead, so the base class acts on the
        // player that is actually on screen.
        if (videoPlayer.getFullWindowPlayer() != null) {
            return (TrainClassLesssonVideoPlayer) videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.loading_video_default);

        // Swipe gestures in normal and full screen follow flag, the player seeks to
        // mCurrentPosition milliseconds once prepared, and caching while playing is turned off.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mCurrentVideoPath)
                .setCacheWithPlay(false)
                .setVideoTitle(mCurrentVideoName)
                .setIsTouchWiget(flag)
                .setIsTouchWigetFull(flag)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setStartAfterPrepared(true)
                .setSeekOnStart(mCurrentPosition);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // When a lesson ends, it is reported as finished, and the catalog highlight moves to the
        // next lesson.
        finshData();
    }

    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning true tells the base class to turn to landscape automatically.
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab shows exactly one of the three panels and hides the other two.
        switch (checkedId) {
            case R.id.raudio_tab_brif:
                svintroduct.setVisibility(View.VISIBLE);
                rltalk.setVisibility(View.GONE);
                layouttalk.setVisibility(View.GONE);
                break;
            case R.id.raudio_tab_catalog:
                svintroduct.setVisibility(View.GONE);
                rltalk.setVisibility(View.VISIBLE);
                layouttalk.setVisibility(View.GONE);
                break;
            case R.id.raudio_tab_comment:
                svintroduct.setVisibility(View.GONE);
                rltalk.setVisibility(View.GONE);
                layouttalk.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before the timer is removed. saveData still skips the request if
        // the player is no longer in a playing state.
        saveData(1);
        handlers.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Code 20024 is posted on the bus before this activity unregisters, and the timer is
        // removed so the runnable cannot fire after destruction.
        Entity entity = new Entity();
        entity.setMsg("nihao");
        RxBus.get().send(20024, entity);
        RxBus.get().unRegister(this);
        handlers.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * ms selects a mode rather than a duration: 0 records the lesson position as 0, and any other
     * value records the current playback second. Nothing is sent before onPrepared or while the
     * player is not playing.
     */
    public void saveData(int ms) {
        Log.e("saveData", "saveData: --------------");
        Log.e("saveDatasaveflag", "saveDatasaveflag: --------------" + saveflag);
        if (!saveflag) {
            return;
        }
        // The manager reports milliseconds; both branches below convert to whole seconds before
        // sending.
        long currentPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
        Log.e("saveDataState", "isInPlayingState: --------------" + videoPlayer.isInPlayingState());
        if (!videoPlayer.isInPlayingState()) {
            return;
        }
        Log.e("saveDatapositiontime", "position=============" + currentPosition);
        Log.e("saveDataposition", "position=============" + new Long(currentPosition).intValue() / 1000);
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("learnId", learnId);
        params.put("lessonId", lessonId);
        // Mode 0 is used after completion, so a finished lesson reopens from its start. Otherwise
        // 125400 ms is sent as 125. The local list is updated too, so replacelesson resumes from
        // the same point.
        if (ms == 0) {
            if (list.size() > 0) {
                list.get(position).setPosition(0);
            }
            params.put("position", "0");
        } else {
            if (list.size() > 0) {
                list.get(position).setPosition(currentPosition / 1000);
            }
            params.put("position", "" + new Long(currentPosition).intValue() / 1000);
        }
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/saveLearnRecord",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }


                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.e("statusCode", "statusCode111111111111111111111111111111111111111111111111111111");
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());

                    }
                }
        );
    }

    private void initactivity() {
        // The gate applies only when the last check found no submitted assessment and progress has
        // reached 80. The timer is then removed, the player is stopped, and the dialog is shown
        // once.
        if (!isPeixunf) {
            if (dqtime >= 80) {
                handlers.removeCallbacks(runnable);
                videoPlayer.stop();
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        }
    }

    public void getdata() {
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The server decides from the course id alone whether this user's assessment is submitted.
        params.put("trainclassId", trainclassId);

        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classAssessInfo/isClassAssessSubmit",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        boolean b = OnSucessParamTool.onSucessResult(TrainLivingVideoActivity.this, content);
                        if (b) {
                            PhoneCodeMsg classMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                            // Submitted: the gate opens, clickStartIcon resumes playback that
                            // initactivity may have stopped, and any open dialog is closed.
                            if (classMsg.isSuccess()) {
                                isPeixunf = true;
                                videoPlayer.clickStartIcon();
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                            } else {
                                // Not submitted: for class type "1" the gate is checked at once,
                                // which covers coming back to this page when progress is already
                                // at 80 or more.
                                isPeixunf = false;
                                message = classMsg.getError();
                                if (classtype.equals("1")) {
                                    initactivity();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
    }

    private String message;

    @Override
    protected void onResume() {
        super.onResume();
        // The assessment status is asked again on every resume, so returning from the evaluation
        // screen can unlock playback. The save timer is restarted here.
        getdata();
        handlers.postDelayed(runnable, 120000);
    }

    public void finshData() {
        // The lesson is marked finished locally before the request, so a later replacelesson to it
        // unlocks seeking.
        list.get(position).setFinishStatus(1);
        mAbHttpUtil = AbHttpUtil
                .getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("learnId", learnId);
        params.put("lessonId", lessonId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/overLessonPlay",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }


                    @Override
                    public void onSuccess(int statusCode, String content) {
                        boolean b = OnSucessParamTool.onSucessResult(TrainLivingVideoActivity.this, content);
                        if (b) {
                            PhoneCodeMsg classMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                            if (classMsg.isSuccess()) {
                                // saveData(0) runs while lessonId and position still name the
                                // finished lesson. The index then moves on and wraps: with 5
                                // lessons, index 4 goes back to 0.
                                saveData(0);
                                if (position == list.size() - 1) {
                                    position = 0;
                                } else {
                                    position++;
                                }

                                // lessonId must follow position so that later saves and catalog
                                // clicks refer to the newly highlighted lesson.
                                lessonId = list.get(position).getLessonId();
                                refreshCatalog(position);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                }
        );
    }

    @Override
    public void onlessonClick(int position) {
        // Tapping the lesson already playing is ignored. Any other lesson is switched to, and the
        // current one's position is saved first.
        if (!lessonId.equals(list.get(position).getLessonId())) {
            replacelesson(position, 1);
        }
    }

    /**
     * Latest progress value from onProgress; initactivity compares it against 80.
     */
    private int dqtime = 0;
    /**
     * A separate handler from the message handler above, used only to repeat runnable.
     */
    Handler handlers = new Handler();
    // 每两分钟保存一次学习进度
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            saveData(1);
            // The runnable reposts itself after each save, so the chain runs until onPause or
            // onDestroy removes it.
            handlers.postDelayed(this, 120000);
        }

    };

    private void replacelesson(int position, int sj) {
        // Saving has to happen before position and lessonId change, or the old lesson's progress
        // would be recorded under the new lesson.
        saveData(sj);
        this.position = position;
        refreshCatalog(position);
        lessonId = list.get(this.position).getLessonId();
        // Seek permission is recomputed for the chosen lesson from its finish status, with class
        // type "2" still forcing it on.
        if (list.get(this.position).getFinishStatus() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        if (classtype.equals("2")) {
            flag = true;
        }
        videoPlayer.getmSeekBar().setEnabled(flag);
        videoPlayer.setSeekfalg(flag);
        videoPlayer.setClasstype(classtype);
        // The stored seconds are turned into milliseconds for the seek: 42 becomes 42000.
        videoPlayer.playBy(this.position, Math.round(list.get(this.position).getPosition() * 1000));
    }

    private void refreshCatalog(int position) {
        // Only the catalog highlight changes here; the player itself is not touched.
        adapter.setposition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ontalklessonClick(int talkposition) {
    }

    @Override
    public void ontalkzanlessonClick(int talkposition) {
        // A like is stored as a flag 2 entry from the current user on the comment's reply list,
        // and the like count goes up by one. Only that row is redrawn.
        TrainLessonTalkBean.TrainLessonTalkRepItemBean repItemBean = new TrainLessonTalkBean.TrainLessonTalkRepItemBean();
        repItemBean.setFlag(2);
        repItemBean.setRepUserId(talklist.get(talkposition).getUserId());
        repItemBean.setRepUserName(talklist.get(talkposition).getUserName());
        repItemBean.setUserId(user_id);
        repItemBean.setUserName(user_name);
        if (talklist.get(talkposition).getLearnCommentReps() == null) {
            ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> learnCommentReps = new ArrayList<>();
            talklist.get(talkposition).setLearnCommentReps(learnCommentReps);
        }
        talklist.get(talkposition).getLearnCommentReps().add(repItemBean);
        talklist.get(talkposition).setLike(talklist.get(talkposition).getLike() + 1);
        linearAdapter.notifyDataSetChanged(talkposition);
    }

    @Override
    public void notifyChanged(int i, int flag) {
        // flag 1 marks the comment as liked. Any other value unmarks it and removes this user's
        // flag 2 entries.
        if (flag == 1)
            talklist.get(i).setLiked(true);
        else {
            talklist.get(i).setLiked(false);
            if (talklist.get(i).getLearnCommentReps() != null) {
                // The scan runs from the end so each removal only shifts entries that were already
                // checked.
                for (int j = talklist.get(i).getLearnCommentReps().size() - 1; j >= 0; j--) {
                    if (user_id.equals(talklist.get(i).getLearnCommentReps().get(j).getUserId()) && talklist.get(i).getLearnCommentReps().get(j).getFlag() == 2) {
                        talklist.get(i).getLearnCommentReps().remove(j);
                    }
                }
            } else {
                ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> learnCommentReps = new ArrayList<>();
                talklist.get(i).setLearnCommentReps(learnCommentReps);
                for (int j = 0; j < talklist.get(i).getLearnCommentReps().size(); j++) {
                    if (user_id.equals(talklist.get(i).getLearnCommentReps().get(j).getUserId()) && talklist.get(i).getLearnCommentReps().get(j).getFlag() == 2) {
                        talklist.get(i).getLearnCommentReps().remove(j);
                    }
                }
            }
            linearAdapter.setCommentlist(talklist);
        }
        // The changed row is redrawn in both branches.
        linearAdapter.notifyDataSetChanged(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bbs_video_comment_bottom1:
                // The bottom bar opens input without touching comment_flag, so with its default of
                // true the text is posted as a new top-level comment.
                popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter, mContext, R.layout.activity_eidit_popu, handler);
                View view1 = popupwindow.getContentView();
                view1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //点击其他部分隐藏输入框
                        comment_flag = true;
                        popupwindow.dismiss();
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public void removeItem(final TrainLessonTalkBean.TrainLessonTalkItemBean commentBean, final int position) {
        // Deletion waits for confirmation in a dialog. On confirm, the row, the list entry and the
        // displayed count go at once, and the delete request follows; a failure only shows a
        // toast.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dconfirm_delete));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        linearAdapter.removeViewByIndex(position);
                        talklist.remove(position);
                        // talkTotal is decremented locally, so the header count drops before the
                        // server responds.
                        talkTotal--;
                        viewCollect.setText(talkTotal + "条评论");
                        talkAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        mAbHttpUtil = AbHttpUtil
                                .getInstance(mContext);
                        mAbHttpUtil.setTimeout(10000);
                        AbRequestParams params = new AbRequestParams();
                        params.put("commentId", commentBean.getCommentId());
                        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/deleteComment",
                                params, new AbStringHttpResponseListener() {

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFinish() {

                                    }


                                    @Override
                                    public void onSuccess(int statusCode, String content) {

                                        boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                                        if (b) {
                                            BaseResponseMsg responseMsg = GsonUtils.fromJson(content, BaseResponseMsg.class);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String content, Throwable error) {
                                        AbToastUtil.showToast(mContext, error.getMessage());

                                    }
                                }
                        );

                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.dcancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // pageNow is advanced before the request is sent, and only while pages remain.
        if (pageNow >= pageCount) {
            // Example: pageNow 3 with pageCount 3 stops the spinner without a request, and so does
            // any load attempted while pageCount is still 0.
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        ++pageNow;
        inittalkData();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull from the top starts again at page 1, which makes initAdapter rebuild talklist.
        pageNow = 1;
        inittalkData();
    }

    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // This runs on every player progress tick. At 80 or more, class type "1" checks the
        // assessment gate each time, and initactivity shows the dialog only if it is not already
        // showing.
        dqtime = progress;
        Log.i("TAG", "onProgress: " + progress);
        if (progress >= 80) {
            if (classtype.equals("1")) {
                initactivity();
            }
        }
    }
}
