/*
 * Shows a paged list of grade records for the exam whose examId comes in the launching intent.
 * initData posts that id and the current page. Its success handler replaces list with page 1 or
 * appends later pages, then switches between the recycler and an empty-message view.
 * Pull-to-refresh resets page to 1 and reloads. Load-more advances page until it reaches total,
 * the page count from the last response. The look-grade button opens DownloadActivity with the
 * same examId only once rows have been loaded.
 */
package com.galravel.examine.activity;

import android.content.Intent;
import android.view.View;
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
import com.galravel.base.BaseActivity;
import com.galravel.examine.adapter.GradeListAdapter;
import com.galravel.examine.bean.GradeListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GradeListActivity extends BaseActivity {
    private ImageView mGoback;
    private TextView mTvLookGrade;
    private RecyclerView mRecyclerGrade;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvMessage;
    private RelativeLayout mTop;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private AbHttpUtil httpUtil;
    /**
     * One-based page number sent as pageNow; incremented by load-more and reset to 1 by refresh.
     */
    private int page = 1;
    private GradeListAdapter gradeListAdapter;
    /**
     * Records shown so far; replaced by the page-1 records and extended by later pages, so it
     * becomes null if a page-1 response carries no records.
     */
    private List<GradeListBean.DataDTO.RecordsDTO> list;
    /**
     * Page count from the latest parsed response; null until the first one arrives.
     */
    private Integer total;

    @Override
    public void initView() {
        // 加载对话框
        createDialog();

        list = new ArrayList<>();
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(com.galravel.learningapp.R.id.goback);
        mTvLookGrade = (TextView) findViewById(com.galravel.learningapp.R.id.tv_look_grade);
        mTvMessage = (TextView) findViewById(com.galravel.learningapp.R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) findViewById(com.galravel.learningapp.R.id.smartRefresh);
        mRecyclerGrade = (RecyclerView) findViewById(com.galravel.learningapp.R.id.recycler_grade);
        gradeListAdapter = new GradeListAdapter(com.galravel.learningapp.R.layout.item_grad, list);
        mRecyclerGrade.setLayoutManager(linearLayoutManager);
        mRecyclerGrade.setAdapter(gradeListAdapter);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the shown rows at once so old records don't stay visible while page 1
                // reloads.
                list.clear();
                gradeListAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any response total is null, so the load-more indicator is simply closed.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (page < total){
                    page += 1;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvLookGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list holds the records fetched so far, so this checks whether any rows were
                // loaded.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(GradeListActivity.this, DownloadActivity.class);
                    // Forwards the examId this screen was started with, so the download screen
                    // works on the same exam.
                    intent.putExtra("examId", getIntent().getStringExtra("examId"));
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(GradeListActivity.this, "暂无成绩可下载");
                }
            }
        });
    }

    @Override
    public void initData() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // 20-second timeout, reapplied on the shared instance at every call.
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("examId", getIntent().getStringExtra("examId"));
        // Refresh sends 1 here; load-more sends the page number it just incremented.
        params.put("pageNow", page);
        httpUtil.post("https://app.learning.example:17300/scTrainApiV3/achievement/queryAchievement", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Shown for every request, including refresh and load-more, and hidden again in
                // onFinish.
                showDialog(); // 显示进度框
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(GradeListActivity.this, content)) {
                    // When the trimmed body is empty, neither list nor the views are updated.
                    if (!StringHelper.toTrim(content).equals("")) {
                        GradeListBean gradeListBean = GsonUtils.fromJson(content, GradeListBean.class);
                        if (gradeListBean != null) {
                            // Stored for the load-more listener, which compares it with page.
                            total = gradeListBean.getData().getPages();
                            // Page 1 replaces list and the shown rows; later pages are appended.
                            if (page == 1 || list == null) {
                                list = gradeListBean.getData().getRecords();
                                gradeListAdapter.setNewData(list);
                            } else if (gradeListBean.getData().getRecords() != null) {
                                list.addAll(gradeListBean.getData().getRecords());
                                gradeListAdapter.notifyDataSetChanged();
                            }
                        }
                        // A null or empty list hides the recycler and shows mTvMessage instead.
                        if (list != null && list.size() > 0) {
                            mRecyclerGrade.setVisibility(View.VISIBLE);
                            mTvMessage.setVisibility(View.GONE);
                        } else {
                            mRecyclerGrade.setVisibility(View.GONE);
                            mTvMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only a toast; list and page stay as they were, so after a failed load-more page
                // still holds the incremented number.
                AbToastUtil.showToast(GradeListActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the dialog and both the load-more and refresh indicators, whichever of
                // them started this request.
                dissDialog(); // 隐藏进度框
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every view looked up in initView.
        return com.galravel.learningapp.R.layout.activity_grade_list;
    }
}
