/*
 * Shows the comment board for one learning item: it pages comments in from the server, lets the
 * user post comments and replies and delete their own, and updates the list on screen before each
 * server call returns. onCreate reads the user and the learn_id and res_type extras, builds the
 * views and asks for page 1. Pull-down and pull-up gestures go through onHeaderRefresh and
 * onFooterLoad into initData, whose reply feeds initAdapter. Row buttons and the input popup talk
 * back through the Handler: message 0 opens reply input, 1 offers a reply delete, and 2 sends the
 * typed text to saveComment or saveRep. The static fields comment_flag, pid, reply_user,
 * reply_username and rep_positon carry the reply target between those steps.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.CommentAdapter;
import com.galravel.learningapp.adapter.comment.CommentLinearAdapter;
import com.galravel.learningapp.bean.CommentBean;
import com.galravel.learningapp.bean.CommentListBean;
import com.galravel.learningapp.bean.RepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * BBS评论页面
 */
public class BbsActivity extends Activity implements
        View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * 当前时间
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 总页数
     */
    private int pageCount = 0;

    /**
     * 列表数据源
     */
    private List<CommentBean> commentlist;
    /**
     * Created afresh by initAdapter for page 1, and by saveComment when the list was empty; it is
     * built over commentlist and is handed to linearAdapter, which draws the rows.
     */
    private CommentAdapter commentAdapter;

    /**
     * 学习项id
     */
    private String learn_id = null;

    /**
     * Bottom bar; tapping it opens the input popup for a new top-level comment.
     */
    private RelativeLayout bottomRelative;

    /**
     * 加载标签
     */
    private TextView loadingTextView;
    /**
     * Id of the reply picked in the delete popup; it is set from message 1 and passed to delReply.
     */
    private String ReplyId;
    /**
     * 返回
     */
    private TextView gbTextView;
    /**
     * true 保存评论，false 保存回复
     */
    public static boolean comment_flag = true;
    /**
     * 评论内容
     */
    private String replyContent;
    /**
     * 评论父id用于回复
     */
    public static String pid;
    /**
     * 回复用户id
     */
    public static String reply_user;
    /**
     * 回复用户名
     */
    public static String reply_username;
    /**
     * 被回复评论的位置
     */
    public static Integer rep_positon = 0;

    /**
     * 是否有分享权限
     */
    private int is_share = 1;

    /**
     * Stays null when the application holds no user; the requests then send a null user_id and
     * user_name.
     */
    private String user_id = null;
    private String user_name = null;
    /**
     * Level and avatar of the signed-in user; saveComment copies them onto its local comment so
     * the new row looks like a server row.
     */
    private String userlev;
    private String picture;
    /**
     * Type of the learning item from the launching intent; only saveComment sends it.
     */
    private String res_type;

    /**
     * 异步http请求
     */
    private AbHttpUtil mAbHttpUtil = null;
    /**
     * 引入一个自定义下拉刷新，上拉加载
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * 评论输入
     */
    InputPopupwindow popupwindow;
    /**
     * Assigned twice: onCreate builds one from the context, then initView replaces it with the
     * list view found in the layout, and that view is the one used from then on.
     */
    private CommentLinearAdapter linearAdapter;
    ShareDelPopupwindow shareDelPopupwindow;

    /**
     * Callback given to each new CommentAdapter so that row actions (delete, redraw one row) reach
     * this activity; it is built at the end of onCreate.
     */
    private CommentItemChanged itemChanged;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature request must come before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置显示的View
        setContentView(R.layout.activity_bbs);

        // One shared client with a 20 second timeout serves every request in this screen.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        // A missing user leaves user_id and the other profile fields null and is_share at its
        // default of 1.
        User mUserbean = ((GlobalApplication) getApplication()).getUserBean();
        if (null != mUserbean) {
            user_id = mUserbean.getId();
            user_name = mUserbean.getName();
            is_share = mUserbean.getIs_share();
            userlev = mUserbean.getUserlev();
            picture = mUserbean.getPicture();
        }




        // 学习项id
        learn_id = getIntent().getExtras().getString("learn_id");
        // 学习项类型
        res_type = getIntent().getExtras().getString("res_type");

        // This instance is replaced inside initView, which runs next.
        linearAdapter = new CommentLinearAdapter(this);

        // 初始化View
        initView();
        // 初始化数据
        initData(currentPage, currentTime);

        // 回复改变
        comment_flag = true;

        // The page-1 request started just above fills in commentAdapter later; this callback is
        // set on each adapter as it is built.
        itemChanged = new CommentItemChanged() {
            @Override
            public void removeItem(CommentBean bean, final int index) {

                // Deletion waits for a confirm dialog; only the positive button changes anything.
                CustomDialog.Builder builder = new CustomDialog.Builder(BbsActivity.this);
                builder.setTitle(BbsActivity.this.getResources().getString(R.string.dconfirm_delete));
                builder.setPositiveButton(BbsActivity.this.getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Steps below: remove the row from the adapter's list, update both
                        // adapters, and only then send the delete request.
                        dialog.dismiss();


                        // The row is removed locally before the delete request is sent; a failed
                        // or refused request reloads the list from page 1 so the row comes back.
                        commentAdapter.getCommentList().remove(index);
                        commentAdapter.notifyDataSetChanged();

                        // The row's view is removed by index, the data list and adapter are passed
                        // in again, and the rows from index onward are refreshed so each keeps its
                        // position.
                        linearAdapter.removeViewByIndex(index);
                        linearAdapter.setCommentlist(commentlist);
                        linearAdapter.setCommentAdapter(commentAdapter);
                        linearAdapter.notifyDataSetChangedAll(index);

                        // The comment id is sent under the learn_id key, along with the current
                        // user_id.
                        AbRequestParams params = new AbRequestParams();
                        params.put("learn_id", bean.getId());
                        params.put("user_id", user_id);

                        mAbHttpUtil.get("https://app.learning.example:17000/v3/comment/comment_delComment", params,
                                new AbStringHttpResponseListener() {

                                    // 开始时可以作相关的处理
                                    public void onStart() {

                                    }

                                    // 成功处理
                                    @Override
                                    public void onSuccess(int statusCode, String content) {
                                        // A false result reloads page 1, which puts back the row
                                        // removed above.
                                        if (!OnSucessParamTool.onSucessResult(BbsActivity.this, content)) {
                                            onHeaderRefresh(mAbPullToRefreshView);
                                        }
                                    }

                                    // 失败，调用
                                    public void onFailure(int statusCode, String content, Throwable error) {
                                        // On a network error the row is likewise brought back by
                                        // reloading page 1.
                                        AbToastUtil.showToast(BbsActivity.this, error.getMessage());
                                        onHeaderRefresh(mAbPullToRefreshView);

                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                    }
                });
                // Cancel only closes the dialog; the row stays.
                builder.setNegativeButton(BbsActivity.this.getResources().getString(R.string.dcancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();


            }

            @Override
            public void notifyChanged(int position) {
                // Redraws the single row at position, for example after a praise or reply count
                // changes.
                linearAdapter.notifyDataSetChanged(position);
            }
        };
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs while the base context is attached, because applyOverrideConfiguration has to be
        // called before the activity first reads its resources.
        overrideFontScale(newBase);
    }

    //设置字体大小不随手机设置改变
    private void overrideFontScale(Context context) {
        // A null context leaves the system font scale in force.
        if (context == null) {
            return;
        }
        // A copy is changed so the base context's own configuration is left as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());

        // 将字体大小强制设为1，即标准大小
        configuration.fontScale = (float) 1;

        // A font scale of 1 makes scaled text use its layout size whatever the system text size
        // is.
        applyOverrideConfiguration(configuration);

    }


    /**
     * 初始化View
     */
    private void initView() {
        // The layout's list widget is a CommentLinearAdapter view; it lays out comment rows as
        // child views page by page.
        linearAdapter = (CommentLinearAdapter) findViewById(R.id.bbs_index_list);
        gbTextView = (TextView) findViewById(R.id.goback);
        gbTextView.setOnClickListener(this);
        // 回复按键
        bottomRelative = (RelativeLayout) findViewById(R.id.bbs_bottom_relative);
        // The whole bottom bar is clickable and is handled in onClick.
        bottomRelative.setOnClickListener(this);

        // 获得下拉刷新，上拉加载view
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.station_interest_refresh1);
        // 设置监听
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        // Header refresh reloads page 1; footer load asks for the next page.
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        loadingTextView = (TextView) findViewById(R.id.resources_bbs_loading);
        // Hidden until a request starts; initData's callbacks later use it for the loading text
        // and the empty-list text.
        loadingTextView.setVisibility(View.GONE);
    }



    /**
     * 获取查询数据
     */
    private void initData(final int pageNow, String currentTime) {
        // currentPage was already raised by onFooterLoad, so running past the end stops here. For
        // example, with pageCount 3 a fourth footer load sets currentPage to 4, 4 > 3 and the page
        // is not 1, so a toast shows and the footer spinner is closed.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        // The snapshot time is sent with each page so every page is asked for against the same
        // moment until the next refresh.
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("learn_id", learn_id);
        params.put("pageNow", pageNow + "");
        params.put("currentTime", currentTime);

        // 定义异步http请求
        mAbHttpUtil.get("https://app.learning.example:17000/v3/comment/comment_queryCommentList", params,
                new AbStringHttpResponseListener() {

                    // 开始时可以作相关的处理
                    public void onStart() {
                        loadingTextView.setVisibility(View.VISIBLE);
                        loadingTextView.setText("正在努力加载中，请稍后");
                    }

                    // 成功处理
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // A reply that OnSucessParamTool does not accept leaves the list and
                        // pageCount unchanged.
                        loadingTextView.setVisibility(View.GONE);
                        if (OnSucessParamTool.onSucessResult(BbsActivity.this, content)) {
                            CommentListBean commentListBean = GsonUtils.fromJson(content, CommentListBean.class);
                            List<CommentBean> rows = commentListBean.getRows();

                            // 重新取得页数，刷新时
                            pageCount = commentListBean.getPageCount();
                            // 初始化真实数据
                            initAdapter(pageNow, rows);
                        }
                        // Checked after any reply, so an empty or refused first page shows the
                        // no-content label.
                        if (commentlist != null && commentlist.size() > 0) {
                            loadingTextView.setVisibility(View.GONE);
                        } else {
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes whichever spinner started the request: the header one for page 1,
                        // the footer one for later pages.
                        if (pageNow == 1) {
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        } else {
                            mAbPullToRefreshView.onFooterLoadFinish();
                        }
                    }


                    // 失败，调用
                    public void onFailure(int statusCode, String content, Throwable error) {
                        loadingTextView.setVisibility(View.GONE);
                        AbToastUtil.showToast(BbsActivity.this, error.getMessage());
                        // Undoes the increment from onFooterLoad so the next pull asks for the
                        // same page again. For example, page 3 fails with currentPage 3, so
                        // currentPage becomes 2, and the next footer load raises it to 3 again.
                        if (pageNow > 1 && currentPage == pageNow) {
                            currentPage = pageNow - 1;
                        }
                    }
                });

    }

    /**
     * 初始化真实数据
     */
    private void initAdapter(int pageNow, List<CommentBean> list) {
        // Page 1 replaces the data and the adapter; any later page is appended to the list already
        // held.
        if (pageNow == 1) {
            commentlist = list;// 用于保存请求到的所有评论
            // A null rows list becomes an empty list so later appends and size checks have a list
            // to work on.
            if (commentlist == null) {
                commentlist = new ArrayList<CommentBean>();
            }
            // 新建并配置Adapter
            commentAdapter = new CommentAdapter(BbsActivity.this, commentlist, //上下文
                    R.layout.activity_bbs_item,//ListView单项对应的布局
                    new int[] {R.id.img_list,//student_avatar
                            R.id.name_list,//user_name
                            R.id.level_list,//userlev
                            R.id.content_list,//content
                            R.id.time_list,//create_time
                            R.id.reply_liner_layout,//reply_liner_layout
                            R.id.praise_btn_list,//
                            R.id.reply_btn_list,//
                            R.id.reply_list,//回复列表
                            R.id.bbs_del//删除按键
                    }, user_id, user_name, handler);

            // linearAdapter needs both the list and the adapter before it can lay out page 1.
            linearAdapter.setCommentlist(commentlist);
            linearAdapter.setCommentAdapter(commentAdapter);
            linearAdapter.getViewByPageRow(1);
            // Only this new adapter gets itemChanged; earlier adapters are dropped.
            commentAdapter.setItemChanged(itemChanged);

        } else {
            // Appends to the same list object linearAdapter already holds, then lays out just the
            // rows of pageNow.
            commentlist.addAll(list);
            linearAdapter.setCommentlist(commentlist);
            linearAdapter.getViewByPageRow(pageNow);

        }
    }

    /**
     * 点击事件监听方法
     */
    @Override
    public void onClick(View v) {

        // Clicks are routed by view id; only the back text and the bottom bar are registered here.
        switch (v.getId()) {
            // 返回
            case R.id.goback:
                this.finish();
                break;
            case R.id.bbs_bottom_relative:
                // The popup is anchored to the list view; its send action comes back through
                // handler as message 2.
                popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter,
                        BbsActivity.this, R.layout.activity_eidit_popu, handler);
                View contentView = popupwindow.getContentView();
                // A touch on the popup's content view leaves reply mode and closes the popup, so
                // the next send is a top-level comment.
                contentView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        comment_flag = true;
                        popupwindow.dismiss();
                        return false;
                    }
                });
                break;
        }
    }

    /**
     * 点击刷新处理
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The task's get step sets currentPage back to 1 and its update step asks for page 1.
        AbTask task = AbTask.newInstance();
        AbTaskItem item = new AbTaskItem();
        // A refresh takes a fresh timestamp for its first-page request and stores it in the
        // currentTime field for later footer loads.
        final String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // The new timestamp is stored in the field so the footer loads that follow use it too.
        this.currentTime = currentTime;
        item.setListener(new AbTaskListener() {

            @Override
            public void update() {
                // 刷新重新初始化第一页
                initData(1, currentTime);
            }

            @Override
            public void get() {
                currentPage = 1;
            }

        });
        task.execute(item);

    }

    /**
     * 点击加载处理
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // 每次加载为下一页
        AbTask task = AbTask.newInstance();
        // The get step raises currentPage and the update step asks for that page; initData stops
        // when it passes pageCount, and its failure path lowers it again.
        AbTaskItem item = new AbTaskItem();
        item.setListener(new AbTaskListener() {

            @Override
            public void update() {
                // 重新初始化当前页+1 页
                initData(currentPage, currentTime);
            }

            @Override
            public void get() {
                currentPage++;
            }

        });
        task.execute(item);

    }

    /**
     * 保存评论
     */
    private void saveComment() {
        // Blank input only shows a toast; nothing is added or sent.
        if (StringUtils.isBlank(replyContent)) {
            AbToastUtil.showToast(this, "评论内容不能为空");
            return;
        }
        // 视觉评论
        CommentBean pcommentBean = new CommentBean();
        // The 36-character random UUID loses its four hyphens, giving a 32-character id. It is
        // used both locally and as main_id, so a delete of this row before any reload sends the id
        // the server saved.
        final String mainId = UUID.randomUUID().toString().replace("-", "");
        pcommentBean.setId(mainId);// 设置id
        // The local row shows "刚刚" instead of a timestamp until the list is reloaded from the
        // server.
        pcommentBean.setCreate_time("刚刚");// 设置当前时间
        pcommentBean.setUser_id(user_id);
        pcommentBean.setUser_name(user_name);
        pcommentBean.setContent(replyContent);
        pcommentBean.setOwnpraise_nums_(0);
        pcommentBean.setRes_type(4);
        pcommentBean.setPraise_nums_(0);
        pcommentBean.setRep_nums_(0);
        pcommentBean.setUserimg_(picture);
        pcommentBean.setUserlev_(userlev);

        // The new comment goes first so it appears at the top of page 1.
        List<CommentBean> tempList = null;
        tempList = new ArrayList<CommentBean>();
        tempList.add(pcommentBean);

        // With existing rows, the merged order is copied back into the same list object so the
        // adapters that hold it see the change; then page 1 is laid out again.
        if (commentlist != null && commentlist.size() > 0) {
            tempList.addAll(commentlist);
            commentlist.clear();
            commentlist.addAll(tempList);

            linearAdapter.setCommentlist(commentlist);
            linearAdapter.getViewByPageRow(1);
        } else {
            // With no rows yet there may be no adapter, so one is built the same way initAdapter
            // builds it for page 1, and the empty label is hidden.
            loadingTextView.setVisibility(View.GONE);
            commentlist = tempList;// 用于保存所有评论
            // 新建并配置Adapter
            commentAdapter = new CommentAdapter(BbsActivity.this, commentlist, //上下文
                    R.layout.activity_bbs_item,//ListView单项对应的布局
                    new int[] {R.id.img_list,//student_avatar
                            R.id.name_list,//user_name
                            R.id.level_list,//userlev
                            R.id.content_list,//content
                            R.id.time_list,//create_time
                            R.id.reply_liner_layout,//reply_liner_layout
                            R.id.praise_btn_list,//
                            R.id.reply_btn_list,//
                            R.id.reply_list,//回复列表
                            R.id.bbs_del//删除按键
                    }, user_id, user_name, handler);

            linearAdapter.setCommentlist(commentlist);
            linearAdapter.setCommentAdapter(commentAdapter);
            linearAdapter.getViewByPageRow(1);
            commentAdapter.setItemChanged(itemChanged);

        }

        // The client is fetched and given its timeout again before the save.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        params.put("main_id", mainId);
        params.put("learn_id", learn_id);
        params.put("content", replyContent);
        params.put("user_id", user_id);
        params.put("user_name", user_name);
        params.put("res_type", res_type);
        // is_share is sent as text, for example "1".
        params.put("is_share", "" + is_share);
        // 定义异步http请求
        mAbHttpUtil.get("https://app.learning.example:17000/v3/comment/comment_saveComment", params,
                new AbStringHttpResponseListener() {

                    // 开始时可以作相关的处理
                    public void onStart() {
                    }

                    // 成功处理
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The local row is not undone when the save is refused or fails; only a
                        // message is shown.
                        OnSucessParamTool.onSucessResult(BbsActivity.this, content);
                    }

                    // 失败，调用
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(BbsActivity.this, error.getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }

                });

    }
    /**
     * 保存回复
     */
    private void saveRep() {
        // Blank replies are rejected before the list is touched.
        if (StringUtils.isBlank(replyContent)) {
            AbToastUtil.showToast(this, "回复内容不能为空");
            return;
        }

        // rep_positon picks the parent comment in commentlist; it must be in range, or get throws.
        CommentBean pcommentBean = commentlist.get(rep_positon);

        // 视觉回复
        RepBean rep = new RepBean();
        String mainId = UUID.randomUUID().toString().replace("-", "");
        rep.setId(mainId);// 设置id
        // Replies made here always carry flag 1, and the same value goes to the server below.
        rep.setFlag(1);// 设置类别
        rep.setCreate_time(DateHelper.getCurrentTime());// 设置当前时间
        // The local reply's pid comes from the parent row, while the request below sends the
        // static pid field.
        rep.setPid(pcommentBean.getId());// 设置评论id
        rep.setReply_user(reply_user);// 设置被回复者id
        rep.setReply_username(reply_username);// 设置被回复者用户名
        rep.setUser_id(user_id);
        rep.setUser_name(user_name);
        rep.setContent(replyContent);// 设置内容

        // 添加到本地评论中
        if (pcommentBean.getReplys_() != null) {
            pcommentBean.getReplys_().add(rep);
        } else {
            List<RepBean> tempList = new ArrayList<RepBean>();
            tempList.add(rep);
            pcommentBean.setReplys_(tempList);
        }

        // The reply count goes up by one so the row's counter matches its reply list, and only
        // that row is redrawn.
        commentlist.get(rep_positon).setRep_nums_(commentlist.get(rep_positon).getRep_nums_() + 1);
        linearAdapter.notifyDataSetChanged(rep_positon);

        // The client is fetched and given its timeout again before the request.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        params.put("main_id", mainId);
        params.put("pid", pid);
        params.put("content", replyContent);
        params.put("user_id", user_id);
        params.put("user_name", user_name);
        params.put("reply_user", reply_user);
        params.put("reply_username", reply_username);
        // 1 + "" gives the text "1" for the flag parameter.
        params.put("flag", 1 + "");
        // 定义异步http请求
        mAbHttpUtil.get("https://app.learning.example:17000/v3/comment/comment_saveRep", params,
                new AbStringHttpResponseListener() {

                    // 开始时可以作相关的处理
                    public void onStart() {
                    }

                    // 成功处理
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // As with comments, the local reply stays whether the server takes it or
                        // not.
                        OnSucessParamTool.onSucessResult(BbsActivity.this, content);
                    }

                    // 失败，调用
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(BbsActivity.this, error.getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }

                });

    }

    // 主线程Handler
    private Handler handler = new Handler() {

        // msg.what picks the action: 0 opens reply input, 1 opens the reply-delete popup, 2 checks
        // the network and saves.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 打开回复输入框
                case 0:


                    // Opens the same input popup as a new comment, but with the hint naming
                    // reply_username, for example "回复 Tom: ".
                    popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter,
                            BbsActivity.this, R.layout.activity_eidit_popu, handler);
                    View contentView = popupwindow.getContentView();
                    TextView tv = (TextView) contentView.findViewById(R.id.popup_input_sms);
                    tv.setHint("回复"+" "+reply_username+":"+" ");
                    // Touching outside ends reply mode, so an abandoned reply does not turn the
                    // next comment into a reply.
                    contentView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            comment_flag = true;
                            popupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
                case 1: {
                    // The sender puts the reply id and the two positions in the message data; they
                    // are read here and captured by the delete button.
                    Bundle data = msg.getData();// 接收值
                    ReplyId = data.getString("shareReplyId");
                    final int repPosition = data.getInt("repPosition");
                    final int commentPosition = data.getInt("commentPosition");

                    shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(linearAdapter,
                            BbsActivity.this, R.layout.delete_share_reply_judge);
                    // Shown at the bottom of the screen, over the list view.
                    shareDelPopupwindow.showAtLocation(linearAdapter, Gravity.BOTTOM, 0, 0);
                    View contentViewDel = shareDelPopupwindow.getContentView();
                    LinearLayout linearLayout = (LinearLayout) contentViewDel.findViewById(R.id.share_reply_del_liner_btn);
                    TextView textView = (TextView) contentViewDel.findViewById(R.id.share_del_type_text);
                    textView.setText(R.string.del);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply is removed locally from the comment's reply list by index
                            // before the server is asked to delete it.
                            commentAdapter.getCommentList().get(commentPosition).getReplys_().remove(repPosition);



                            // The count can't go below zero; a count of 0 would give -1 and is set
                            // to 0.
                            int num = commentlist.get(commentPosition).getRep_nums_() - 1;
                            if (num <= 0) {
                                num = 0;
                            }

                            commentlist.get(commentPosition).setRep_nums_(num);
                            linearAdapter.notifyDataSetChanged(commentPosition);

                            // The delete request uses the reply id taken from the message.
                            delReply(ReplyId);

                            shareDelPopupwindow.dismiss();
                        }
                    });

                    // 取消
                    RelativeLayout relativeLayout = (RelativeLayout) contentViewDel.findViewById(R.id.share_reply_del_popupwindows_cancel);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDelPopupwindow.dismiss();
                        }
                    });

                    // The inner content area takes all touches so taps on it don't reach the outer
                    // listener that closes the popup.
                    RelativeLayout relativeLayout_comtent = (RelativeLayout) contentViewDel.findViewById(R.id.share_reply_del_relative_content);
                    relativeLayout_comtent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    // 点击内容区域外消失
                    contentViewDel.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            shareDelPopupwindow.dismiss();
                            return false;
                        }
                    });
                }
                break;
                // 检查网络，保存评论
                case 2:
                    // With no network the input popup stays open and comment_flag keeps its value.
                    if (!NetUtils.isNetworkAvailable(BbsActivity.this)) {
                        AbToastUtil.showToast(BbsActivity.this, "无法连接到网络");
                    } else {
                        Bundle data = msg.getData();
                        // The typed text is stored in replyContent before the save method reads
                        // it.
                        replyContent = data.getString("inputContent");
                        // 保存评论
                        if (comment_flag) {
                            saveComment();
                        } else {// 保存回复
                            saveRep();
                        }

                        // After sending, the popup closes and the flag goes back to comment mode
                        // for the next input.
                        popupwindow.dismiss();
                        comment_flag = true;
                    }
                    break;
            }
        }
    };

    /**
     * Sends a delete request for one reply by its id; the reply was already removed from the
     * screen.
     */
    public void delReply(String id) {

        AbRequestParams params = new AbRequestParams();
        params.put("shareReplyId", id);

        mAbHttpUtil.get("https://app.learning.example:17000/v3/share/share_delShareReply", params,
                new AbStringHttpResponseListener() {

                    // 开始时可以作相关的处理
                    public void onStart() {

                    }

                    // 成功处理
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // A refused or failed delete only shows a message; the removed reply is
                        // not put back.
                        OnSucessParamTool.onSucessResult(BbsActivity.this, content);

                    }

                    // 失败，调用
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(BbsActivity.this, error.getMessage());

                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Lets a CommentAdapter ask this activity to delete a comment after confirmation, or to redraw
     * one row by position.
     */
    public interface CommentItemChanged {
        void removeItem(CommentBean bean, int index);

        void notifyChanged(int position);
    }

}
