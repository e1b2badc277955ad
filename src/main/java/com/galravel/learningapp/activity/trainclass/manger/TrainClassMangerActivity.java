/*
 * Lists training classes for the manager in pages, with pull-down refresh and pull-up loading.
 * pageNow and pageCount drive the paging: a header refresh resets to page 1, a footer load steps
 * forward, and initData posts the page number. Page 1 replaces the adapter and later pages append
 * to the shared list. A failed footer load steps pageNow back. Tapping a row opens the detail page
 * with that class's name, time range and id, and the search button opens the search page with type
 * 1.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSearchActivity;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理端培训班列表
 */

public class TrainClassMangerActivity extends BaseActivity implements View.OnClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_manger;
    }

    /**
     * Set only by the footer and header handlers; onFailure reads it to undo the footer's page
     * step.
     */
    private boolean isLoadMore = false;//标记加载更多
    private Context mContext;
    private AbHttpUtil mAbHttpUtil = null;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ListView listview;
    private TrainClassListAdapter classIndexAdapter;
    /**
     * pageNow is the 1-based page to request; pageCount is the page total from the last non-empty
     * reply and stays 0 until one arrives.
     */
    private int pageNow;
    private int pageCount;
    TextView loadView;
    /**
     * Backing list of the adapter: replaced on page 1, appended to on later pages, and indexed by
     * item clicks.
     */
    private List<TrainClassItemBean> list;
    String name;

    @Override
    public void initData() {

        // Stops paging past the last known page: with pageCount 3, a footer load at page 3 moves
        // pageNow to 4, a toast is shown and no request is sent. The pageNow != 1 test keeps the
        // first page loadable while pageCount is still 0.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow + "");
        params.put("name", "");
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/trainclass/manageTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // loadView serves both as the loading indicator and as the empty-result message.
                loadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassListBean mTrainClassListBean = GsonUtils.fromJson(content, TrainClassListBean.class);
                    if (mTrainClassListBean != null) {
                        if (mTrainClassListBean.isSuccess()) {
                            if (mTrainClassListBean.getData() != null) {
                                // Only a non-empty page updates pageCount and the list; an empty
                                // page leaves the list as it was and shows the no-data text
                                // instead.
                                if (mTrainClassListBean.getData().getRecords() != null && mTrainClassListBean.getData().getRecords().size() > 0) {
                                    pageCount = mTrainClassListBean.getData().getPages();
                                    initClassAdapter(pageNow, mTrainClassListBean.getData().getRecords());
                                    loadView.setVisibility(View.GONE);
                                } else {
                                    loadView.setText("暂无数据");
                                }
                            } else {
                                loadView.setText("暂无数据");
                                AbToastUtil.showToast(mContext, mTrainClassListBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, mTrainClassListBean.getError());
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Rolls back the footer's increment so the next pull-up asks for the same page
                // again.
                if (isLoadMore) {
                    pageNow--;
                    isLoadMore = false;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                // Page 1 means the request came from a header refresh or the first load, so that
                // spinner is closed; any other page closes the footer.
                if (pageNow == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }


    @Override
    public void initView() {
        // Paging starts at page 1 here, before any request.
        pageNow = 1;
        mContext = this;
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        listview = (ListView) findViewById(R.id.trainclass_index_list);
        loadView = (TextView) findViewById(R.id.trainclass_list_loading);
        listview.setOnItemClickListener(this);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);
        // 设置监听器
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }


    /**
     * Page 1 builds a new adapter over the new list with the item layout and its six view ids;
     * later pages add to the existing list, which needs a page 1 call to have run first.
     */
    protected void initClassAdapter(int pager, List<TrainClassItemBean> data) {
        if (pager == 1) {
            this.list = data;
            if (this.list == null) this.list = new ArrayList<>();
            classIndexAdapter = new TrainClassListAdapter(mContext, this.list, R.layout.trainclass_archives_item,
                    new int[]{R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime, R.id.trainclass_startadress,
                            R.id.trainclass_time, R.id.trainclass_code});
            listview.setAdapter(classIndexAdapter);
        } else {
            list.addAll(data);
            classIndexAdapter.notifyDataSetChanged();
        }
        // setType(1) is applied on every call, after the adapter may have been replaced.
        classIndexAdapter.setType(1);
        classIndexAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchView:
                Intent it = new Intent(this, TrainClassSearchActivity.class);
                it.putExtra("type", 1);
                startActivity(it);
                break;
            case R.id.trainclass_goback:
                finish();
                break;
        }
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // isLoadMore is set before the request so a failure can undo the page step.
        isLoadMore = true;
        pageNow++;
        initData();

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        isLoadMore = false;
        pageNow = 1;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(this, TrainClassMangerDetailActivity.class);
        in.putExtra("name", list.get(position).getName());
        // The time extra joins start and end with a hyphen, so "A" and "B" become "A-B".
        in.putExtra("time", list.get(position).getActualStart() + "-" + list.get(position).getActualEnd());
        in.putExtra("id", list.get(position).getId());
        startActivity(in);
    }


}
