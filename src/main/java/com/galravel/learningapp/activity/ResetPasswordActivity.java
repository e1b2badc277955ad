/*
 * Lists users page by page from a remote query, filtered by the name typed in the search box, and
 * lets each row either open an edit screen for that user or start a server-side password reset.
 * Paging state lives in pageNow, total and list. Search, pull-to-refresh and onResume all reset
 * that state to page 1 before calling initdata, while load-more only advances pageNow. initdata
 * posts the query, appends the returned records to list and hands that same list to the adapter.
 * The reset request reuses the HTTP helper that initdata creates, so a load must run first, which
 * onResume ensures.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ResetPasswordAdapter;
import com.galravel.learningapp.bean.PublicBean;
import com.galravel.learningapp.bean.UserlistBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化密码
 */
public class ResetPasswordActivity extends BaseActivity {
    private RelativeLayout mLayoutZfTop;
    private ImageView mTrainclassGoback;
    private EditText mEdit;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvNull;
    private RecyclerView mRecycler;
    private Context mContext;
    /**
     * One-based page to request next; initdata sends it as pageNow, and the failure callback steps
     * it back after a failed load-more.
     */
    private int pageNow = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, which the guard
     * in initdata treats as "only page 1 allowed".
     */
    private int total = 0;
    private LinearLayoutManager linearLayoutManager;
    private ResetPasswordAdapter resetPasswordAdapter;
    /**
     * Shared with the adapter; pages are appended here, and every reset clears it in place rather
     * than replacing it.
     */
    private List<UserlistBean.DataDTO.RecordsDTO> list;
    private String name = "";
    /**
     * Created lazily by initdata and reused by resetpassword.
     */
    private AbHttpUtil httpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void initView() {
        mContext = this;

        list = new ArrayList<>();
        mLayoutZfTop = (RelativeLayout) findViewById(R.id.layout_zf_top);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mEdit = (EditText) findViewById(R.id.edit);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvNull = (TextView) findViewById(R.id.tv_null);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(mContext);
        resetPasswordAdapter = new ResetPasswordAdapter(R.layout.item_resetpassword, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(resetPasswordAdapter);

        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query; other actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                0);
                    }
                    // Starting again from page 1 with an empty list keeps results for the old
                    // filter from mixing with the new ones.
                    pageNow = 1;
                    list.clear();
                    total = 0;
                    initdata();
                    return true;
                }
                return false;
            }
        });
        resetPasswordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_amend:
                        Intent intent = new Intent(mContext, AmendMessageActivity.class);
                        // The record is passed as a Parcelable extra, so its type must implement
                        // Parcelable or this cast throws ClassCastException.
                        intent.putExtra("data", (Parcelable) list.get(position));
                        startActivity(intent);
                        break;
                    case R.id.tv_resetpassword:
                        // position indexes the same list the adapter displays, so it maps straight
                        // to the tapped user.
                        resetpassword(list.get(position).getUserId());
                        break;
                    default:
                }
            }
        });

        createDialog();
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNow = 1;
                list.clear();
                total = 0;
                initdata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before loading; if the new page is past total, initdata shows the
                // no-more toast instead of sending a request.
                pageNow += 1;
                initdata();
            }
        });
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the user id to the reset endpoint and toasts the outcome. httpUtil must already exist
     * here; onResume always runs initdata with pageNow 1, which passes its guard and creates it.
     */
    private void resetpassword(String userId) {
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();

        params.put("userId", userId);
        String url_login = "https://app.training.example:17300/scTrainApiV3/userInfoManage/resetPassword";
        httpUtil.post(url_login, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.e("content", "content------------------------" + content);

                // OnSucessParamTool decides whether the body is handled here; only then is it
                // parsed as PublicBean and its success flag checked.
                if (OnSucessParamTool.onSucessResult(ResetPasswordActivity.this, content)) {
                    PublicBean messageBean = GsonUtils.fromJson(content, PublicBean.class);
                    if (messageBean.isSuccess()) {
                        AbToastUtil.showToast(mContext, "重置成功");
                    } else {
                        AbToastUtil.showToast(mContext, messageBean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(ResetPasswordActivity.this,
                        error.getMessage());
            }

        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list shows changes made while another screen
        // was on top.
        pageNow = 1;
        list.clear();
        total = 0;
        initdata();

    }

    /**
     * Loads page pageNow and appends it. The guard lets a request through when pageNow is 1 or not
     * past total. With total 3, pages 1 to 3 load, but pageNow 4 only shows the no-more toast and
     * stops the load-more spinner.
     */
    private void initdata() {
        if (!(pageNow <= total || pageNow == 1)) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mSmartRefresh.finishLoadMore();
            return;
        }

        // The search text is read again for every page, so load-more keeps the same filter; an
        // empty box sends an empty name.
        name = mEdit.getText().toString().toString();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();

        params.put("pageNow", pageNow);
        params.put("name", name);
        String url_login = "https://app.training.example:17300/scTrainApiV3/userInfoManage/queryUserList";
        httpUtil.post(url_login, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.e("content", "content------------------------" + content);

                if (OnSucessParamTool.onSucessResult(ResetPasswordActivity.this, content)) {
                    UserlistBean messageBean = GsonUtils.fromJson(content, UserlistBean.class);
                    if (messageBean.isSuccess()) {
                        if (messageBean.getData() != null) {

                            // total is replaced from each response, so a changed page count
                            // affects the next load-more.
                            total = messageBean.getData().getPages();
                            if (messageBean.getData().getRecords() != null && messageBean.getData().getRecords().size() > 0) {
                                list.addAll(messageBean.getData().getRecords());
                            }
                        }
                        // setNewData gets the same list instance that was just appended to, so the
                        // adapter shows every page loaded so far.
                        resetPasswordAdapter.setNewData(list);
                    } else {
                        AbToastUtil.showToast(mContext, messageBean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                // Both indicators are finished because the same request serves both refresh and
                // load-more.
                dissDialog();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // Stepping back keeps pageNow on the last page that loaded, so the next load-more
                // asks for the failed page again.
                if (pageNow > 1) {
                    pageNow -= 1;
                }
                AbToastUtil.showToast(ResetPasswordActivity.this,
                        error.getMessage());
            }

        });
    }


}
