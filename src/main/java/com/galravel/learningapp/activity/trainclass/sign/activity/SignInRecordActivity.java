/*
 * Shows the signed-in user's attendance records for one train class as a paged list with
 * pull-to-refresh and load-more. The class id, name and code come from intent extras; the name and
 * code are shown in the header, and all three are passed to the adapter. onResume and
 * pull-to-refresh both clear the shared list, reset pageNow to 1 and call indata. Load-more moves
 * to the next page only while pageNow is below pageCount. On success, indata sets pageCount,
 * appends the page's records to list and hands the list to the adapter; when the server returns
 * success false, a dialog shows its error and closes the activity on confirm.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.adapter.SignInRecordAdapter;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignRecordBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignInRecordActivity extends BaseActivity {
    private ImageView mGoback;
    private RelativeLayout mTop;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTextView1;
    private RecyclerView mRecycler;
    private TextView mTvMessage;
    private String trainclass_id;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    private GlobalApplication appliaction;
    private User userInfo;
    private LinearLayoutManager linearLayoutManager;
    private SignInRecordAdapter signInRecordAdapter;
    /**
     * Page number sent to the server, counted from 1. Load-more raises it before requesting, and a
     * failed request lowers it again.
     */
    private int pageNow = 1;
    /**
     * Total number of pages reported by the latest successful response. It stays 0 until the first
     * response arrives, so an earlier load-more ends with "no more data".
     */
    private int pageCount = 0;
    /**
     * The same list instance is given to the adapter and filled page by page, so clearing it here
     * also empties what the adapter holds.
     */
    private List<SignRecordBean.DataDTO.RecordsDTO> list;
    private TextView mTvClassName;
    private TextView mTvClassNum;
    private String name;
    private String code;
    private CustomDialog.Builder builder;

    @Override
    public void initView() {
        mContext = this;
        list = new ArrayList<>();
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvClassName = (TextView) findViewById(R.id.tv_class_name);
        mTvClassNum = (TextView) findViewById(R.id.tv_class_num);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        mTvClassName.setText(name);
        mTvClassNum.setText(code);
        // One builder is reused for every error dialog; each failure sets its title and confirm
        // button again before creating a new dialog.
        builder = new CustomDialog.Builder(this);
        builder.setCancelAbleOut(false);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(mContext);
        signInRecordAdapter = new SignInRecordAdapter(R.layout.item_sign_in_record, list, trainclass_id, name, code);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(signInRecordAdapter);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appliaction = (GlobalApplication) this.getApplication();
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so rows from earlier pages disappear
                // even if the new request fails.
                list.clear();
                pageNow = 1;
                indata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageCount 3 and pageNow 2 this requests page 3; at pageNow 3 the
                // footer reports that no more data exists.
                if (pageNow < pageCount) {
                    pageNow++;
                    indata();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity returns to the foreground, page 1 is reloaded from scratch rather
        // than keeping the pages already loaded.
        list.clear();
        pageNow = 1;
        indata();
    }

    private void indata() {
        // 设置http参数
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        //请求参数
        AbRequestParams params = new AbRequestParams();
        // userInfo is only set when the application holds a user bean, and this reads its id with
        // no check.
        params.put("userId", userInfo.getId());
        params.put("trainclassId", trainclass_id);
        params.put("pageNow", pageNow);
        String url = "https://app.training.example:17300/scTrainApiV3/classAttendance/findSignAttendanceData";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    SignRecordBean bean = GsonUtils.fromJson(content, SignRecordBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // Updated on every successful page, so the last response decides
                                // how far load-more can go.
                                pageCount = bean.getData().getPages();
                                // An empty page hides the list and shows the no-data message only
                                // when no rows are loaded.
                                if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                    // Pages accumulate: two pages of 10 records give 20 rows, and
                                    // setNewData receives the same list object each time.
                                    list.addAll(bean.getData().getRecords());
                                    signInRecordAdapter.setNewData(list);
                                    mRecycler.setVisibility(View.VISIBLE);
                                    mTvMessage.setVisibility(View.GONE);
                                } else if (list.isEmpty()) {
                                    //显示无数据
                                    mRecycler.setVisibility(View.GONE);
                                    mTvMessage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // When the call succeeds but carries no data, only a toast
                                // appears; the list and pageCount stay as they were.
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            // A server-reported failure ends the screen: confirming dismisses the
                            // dialog and finishes the activity.
                            builder.setTitle(bean.getError());
                            builder.setPositiveButton(getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // A response that GsonUtils cannot parse into SignRecordBean only shows a
                        // toast; paging state is left unchanged.
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are closed because the request may have come from
                // pull-to-refresh or from load-more.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes the increment from load-more so the next attempt asks for the same page
                // again, e.g. a failed page 3 resets pageNow to 2. Page 1 is never lowered.
                if (pageNow > 1) {
                    pageNow--;
                }
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_record;
    }
}
