/*
 * Shows the comments of one answer in a bottom sheet and lets the user post a comment, reply to a
 * comment or reply, like a comment and delete their own entries. The list passed in is shared with
 * the adapter and refilled in place by getlist, which each successful post, reply or delete calls
 * after resetting page and pagecomment to 1. The reply target (commentId, toUser, toUserName) is
 * shared state set by item clicks or by handler message 0. The send button reads toUserName to
 * choose between a reply and a new top-level comment. The handler, given to the adapter, takes
 * message 0 to set a reply target, 1 to delete, 3 to reload from page 1 and 4 to fetch the next
 * page.
 */
package com.galravel.forum.pop;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.forum.adapter.CommentAdapter;
import com.galravel.forum.bean.CommentBean;
import com.galravel.forum.bean.ResultBean;
import com.galravel.forum.utils.OnSoftKeyBoardChangeListener;
import com.galravel.forum.utils.SoftKeyBoardListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.lxj.xpopup.core.BottomPopupView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.UUID;

public class CommentPop extends BottomPopupView {

    private RecyclerView mRecyclerCommert;
    private EditText mEditComment;
    private TextView send;
    private TextView tv_message;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private CommentAdapter commentAdapter;
    private DialogOnclicListener onDialogOnclicListener;
    private final Activity activity;
    private AbHttpUtil httpUtil;
    /**
     * Same list object the caller passed in and the adapter displays; getlist clears and refills
     * it in place rather than replacing it.
     */
    private List<CommentBean.DataDTO.ContentDTO> list;
    private String userInfoId;
    /**
     * Page number sent to the server as pageNow; reset to 1 before every reload.
     */
    private int pagecomment = 1;
    /**
     * Id of the comment a reply or like is aimed at; a new top-level comment gets a fresh id
     * instead.
     */
    private String commentId = "";
    private String toUser;
    private String toUserName;
    private String answerId;
    private String oprUser;
    /**
     * 0 deletes a top-level comment, 1 deletes a reply; read when the delete confirmation is
     * accepted.
     */
    private int deletetype;
    /**
     * Index in list of the comment that owns the reply being deleted.
     */
    private int repnum;
    /**
     * Index of that reply inside the comment's reply list.
     */
    private int repcommentnum;
    private DisplayImageOptions options;
    // 定义Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    toUser = bundle.getString("userId");
                    toUserName = bundle.getString("username");
                    // A reply to a reply is filed under the id carried in the message.
                    commentId = bundle.getString("id");
                    mEditComment.setHint("回复：" + toUserName);
                    // Opens the keyboard so the user can type the reply at once; keyBoardHide
                    // clears the target again.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 显示输入法
                    imm.showSoftInput(mEditComment, InputMethodManager.SHOW_IMPLICIT);
                    break;
                case 1:
                    Bundle bdpos = msg.getData();
                    String deleteId = bdpos.getString("commentId");
                    // These three values are stored in fields because the delete dialog's button
                    // reads them later, not at the time of this message.
                    deletetype = bdpos.getInt("type");
                    repnum = bdpos.getInt("commentPosition");
                    repcommentnum = bdpos.getInt("commentnum");
                    onrepdelete(deleteId);
                    break;
                case 3:
                    pagecomment = 1;
                    page = 1;//每次刷新都是从第一页开始加载
                    getlist();
                    break;
                case 4:
                    // Only pagecomment moves forward here; page is left as it is, and getlist
                    // clears the list only while page is 1.
                    pagecomment = pagecomment + 1;
                    getlist();
                    break;
            }

        }
    };
    private Context context;
    private int heightPixels;
    /**
     * Tracks load-more paging against total; getlist clears the list before adding only when this
     * is 1.
     */
    private int page = 1;
    /**
     * Total page count from the server; null means unknown, and onLoadMore then stops without
     * fetching.
     */
    private Integer total;

    /**
     * Holds list by reference, so the caller's list changes as pages load; total may be null.
     */
    public CommentPop(Context context, Activity activity, int heightPixels, String answerId, String oprUser, DialogOnclicListener onDialogOnclicListener, List<CommentBean.DataDTO.ContentDTO> list, String userInfoId, Integer total) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.onDialogOnclicListener = onDialogOnclicListener;
        this.heightPixels = heightPixels;
        this.list = list;
        this.answerId = answerId;
        this.oprUser = oprUser;
        this.userInfoId = userInfoId;
        this.total = total;
    }

    /**
     * Asks for confirmation, then deletes using deletetype: 1 removes a reply, 0 removes a
     * top-level comment.
     */
    private void onrepdelete(String commentId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(getResources().getString(R.string.dconfirm_delete));
        dialog.setPositiveButton(getResources().getString(R.string.dconfirm)
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (deletetype == 1) {
                            // The reply is removed locally before the server call so it vanishes
                            // at once; repnum and repcommentnum must still point to valid indices
                            // or this throws.
                            list.get(repnum).getReplyList().remove(repcommentnum);
                            commentAdapter.setNewData(list);
                            deleterep(commentId);//删除回复
                        } else if (deletetype == 0) {
                            // No local removal here; the list is reloaded from page 1 once the
                            // server confirms.
                            deleteComment(commentId);//删除评论
                        }

                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.dcancel)
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();

    }

    /**
     * 删除评论
     */
    private void deleteComment(String commentId) {
        // The HTTP helper is created lazily on first use and shared by all requests of this popup.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);

        UUID uuid1 = UUID.randomUUID();
        //获取序列号
        String uid1 = uuid1.toString().replace("-", "");
        AbRequestParams params = new AbRequestParams();
        params.put("commentId", commentId);
        params.put("answerId", answerId);

        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/deleteAnswerComment", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // The shared result check runs first; the body is then parsed only if non-blank.
                if (OnSucessParamTool.onSucessResult(context, response)) {//成功
                    if (!StringHelper.toTrim(response).equals("")) {
                        ResultBean resultBean = GsonUtils.fromJson(response, ResultBean.class);
                        if (resultBean != null) {//成功
                            // Success reloads from page 1 so the deleted comment disappears and
                            // paging starts over.
                            page = 1;//每次刷新都是从第一页开始加载
                            pagecomment = 1;
                            getlist();
                            mEditComment.setText("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 删除回复
     */
    private void deleterep(String commentId) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        UUID uuid1 = UUID.randomUUID();
        //获取序列号
        String uid1 = uuid1.toString().replace("-", "");
        AbRequestParams params = new AbRequestParams();
        // The server deletes a reply by its id under the replyId key, without the answer id.
        params.put("replyId", commentId);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/deleteCommentReply", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                if (OnSucessParamTool.onSucessResult(context, response)) {//成功
                    if (!StringHelper.toTrim(response).equals("")) {
                        ResultBean resultBean = GsonUtils.fromJson(response, ResultBean.class);
                        if (resultBean != null) {//成功
                            page = 1;//每次刷新都是从第一页开始加载
                            pagecomment = 1;
                            getlist();
                            mEditComment.setText("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        // The argument is ignored and true is always passed on, so the popup stays focusable in
        // touch mode and the comment box can take input.
        super.setFocusableInTouchMode(true);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerCommert = findViewById(R.id.recycler_commert);
        mEditComment = findViewById(R.id.edit_comment);
        send = findViewById(R.id.send);
        tv_message = findViewById(R.id.tv_message);
        linearLayoutManager = new LinearLayoutManager(context);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(com.galravel.learningapp.R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // The adapter receives the handler so item views can post messages 0, 1, 3 and 4 back to
        // this popup.
        commentAdapter = new CommentAdapter(R.layout.item_comment, userInfoId, list, context, options, handler);
        mRecyclerCommert.setLayoutManager(linearLayoutManager);
        mRecyclerCommert.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//设置子view的点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // These fields are set on every child click, likes included, and stay set until
                // the keyboard is hidden or a like clears the reply target.
                commentId = list.get(position).getCommentId();
                toUser = list.get(position).getUserId();
                toUserName = list.get(position).getUserName();
                // A like needs no reply target, so the target fields set above are cleared after
                // the request is built.
                if (view.getId() == R.id.lin_zan) {

                    //点击赞
                    if (list.get(position).isCurrentLiked() == false) {
                        // sendzan builds its parameters synchronously, so it still sends the
                        // toUser and toUserName set above before they are cleared below.
                        sendzan("2");//type:1 ：回复评论；type：2评论点赞
                        list.get(position).setCurrentLiked(true);
                        list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                        commentAdapter.setNewData(list);
                    }
                    toUserName = "";
                    toUser = "";
                } else {
                    // Tapping one's own comment offers to delete it, while tapping someone else's
                    // makes it the reply target.
                    if (list.get(position).getUserId().equals(userInfoId)) {
                        deletetype = 0;
                        onrepdelete(commentId);
                    } else {
                        mEditComment.setHint("回复" + list.get(position).getUserName());
                    }

                }
            }
        });
        // Shows the list when there are comments, otherwise a message view in its place.
        if (list != null && list.size() > 0) {
            mSmartRefresh.setVisibility(View.VISIBLE);
            tv_message.setVisibility(View.GONE);
        } else {
            mSmartRefresh.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty toUserName means a reply target is set, so the text goes out as a
                // reply (type 1) instead of a new comment.
                if (!TextUtils.isEmpty(toUserName)) {
                    sendzan("1");
                } else {
                    if (TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
                        AbToastUtil.showToast(context, "写下你的评论...");
                        return;
                    } else {
                        if (httpUtil == null) {
                            httpUtil = AbHttpUtil.getInstance(context);
                        }
                        httpUtil.setTimeout(20000);
                        UUID uuid = UUID.randomUUID();
                        //获取序列号
                        String uid = uuid.toString().replace("-", "");
                        AbRequestParams params = new AbRequestParams();
                        // A new comment gets a fresh random id, the UUID with dashes removed, so
                        // its 32 hex characters become the commentId.
                        params.put("commentId", uid);
                        params.put("answerId", answerId);
                        params.put("answerUserId", oprUser);
                        params.put("content", mEditComment.getText().toString());
                        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/saveAnswerComment", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int statusCode, String response) {
                                if (OnSucessParamTool.onSucessResult(context, response)) {//成功
                                    if (!StringHelper.toTrim(response).equals("")) {
                                        ResultBean resultBean = GsonUtils.fromJson(response, ResultBean.class);
                                        if (resultBean != null) {//成功
                                            page = 1;//每次刷新都是从第一页开始加载
                                            pagecomment = 1;
                                            getlist();
                                            mEditComment.setText("");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                AbToastUtil.showToast(context, error.getMessage());
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }

                }

                // Runs after both the reply and the new comment path; the empty-comment case
                // returns earlier and leaves the keyboard as it is.
                hideSoftInput();


            }
        });
        //点击下拉页面加载数据
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets both counters so getlist clears the list and fetches page
                // 1.
                page = 1;//每次刷新都是从第一页开始加载
                pagecomment = 1;
                getlist();
            }
        });
        //点击上拉加载数据
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: total 3 and page 1 give page 2 and request pageNow 2; at page 3 page
                // equals total and no more data is shown.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (!total.equals(page)) {
                    page = page + 1;
                    // pagecomment follows page here so the next request asks for the same page the
                    // counter shows.
                    pagecomment = page;
                    getlist();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }

            }
        });

        //---------------监听软件盘出现和隐藏----------------------------
        SoftKeyBoardListener.setListener(activity, new OnSoftKeyBoardChangeListener() {
            public void keyBoardShow() {
                Log.e("soufkeyboard", "键盘弹出");
            }

            public void keyBoardHide() {
                // Hiding the keyboard drops any reply target, so the next send posts a top-level
                // comment.
                if (!TextUtils.isEmpty(toUserName)) {
                    Log.e("soufkeyboard", "键盘收起");
                    toUserName = "";
                    toUser = "";
                    mEditComment.setHint("请写下你的评论......");
                }

            }
        });
    }

    //隐藏输入法键盘
    private void hideSoftInput() {
        // 隐藏输入法键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard rather than hiding it outright, with HIDE_NOT_ALWAYS so it is not
        // hidden if it was shown with the force flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Fetches page pagecomment of this answer's comments and merges it into list: it replaces the
     * contents when page is 1 and appends otherwise.
     */
    private void getlist() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("answerId", answerId);
        params.put("pageNow", pagecomment);
        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/getAnswerCommentList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                if (OnSucessParamTool.onSucessResult(context, response)) {//成功
                    if (!StringHelper.toTrim(response).equals("")) {
                        CommentBean commentBean = GsonUtils.fromJson(response, CommentBean.class);
                        if ((commentBean != null)) {//成功
                            // total is refreshed from each response so onLoadMore compares against
                            // the latest page count.
                            total = commentBean.getData().getTotalPages();
                            // Example: after a refresh page is 1, so old rows are cleared before
                            // the first page is added; on load more page is 2 or higher and rows
                            // are appended.
                            if (list != null && page == 1) {
                                list.clear();
                            }
                            List<CommentBean.DataDTO.ContentDTO> commentData = commentBean.getData().getContent();
                            list.addAll(commentData);
                            commentAdapter.setNewData(list);
                        }
                        // Visibility is recomputed after every non-blank response, so the empty
                        // message returns when the last comment is deleted.
                        if (list != null && list.size() > 0) {
                            mSmartRefresh.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.GONE);
                        } else {
                            mSmartRefresh.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both spinners are stopped after every request, successful or not, so neither
                // stays running.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context, error.getMessage());
            }
        });

    }

    /**
     * 发送点赞请求
     *
     * @param type =1添加评论，=2点赞
     */
    private void sendzan(String type) {
        // A reply with blank text is refused with a toast; a like (type 2) is sent whatever the
        // text box holds.
        if (type.equals("1") && TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
            AbToastUtil.showToast(context, "写下你的评论...");
        } else {
            if (httpUtil == null) {
                httpUtil = AbHttpUtil.getInstance(context);
            }
            httpUtil.setTimeout(20000);
            UUID uuid1 = UUID.randomUUID();
            //获取序列号
            String uid1 = uuid1.toString().replace("-", "");
            AbRequestParams params = new AbRequestParams();
            params.put("type", type);
            // Each reply or like gets a fresh random id, the same dash-free UUID form used for new
            // comments.
            params.put("replyId", uid1);
            params.put("commentId", commentId);
            params.put("toUser", toUser);
            params.put("toUserName", toUserName);
            // The reply text carries the target's name as a prefix; for a like the box may be
            // empty, leaving only the prefix.
            params.put("content", " 回复 " + toUserName + " : " + mEditComment.getText().toString());
            httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/saveCommentReply", params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, String response) {

                    if (OnSucessParamTool.onSucessResult(context, response)) {//成功
                        if (!StringHelper.toTrim(response).equals("")) {
                            ResultBean resultBean = GsonUtils.fromJson(response, ResultBean.class);
                            if (resultBean != null) {//成功
                                // Only a reply reloads the list; a like has already updated its
                                // row locally.
                                if (type.equals("1")) {
                                    page = 1;//每次刷新都是从第一页开始加载
                                    pagecomment = 1;
                                    getlist();
                                }
                                // The text box is cleared after any confirmed reply or like.
                                mEditComment.setText("");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(context, error.getMessage());
                }

                @Override
                public void onFinish() {
                }
            });
        }


    }

    @Override
    protected int getPopupHeight() {
        // Two-thirds of the screen height with integer division: 1920 gives 1920 - 640 = 1280, and
        // 1000 gives 1000 - 333 = 667.
        return heightPixels - (heightPixels / 3);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment;
    }

    public interface DialogOnclicListener {
        void onClick(View v, String commentSJ);
    }
}
