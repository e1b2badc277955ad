/*
 * Shows one forum answer with its comment thread, and lets the user like the answer, post
 * comments, reply to comments, like comments and delete their own comments or replies. onResume
 * fetches the answer details into the header and WebView each time the screen comes back, while
 * getlist loads comment pages into a list that CommentAdapter shares by reference. The adapter
 * reports reply and delete taps through the Handler, and item child clicks come through the
 * adapter listener; both fill the shared fields commentId, toUser and toUserName, which sendzan,
 * onrepdelete and the send button then read. Each request method creates the AbHttpUtil on first
 * use and sets a 20-second timeout, and a successful comment, reply or delete resets page to 1 and
 * reloads the comments.
 */
package com.galravel.forum.acticity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.forum.adapter.CommentAdapter;
import com.galravel.forum.bean.AnswerDetailsBean;
import com.galravel.forum.bean.CommentBean;
import com.galravel.forum.bean.ResultBean;
import com.galravel.forum.pop.CommentPop;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.forum.utils.OnSoftKeyBoardChangeListener;
import com.galravel.forum.utils.SoftKeyBoardListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LookAnswerActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditComment;

    private RecyclerView mRecyclerCommert;
    private SmartRefreshLayout mSmartRefresh;


    /**
     * Backing data for the comment RecyclerView; the same instance goes to CommentAdapter, so
     * changes here followed by setNewData(list) are what the adapter shows.
     */
    private List<CommentBean.DataDTO.ContentDTO> list;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Total comment pages from the last list response; stays null until the first response, and
     * load-more stops at once while it is null.
     */
    private Integer total;
    private CommentPop.DialogOnclicListener onDialogOnclicListener;
    private TextView send;
    private Context context;
    private AbHttpUtil httpUtil;
    private View mTopLine;
    private TextView mTopCenterTxt;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private WebView mWebContent;
    private TextView title;
    private TextView mTvXiugai;
    private TextView tv_message;
    private TextView tv_company;
    private ImageView image_zan;
    private ImageView img_question;
    private TextView tv_questionname;
    private TextView tv_questioncompany;
    private TextView tv_zan;
    private int likednum;
    private TextView tv_time;
    private LinearLayout lin_zan;
    private String answerId;
    /**
     * Whether the current user has liked the answer; null until onResume's detail request
     * succeeds, and the like button does nothing while it is null.
     */
    private Boolean isLiked;
    private CommentAdapter commentAdapter;
    private DisplayImageOptions options;
    private CircleImageView mImgList;
    private TextView mTvName;
    /**
     * Changed only by Handler messages 3 and 4; getlist sends the page field, not this one.
     */
    private int pagecomment = 1;
    /**
     * Id of the comment that a reply, comment like or comment delete targets; set from the tapped
     * item or from a Handler message.
     */
    private String commentId ="";
    /**
     * Chooses the delete path in onrepdelete: 0 deletes a top-level comment on the server, 1
     * removes a reply locally and then on the server; any other value does nothing.
     */
    private int deletetype;
    /**
     * Index in list of the comment that owns the reply being deleted when deletetype is 1.
     */
    private int repnum;
    /**
     * Index of that reply inside the comment's reply list.
     */
    private int repcommentnum;
    private User userInfo;
    private String userInfoId;
    private GlobalApplication appliaction;
    /**
     * Comment page sent as pageNow; 1 means getlist clears the list before adding, any higher
     * value appends.
     */
    private int page = 1;
    /**
     * Answer author id from the intent, sent as answerUserId when posting a top-level comment.
     */
    private String oprUser;
    /**
     * Reply target user id; empty or null means the send button posts a top-level comment instead
     * of a reply.
     */
    private String toUser;
    private String toUserName;
    private LookAnswerActivity activity;

    /**
     * Receives messages from CommentAdapter, which gets this handler in initView; what values
     * carry the action: 0 reply, 1 delete reply, 3 reload from the first page, 4 load the next
     * page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://reply
                    Bundle data = msg.getData();

                    // Setting the reply target here makes the next send go through sendzan("1")
                    // instead of a top-level comment.
                    toUser = data.getString("userId");

                    toUserName = data.getString("username");
                    commentId = data.getString("id");
                    mEditComment.setHint("回复：" + toUserName);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Brings up the keyboard so the user can type the reply at once.
                    imm.showSoftInput(mEditComment, InputMethodManager.SHOW_IMPLICIT);
                    break;
                case 1://delete
                    Bundle data1 = msg.getData();
                    String commentID = data1.getString("commentId");
                    // The type, comment position and reply position are kept in fields because
                    // onrepdelete reads them later, when the user confirms the dialog.
                    deletetype=data1.getInt("type");
                    repnum=data1.getInt("commentPosition");
                    repcommentnum=data1.getInt("commentnum");
                    onrepdelete(commentID);
                    break;
                case 3:
                    // Both counters go back to 1; page equal to 1 makes getlist clear the list
                    // before refilling it.
                    pagecomment = 1;
                    page = 1;
                    getlist();
                    break;
                case 4:
                    pagecomment++;
                    getlist();
                    break;
            }
        }


    };

    @Override
    public void initData() {
        // Loads the first comment page; getlist uses context, answerId and commentAdapter, so
        // initView must have run first.
        getlist();
    }

    @Override
    public void initView() {
        // context is used by getlist, the Handler and the dialogs, so it must be set before any of
        // them run.
        context = this;
        activity = this;
        appliaction = (GlobalApplication) getApplication();

        // A missing user leaves userInfoId null, so the adapter and the own-comment check at the
        // delete branch see no matching user.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
            userInfoId = appliaction.getUserBean().getId();
        }

        list = new ArrayList<>();
        // Both extras are required: answerId keys every request, and oprUser goes with new
        // comments.
        oprUser=getIntent().getStringExtra("oprUser");
        answerId = getIntent().getStringExtra("answerId");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        img_question =  findViewById(R.id.img_question);
        mTopCenterTxt = (TextView) findViewById(R.id.top_center_txt);
       tv_questioncompany=findViewById(R.id.tv_questioncompany);
       tv_questionname =findViewById(R.id.tv_questionname);
        tv_company = findViewById(R.id.tv_company);
       tv_time= findViewById(R.id.tv_time);
       tv_message= findViewById(R.id.tv_message);
        title = (TextView) findViewById(R.id.title);

        image_zan = findViewById(R.id.image_zan);
        tv_zan = findViewById(R.id.tv_zan);
        lin_zan = findViewById(R.id.lin_zan);

        mTopLine = findViewById(R.id.top_line);
        mImgList = (CircleImageView) findViewById(R.id.img_list);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mWebContent = (WebView) findViewById(R.id.web_content);
        mTvXiugai = (TextView) findViewById(R.id.tv_xiugai);

        mGoback.setOnClickListener(this);
        lin_zan.setOnClickListener(this);

        // Shared with CommentAdapter; one placeholder stands for loading, empty URL and failure,
        // images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
        // the 4 that ARGB_8888 uses.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video).
                        resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // Header avatar, title and name come from intent extras, so they show before the detail
        // request returns.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loaderImageByImageLoader(getIntent().getStringExtra("ima"), mImgList, options);
        title.setText(getIntent().getStringExtra("title"));
        mTvName.setText(getIntent().getStringExtra("name"));
        WebSettings webSettings = mWebContent.getSettings();
        mTopCenterTxt.setVisibility(View.GONE);
        //缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
// 设置不显示滚动条
        mWebContent.setVerticalScrollBarEnabled(false);
        mWebContent.setHorizontalScrollBarEnabled(false);
// 设置字体默认缩放大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
// 不允许JS自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
// 不启用JavaScript
        mWebContent.getSettings().setJavaScriptEnabled(false);
// 使用默认的WebViewClient来处理页面间的跳转：
        mWebContent.setWebViewClient(new WebViewClient());
// 使用LayoutAlgorithm.SINGLE_COLUMN，那么所有显示的内容将适配屏幕的宽度。这样是不会有水平滚动条出现的。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mTvXiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        mRecyclerCommert = (RecyclerView) findViewById(R.id.recycler_commert);
        mEditComment = (EditText) findViewById(R.id.edit_comment);
       send=findViewById(R.id.send);

        linearLayoutManager = new LinearLayoutManager(context);
        mSmartRefresh = findViewById(R.id.smartRefresh);


        // Passing handler lets the adapter send the reply and delete messages handled above;
        // passing userInfoId lets it tell the user's own comments apart.
        commentAdapter = new CommentAdapter(R.layout.item_comment,userInfoId,list, context,options,handler);
        mRecyclerCommert.setLayoutManager(linearLayoutManager);
        mRecyclerCommert.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply target is taken from the tapped item before the switch, so both
                // branches and sendzan see this comment's id, author and name.
                commentId = list.get(position).getCommentId();
                toUser = list.get(position).getUserId();
                toUserName = list.get(position).getUserName();

                switch (view.getId()) {
                    case R.id.lin_zan:
                        // A comment can only be liked, not unliked, from here; a second tap on a
                        // liked comment does nothing.
                        if(!list.get(position).isCurrentLiked()) {
                            // sendzan reads toUser and toUserName when it is called, so it sends
                            // the tapped author before the next two lines clear them; clearing
                            // keeps the send button on the top-level comment path.
                            sendzan("2");
                            toUserName = "";
                            toUser = "";
                            list.get(position).setCurrentLiked(true);
                            // The like count and state change locally right after the request is
                            // sent and do not wait for the response; for example a count of 4
                            // shows 5 at once.
                            list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                            commentAdapter.setNewData(list);
                        }
                        break;
                    default:
                        // Tapping one's own comment opens the delete dialog for that comment;
                        // tapping anyone else's only changes the hint, and because toUserName was
                        // set above the next send becomes a reply.
                        if (list.get(position).getUserId().equals(userInfoId)) {
                            deletetype = 0;
                            onrepdelete(commentId);
                        } else {
                            mEditComment.setHint("回复" + list.get(position).getUserName());
                        }
                        break;
                }
            }
        });



        //发送事件
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论事件
                if(!TextUtils.isEmpty(toUserName)){
                    sendzan("1");
                }else{
                    //写下你的评论.....
                    if(TextUtils.isEmpty(mEditComment.getText().toString().trim())){
                        AbToastUtil.showToast(context,"写下你的评论...");
                        return;
                    }
                    if (httpUtil == null) {
                        httpUtil = AbHttpUtil.getInstance(context);
                    }
                    httpUtil.setTimeout(20000);
                    // The client makes the new comment id itself: a random UUID without dashes, 32
                    // hex characters.
                    String s = UUID.randomUUID().toString().replace("-", "");
                    AbRequestParams abRequestParams = new AbRequestParams();
                    abRequestParams.put("commentId", s);
                    abRequestParams.put("answerId", answerId);
                    abRequestParams.put("answerUserId",oprUser);
                    abRequestParams.put("content", mEditComment.getText().toString());
                    httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/saveAnswerComment", abRequestParams, new AbStringHttpResponseListener() {
                        @Override
                        public void onSuccess(int i, String s) {
                            if (OnSucessParamTool.onSucessResult(context, s) && !StringHelper.toTrim(s).equals("")) {
                                ResultBean answerCommentBean = GsonUtils.fromJson(s, ResultBean.class);
                                if (answerCommentBean != null) {
                                    // Resetting page to 1 makes getlist replace the list with the
                                    // first page, so the new comment shows up without duplicates.
                                    page=1;
                                    getlist();
                                    mEditComment.setText("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            AbToastUtil.showToast(context, throwable.getMessage());
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
                // Runs after both paths, including the empty-text case, which returns before
                // reaching it.
                hideSoftInputs();
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at the first page, which getlist clears and
                // refills.
                page=1;
                getlist();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with total 3: from page 1 a pull fetches page 2, then page 3; with page
                // at 3 the next pull shows no more data. total is unboxed to compare with page.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (total != page) {
                    page = page + 1;
                    getlist();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });


        // Hiding the keyboard ends reply mode: the target is cleared and the hint goes back to the
        // general comment prompt, so the next send is a top-level comment.
        SoftKeyBoardListener.setListener(activity, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                Log.e("soufkeyboard","键盘弹出");

            }

            @Override
            public void keyBoardHide() {
                inputtype=false;
                if(!TextUtils.isEmpty(toUserName)){
                    Log.e("soufkeyboard","键盘收起");
                    toUserName="";
                    toUser="";
                    mEditComment.setHint("请写下你的评论......");
                }
            }
        });


    }


    private boolean inputtype = false;

    /**
     * toggleSoftInput with HIDE_NOT_ALWAYS toggles the keyboard, which hides it when it is
     * showing.
     */
    private void hideSoftInputs() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The loading popup stays up until onFinish, which dismisses it after success or failure.
        BasePopupView show = new XPopup.Builder(LookAnswerActivity.this).asLoading("加载中。。。");
        show.show();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(LookAnswerActivity.this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("answerId", answerId);
        // Runs on every resume, so the answer text, like state and counts are fetched again when
        // the user comes back to the screen.
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/getAnswer", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(LookAnswerActivity.this, s) && !StringHelper.toTrim(s).equals("")) {
                    AnswerDetailsBean answerDetailsBean = GsonUtils.fromJson(s, AnswerDetailsBean.class);
                    if (answerDetailsBean != null) {
                        mTopCenterTxt.setText(answerDetailsBean.getData().getTitle());
                        StringBuilder stringBuilder = new StringBuilder();
                        // The style rule stretches every image to the WebView width; the answer's
                        // HTML follows it and is loaded with no base URL.
                        stringBuilder.append(
                                "</Div><head><style>img{ width:100% !important;}</style></head>"
                                        + answerDetailsBean.getData().getContentStr());

                        mWebContent.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
                        try {
                            // A ParseException on the edit time skips the question time line too,
                            // because both are in the same try block.
                            mTvXiugai.setText("编辑于" +  DateTimeFormat.getdata(answerDetailsBean.getData().getOprTime())+".修改回答");
                            tv_time.setText( DateTimeFormat.getdata(answerDetailsBean.getData().getQuestonTime())+answerDetailsBean.getData().getCommentNum()+"回答");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        FibrlinkImageLoaderUtils.getImageLoaderUtils(LookAnswerActivity.this).loaderImageByImageLoader(answerDetailsBean.getData().getQuestionUserPicture(), img_question, options);
                        tv_questioncompany.setText(answerDetailsBean.getData().getQuestionCompanyName());
                        tv_questionname.setText(answerDetailsBean.getData().getQuestionUser());
                        tv_company.setText(answerDetailsBean.getData().getCompanyName());
                        // isLiked is set only after a successful response; until then the like
                        // click returns early.
                        isLiked= answerDetailsBean.getData().isLiked();
                        if ( answerDetailsBean.getData().isLiked()) {
                            image_zan.setSelected(true);
                            isLiked= answerDetailsBean.getData().isLiked();
                        } else {
                            image_zan.setSelected(false);
                        }
                        likednum = answerDetailsBean.getData().getLikeNum();
                        // likednum keeps the server count, so later toggles add to or subtract
                        // from it: a count of 7 becomes 8 on like and 7 again on unlike.
                        tv_zan.setText(likednum + "");
                    }
                }

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(LookAnswerActivity.this, throwable.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                show.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;

            case R.id.lin_zan:
                String url = "";

                if (httpUtil == null) {
                    httpUtil = AbHttpUtil.getInstance(this);
                }
                // Without a loaded like state it is unknown whether to like or unlike, so the
                // click is ignored.
                if (isLiked == null) break;
                // The icon and count flip before the request goes out, and the chosen URL depends
                // on the state before the flip: liked means cancel, not liked means save.
                if (isLiked) {//取消点赞
                    isLiked = false;
                    likednum = likednum-1;
                    tv_zan.setText(likednum + "");
                    image_zan.setSelected(isLiked);
                    url="https://forum.example:16110/luntanapi/questionAnswer/cancelAnswerLike";
                } else {
                    isLiked = true;
                    likednum = likednum+1;
                    tv_zan.setText(likednum + "");
                     image_zan.setSelected(isLiked);
                     url="https://forum.example:16110/luntanapi/questionAnswer/saveAnswerLike";
                }
                httpUtil.setTimeout(20000);
                AbRequestParams params = new AbRequestParams();
                params.put("answerId", answerId);
                httpUtil.post(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The parsed result is not used, and a failure only shows a toast, so the
                        // local like state stays as set above.
                        if (OnSucessParamTool.onSucessResult(LookAnswerActivity.this, content) && !StringHelper.toTrim(content).equals("")) {
                            ResultBean resultBean = GsonUtils.fromJson(content, ResultBean.class);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(LookAnswerActivity.this, error.getMessage());
                    }
                });

                break;
        }
    }

    /**
     * Fetches comment page page for answerId; page 1 replaces list, any other page appends to it.
     */
    private void getlist() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("answerId",answerId);
        abRequestParams.put("pageNow", page);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/getAnswerCommentList", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                //停止加载
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                if (OnSucessParamTool.onSucessResult(context, content) && !StringHelper.toTrim(content).equals("")) {
                    CommentBean commentBean = GsonUtils.fromJson(content, CommentBean.class);
                    if (commentBean != null) {
                        // total is stored before the list is changed so the next load-more can
                        // tell whether more pages remain.
                        total = commentBean.getData().getTotalPages();
                        if (list != null && page == 1) {
                            list.clear();
                        }
                        List<CommentBean.DataDTO.ContentDTO> content1 = commentBean.getData().getContent();
                        // Appending to the same list instance keeps the adapter's data and this
                        // activity's data the same object.
                        list.addAll(content1);
                        commentAdapter.setNewData(list);
                        // An empty result, for example page 1 with no comments, hides the list and
                        // shows tv_message instead.
                        if(list!=null&&list.size()>0){
                            mRecyclerCommert.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.GONE);
                        }else{
                            mRecyclerCommert.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context, error.getMessage());
            }
        });
    }


    /**
     * 发送回复（type 为 "1"）或点赞（type 为 "2"）
     */
    private void sendzan(String type) {
        //写下你的评论.....
        if(type.equals("1")){
            if(TextUtils.isEmpty(mEditComment.getText().toString().trim())){
                AbToastUtil.showToast(context,"写下你的评论...");
                return;
            }
        }

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        String s = UUID.randomUUID().toString().replace("-", "");
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("type", type);
        // A new 32-character reply id is made on the client for each call, including likes.
        abRequestParams.put("replyId", s);
        abRequestParams.put("commentId", commentId);
        abRequestParams.put("toUser", toUser);
        abRequestParams.put("toUserName", toUserName);
        String con = " 回复 " + toUserName + " : " + mEditComment.getText().toString();
        abRequestParams.put("content", con);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/saveCommentReply", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(context, s) && !StringHelper.toTrim(s).equals("")) {
                    ResultBean resultBean = GsonUtils.fromJson(s, ResultBean.class);
                    if (resultBean != null) {
                        // A like (type "2") has already been shown locally by the caller, so only
                        // a reply reloads the list and clears the input.
                        if (type.equals("1")) {
                            page = 1;
                            getlist();
                            mEditComment.setText("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(context, throwable.getMessage());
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
     * Asks for confirmation; deletetype, repnum and repcommentnum must be set before this is
     * called, because the positive button reads them when pressed.
     */
    private void onrepdelete(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.dconfirm_delete));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(deletetype==1) {
                    // For a reply the item is removed from the local reply list before the server
                    // call, so it disappears at once; the later reload brings back the server
                    // state.
                    list.get(repnum).getReplyList().remove(repcommentnum);
                    commentAdapter.setNewData(list);
                    deleterep(id);
                }else if(deletetype==0){
                    deleteComment(id);
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dcancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 删除回复
     *
     * @param replyId
     */
    private void deleterep(String replyId) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        String s = UUID.randomUUID().toString().replace("-", "");
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("replyId", replyId);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/deleteCommentReply", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(context, s) && !StringHelper.toTrim(s).equals("")) {
                    ResultBean resultBean = GsonUtils.fromJson(s, ResultBean.class);
                    if (resultBean != null) {
                        page = 1;
                        getlist();
                        mEditComment.setText("");
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(context, throwable.getMessage());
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
     * Sends both the comment id and the answer id; on success reloads from the first page so the
     * removed comment disappears.
     */
    private void deleteComment(String commentId) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        String s = UUID.randomUUID().toString().replace("-", "");
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("commentId", commentId);
        abRequestParams.put("answerId", answerId);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/deleteAnswerComment", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(context, s) && !StringHelper.toTrim(s).equals("")) {
                    ResultBean resultBean = GsonUtils.fromJson(s, ResultBean.class);
                    if (resultBean != null) {
                        page = 1;
                        getlist();
                        mEditComment.setText("");
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(context, throwable.getMessage());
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
     * Returns the layout resource for this screen; findViewById in initView needs the ids in that
     * layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_answer;

    }
}
