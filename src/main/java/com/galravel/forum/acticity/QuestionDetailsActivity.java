/*
 * Shows one forum question and a paginated list of its answers. On each resume it resets paging
 * and reloads the first page of answers into list_path. It also fetches the question itself, which
 * fills the header views and renders the question's HTML in a WebView. list_path is one list
 * shared by the adapter, the refresh and load-more listeners and the like handler, while page and
 * total drive paging. Likes are applied locally before the request and undone through revertLike
 * when the reply is rejected or fails; the comment button loads comments into a CommentPop, and
 * the header button opens WriteAnswerActivity.
 */
package com.galravel.forum.acticity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.R;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.forum.adapter.QuestionAnswerAdapter;
import com.galravel.forum.bean.AnswerListBean;
import com.galravel.forum.bean.CommentBean;
import com.galravel.forum.bean.QuestionDetailsBean;
import com.galravel.forum.bean.ResultBean;
import com.galravel.forum.pop.CommentPop;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class QuestionDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopCenterTxt;
    private TextView mNext;
    private View mTopLine;
    private TextView mTvTitle;
    private TextView tv_company;
    private TextView mTvTitle1;
    private WebView mWebview;
    private TextView mTvTime,tv_name;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerAnswer;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Answer records shown by questionAnswerAdapter; the adapter is built with this same instance,
     * so pages are cleared and appended in place rather than replacing the list.
     */
    private List<AnswerListBean.DataDTO.RecordsDTO> list_path;
    /**
     * Obtained lazily in every request path, because initView does not create it.
     */
    private AbHttpUtil httpUtil;
    /**
     * Total answer count from the last successful page; load-more stops once list_path.size()
     * reaches it.
     */
    private int total;
    /**
     * 1-based page number sent as pageNow; reset to 1 on pull-to-refresh and in onResume.
     */
    private int page = 1;
    /**
     * Built once in initView and used both by the adapter's rows and by the question's picture.
     */
    private DisplayImageOptions options;
    private QuestionAnswerAdapter questionAnswerAdapter;
    private String questionId;
    /**
     * Comment records from the most recent comment fetch, handed to CommentPop.
     */
    private List<CommentBean.DataDTO.ContentDTO> list = new ArrayList<>();
    /**
     * Comment page sent as pageNow; nothing in this class changes it, so each comment request here
     * asks for page 1.
     */
    private int pagecomment = 1;
    private GlobalApplication appliaction;
    private User userInfo;
    private String username;
    private ImageView img_list;

    @Override
    public void initView() {
        // Identifies the question for the answer list, the question fetch and the write-answer
        // screen.
        questionId = getIntent().getStringExtra("questionId");
        appliaction = (GlobalApplication) getApplication();
        // userInfo stays null when the application has no user bean, and the comment popup is then
        // never opened.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }

        username = getIntent().getStringExtra("username");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Kept final so the anonymous click listener can pass the screen height to CommentPop.
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(com.galravel.learningapp.R.id.goback);
        img_list = (ImageView) findViewById(com.galravel.learningapp.R.id.img_list);
        mTopCenterTxt = (TextView) findViewById(com.galravel.learningapp.R.id.top_center_txt);
        mNext = (TextView) findViewById(com.galravel.learningapp.R.id.next);
        mTopLine = findViewById(com.luck.picture.lib.R.id.top_line);
        mTvTitle = (TextView) findViewById(com.galravel.learningapp.R.id.tv_title);
        tv_company = (TextView) findViewById(com.galravel.learningapp.R.id.tv_company);
        mTvTitle1 = (TextView) findViewById(com.galravel.learningapp.R.id.tv_title1);
        mWebview = (WebView) findViewById(com.galravel.learningapp.R.id.webview);
        mTvTime = (TextView) findViewById(com.galravel.learningapp.R.id.tv_time);
        tv_name = (TextView) findViewById(com.galravel.learningapp.R.id.tv_name);
        // The center title is blanked; the question title goes into mTvTitle once the question
        // loads.
        mTopCenterTxt.setText("");
        mNext.setText("写回答");
        mNext.setOnClickListener(this);
        mGoback.setOnClickListener(this);
        mRecyclerAnswer = (RecyclerView) findViewById(com.galravel.learningapp.R.id.recycler_answer);
        mSmartRefresh = (SmartRefreshLayout) findViewById(com.galravel.learningapp.R.id.smartRefresh);
        // Server HTML is shown with JavaScript off, and with single-column layout so text wraps to
        // the screen width; a plain WebViewClient keeps link loads inside this WebView instead of
        // handing them to a browser.
        WebSettings settings = mWebview.getSettings();
        settings.setLoadWithOverviewMode(true);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Created before the adapter so both refer to the same list.
        list_path = new ArrayList<>();
        // The default avatar appears while loading, for an empty URI and on failure; RGB_565 uses
        // 2 bytes per pixel instead of ARGB_8888's 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.galravel.learningapp.R.drawable.avater_default) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(com.galravel.learningapp.R.drawable.avater_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(com.galravel.learningapp.R.drawable.avater_default) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(500)// 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build(); // 构建完成
        linearLayoutManager = new LinearLayoutManager(this);
        questionAnswerAdapter = new QuestionAnswerAdapter(com.galravel.learningapp.R.layout.item_question_answer, list_path, this, options);
        mRecyclerAnswer.setLayoutManager(linearLayoutManager);
        mRecyclerAnswer.setAdapter(questionAnswerAdapter);
        // Child clicks are dispatched by view id: "all" opens the full answer, lin_zan toggles the
        // like, lin_pl loads comments.
        questionAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                if (id == com.galravel.learningapp.R.id.all) {
                    // Passes the answer's id, question title, author photo, author name and author
                    // user to LookAnswerActivity.
                    Intent intent = new Intent(QuestionDetailsActivity.this, LookAnswerActivity.class);
                    intent.putExtra("answerId", list_path.get(position).getId());
                    intent.putExtra("title", list_path.get(position).getQuestionTitle());
                    intent.putExtra("ima", list_path.get(position).getOprUserPhoto());
                    intent.putExtra("name", list_path.get(position).getOprUserName());
                    intent.putExtra("oprUser", list_path.get(position).getOprUser());
                    startActivity(intent);
                } else if (id == com.galravel.learningapp.R.id.lin_zan) {
                    final String zan;
                    // The record object is captured instead of the position, so the callbacks
                    // revert this exact object regardless of where it sits in the list later.
                    final AnswerListBean.DataDTO.RecordsDTO likeItem = list_path.get(position);
                    if (httpUtil == null) {
                        httpUtil = AbHttpUtil.getInstance(QuestionDetailsActivity.this);
                    }
                    // Optimistic toggle: the previous liked state picks the cancel or save
                    // endpoint, and likeNum moves by one right away. Example: a liked answer with
                    // 5 likes becomes unliked with 4, and the cancel endpoint is posted.
                    if (list_path.get(position).isLiked()) {
                        list_path.get(position).setLiked(false);
                        list_path.get(position).setLikeNum(list_path.get(position).getLikeNum() - 1);
                        zan = "https://forum.example:16110/luntanapi/questionAnswer/cancelAnswerLike";
                    } else {
                        list_path.get(position).setLiked(true);
                        list_path.get(position).setLikeNum(list_path.get(position).getLikeNum() + 1);
                        zan = "https://forum.example:16110/luntanapi/questionAnswer/saveAnswerLike";
                    }
                    // Passing the same list back redraws the rows with the new like state before
                    // the server answers.
                    questionAnswerAdapter.setNewData(list_path);
                    httpUtil.setTimeout(20000);
                    AbRequestParams pa = new AbRequestParams();
                    pa.put("answerId", list_path.get(position).getId());

                    httpUtil.post(zan, pa, new AbStringHttpResponseListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // OnSucessParamTool decides whether the reply counts as success; if it
                            // does not, the local toggle is undone.
                            if (OnSucessParamTool.onSucessResult(QuestionDetailsActivity.this, content)) {
                                if (!StringHelper.toTrim(content).equals("")){
                                     ResultBean resultBean = GsonUtils.fromJson(content,ResultBean.class);
                               }
                            } else {
                                revertLike(likeItem);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            // A transport failure also undoes the toggle, then shows the error
                            // message.
                            revertLike(likeItem);
                            AbToastUtil.showToast(QuestionDetailsActivity.this, error.getMessage());
                        }
                    });
                } else if (id == com.galravel.learningapp.R.id.lin_pl) {
                    if (httpUtil == null) {
                        httpUtil = AbHttpUtil.getInstance(QuestionDetailsActivity.this);
                    }
                    httpUtil.setTimeout(20000);
                    AbRequestParams paramspl = new AbRequestParams();
                    // Requests one page of comments for the tapped answer.
                    paramspl.put("answerId", list_path.get(position).getId());
                    paramspl.put("pageNow", pagecomment);
                    httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/getAnswerCommentList", paramspl, new AbStringHttpResponseListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            if (OnSucessParamTool.onSucessResult(QuestionDetailsActivity.this, content)) {
                                if (!StringHelper.toTrim(content).equals("")){
                                    CommentBean commentBean = GsonUtils.fromJson(content,CommentBean.class);
                                    // The popup opens only when parsing succeeded and a user is
                                    // present, since CommentPop receives the user's id.
                                    if (commentBean!=null && userInfo!=null){
                                        list = commentBean.getData().getContent();
                                        // CommentPop receives the screen height, the answer's id
                                        // and author, the fetched comments, the current user's id
                                        // and the total comment pages; its click callback only
                                        // toasts the returned text.
                                        CommentPop commentPop = new CommentPop(QuestionDetailsActivity.this,QuestionDetailsActivity.this,heightPixels,
                                                list_path.get(position).getId(),list_path.get(position).getOprUser(),new CommentPop.DialogOnclicListener(){
                                            @Override
                                            public void onClick(View view, String text) {
                                                ToastUtils.s(QuestionDetailsActivity.this, text);
                                            }
                                        },  list,userInfo.getId(),commentBean.getData().getTotalPages()){
                                        };
                                        commentPop.setFocusableInTouchMode(true);
                                        commentPop.setFocusable(true);
                                        // Drag-to-dismiss is turned off for the comment popup.
                                        new XPopup.Builder(QuestionDetailsActivity.this)
                                                .enableDrag(false)
                                                .asCustom(commentPop).show();
                                    }
                                }

                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            AbToastUtil.showToast(QuestionDetailsActivity.this, error.getMessage());
                        }
                    });
                }
            }
        });
        mSmartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        //下拉刷新
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1; getAnswerList clears list_path only when that
                // page brings records.
                page = 1;
                getAnswerList();
            }
        });
        //加载更多
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests another page only while fewer records are loaded than total. Example:
                // with total 25 and 20 loaded, page is incremented and fetched; with 25 loaded,
                // the footer switches to no more data.
                if (list_path.size() < total) {
                    page++;
                    getAnswerList();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Undoes an optimistic toggle by flipping liked again and moving likeNum toward the new state,
     * then redraws all rows. Example: an item toggled to liked with 6 likes becomes unliked with
     * 5.
     */
    private void revertLike(AnswerListBean.DataDTO.RecordsDTO item) {
        boolean liked = !item.isLiked();
        item.setLiked(liked);
        item.setLikeNum(item.getLikeNum() + (liked ? 1 : -1));
        questionAnswerAdapter.notifyDataSetChanged();
    }

    /**
     * Posts questionId and the current page. On success it stores total, and when the page has
     * records it clears list_path for page 1, then appends and redisplays.
     */
    private void getAnswerList() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        if (list_path == null) {
            list_path = new ArrayList<>();
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("questionId", questionId);
        params.put("pageNow", page);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/getAnswerList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Both indicators are stopped in onFinish, so whichever of refresh or load-more
                // started the request ends on success or failure.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(QuestionDetailsActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")){
                        AnswerListBean answerListBean = GsonUtils.fromJson(content,AnswerListBean.class);
                        if (answerListBean!=null){
                            // total is stored even when the page has no records.
                            total = answerListBean.getData().getTotal();
                            // A page with no records leaves list_path and the adapter untouched.
                            if (answerListBean.getData().getRecords()!=null&&answerListBean.getData().getRecords().size()>0){
                                if (page==1){
                                    list_path.clear();
                                }
                                List<AnswerListBean.DataDTO.RecordsDTO> extracted = answerListBean.getData().getRecords();
                                list_path.addAll(extracted);
                                questionAnswerAdapter.setNewData(list_path);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(QuestionDetailsActivity.this, error.getMessage());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return com.galravel.learningapp.R.layout.activity_question_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow closes the screen; the header's text button opens the answer editor.
        if (id == com.galravel.learningapp.R.id.goback) {
            finish();
        } else if (id == com.galravel.learningapp.R.id.next) {
            Intent intent = new Intent(this, WriteAnswerActivity.class);
            // Takes the title from mTvTitle, which stays empty until the question request has
            // succeeded.
            intent.putExtra("title", mTvTitle.getText().toString());
            intent.putExtra("questionId", questionId);
            // Tells WriteAnswerActivity this answer is not opened from drafts.
            intent.putExtra("drafts","0");
            startActivity(intent);
        }
    }

    /**
     * Finds the first occurrence of aim, and of aim1 when it is non-null and non-empty, with
     * indexOf, and colors each span black from start to start plus length. Example: str "Hello
     * world" with aim "world" spans 6 to 11. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a
     * span's end take its color.
     */
    public void stringChangeColor(TextView textView, String str, String aim, String aim1) {
        int aimStart = str.indexOf(aim);
        int aimEnd = aimStart + aim.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (!"".equals(aim1) && aim1 != null) {
            int aimStart1 = str.indexOf(aim1);
            int aimEnd1 = aimStart1 + aim1.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), aimStart1, aimEnd1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), aimStart, aimEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The answer list is reloaded from page 1 every time the screen comes to the foreground.
        page = 1;
        // Cleared before the request; the adapter is not told until new data arrives.
        list_path.clear();
        getAnswerList();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("questionId", questionId);
        // The question fetch runs alongside the answer request, and the two callbacks touch
        // different views.
        httpUtil.post("https://forum.example:16110/luntanapi/question/getQuestion", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(QuestionDetailsActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")){
                        QuestionDetailsBean questionDetailsBean = GsonUtils.fromJson(content,QuestionDetailsBean.class);
                        if (questionDetailsBean!=null){
                            String title = questionDetailsBean.getData().getTitle();
                            mTvTitle.setText(title);
                            tv_company.setText(questionDetailsBean.getData().getCompanyName());
                            tv_name.setText(questionDetailsBean.getData().getUserName());
                            // The style rule forces every image in the content to full WebView
                            // width; the question's HTML is appended after it.
                            String s = "</Div><head><style>img{ width:100% !important;}</style></head>" + questionDetailsBean.getData().getContentStr();
                            // With a null base URL, relative links in the content have no base to
                            // resolve against.
                            mWebview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                            FibrlinkImageLoaderUtils.getImageLoaderUtils(QuestionDetailsActivity.this)
                                    .loaderImageByImageLoader(questionDetailsBean.getData().getPicture(),img_list,options);
                            try {
                                // Joins the formatted oprTime, a dot and the answer count with its
                                // label; a ParseException from DateTimeFormat leaves mTvTime
                                // unchanged.
                                mTvTime.setText(DateTimeFormat.getdata(questionDetailsBean.getData().getOprTime()) + "." + questionDetailsBean.getData().getAnswerNum() + "回答");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(QuestionDetailsActivity.this, error.getMessage());
            }
        });


    }

}
