/*
 * Shows a paged list of training classes fetched by HTTP POST, with pull-down to reload from the
 * first page and pull-up to append the next one. loadData posts the page number, parses the JSON
 * reply into a list bean and passes the records to initClassAdapter. initClassAdapter either
 * builds a new adapter for page one or appends to the shared list. currentPage, pageCount and
 * isLoadMore are shared between the refresh callbacks and the response listener to decide when
 * paging stops and to roll back a failed page. Tapping a row opens the evaluation screen with that
 * row's id.
 */
package com.galravel.learningapp.activity.trainclass.activity;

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
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class TrainClassActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    private Context mContext;
    private ListView listView;
    TextView loadview;

    private AbHttpUtil mAbHttpUtil;
    private int currentPage = 1; //当前页
    /**
     * Total pages as last reported by the server; it stays 0 until a non-empty page arrives, and
     * the guard in loadData depends on that.
     */
    private int pageCount = 0; //总页数
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TrainClassListAdapter classIndexAdapter;

    /**
     * Backing list for the adapter: page one replaces it and later pages are appended into it in
     * place, so row positions match indices here.
     */
    List<TrainClassItemBean> list=new ArrayList<>();

    /**
     * Set only by a pull-up load, so onFailure knows whether to undo the page increment.
     */
    private boolean isLoadMore = false; //是否加载更多
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_activity;
    }

    @Override
    public void initData() {
        loadData(1);
    }

    public void loadData(final int pageNow) {
        // Stops paging once the requested page passes the server's page count; page 1 is exempt,
        // so the first load and refreshes still go out while pageCount is 0. Example: with 3
        // pages, a fourth pull-up makes currentPage 4, which is more than 3, so a toast is shown
        // and the footer spinner closes without a request.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // The timeout is in milliseconds, so a request waits up to ten seconds.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow + "");
        params.put("type", "1" + "");
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/trainclass/trainclassList", params,
                new AbStringHttpResponseListener() {

                    public void onStart() {
                        loadview.setVisibility(View.VISIBLE);
                    }

                    public void onSuccess(int statusCode, String content) {
                        //判断返回的内容是否正常
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            TrainClassListBean bean = GsonUtils.fromJson(content, TrainClassListBean.class);
                            //接口返回信息是否成功
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    //判断是否存在数据
                                    if (bean.getData() != null) {
                                        //判断列表是否存在数据
                                        if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                            // pageCount is updated only from a non-empty page, so
                                            // an empty reply leaves the previous limit in place.
                                            pageCount = bean.getData().getPages();
                                            // pageNow decides replace versus append, because it is
                                            // the value captured when this request was sent.
                                            initClassAdapter(pageNow, bean.getData().getRecords());
                                            loadview.setVisibility(View.GONE);
                                        } else {
                                            loadview.setText("暂无数据");
                                        }
                                    } else {
                                        AbToastUtil.showToast(mContext, bean.getError());
                                    }
                                } else {
                                    loadview.setText("暂无数据");
                                    AbToastUtil.showToast(mContext, bean.getError());
                                }
                            }

                        }

                    }

                    @Override
                    public void onFinish() {
                        // Closes the spinner that started this request: the header for page one,
                        // the footer for later pages.
                        if (pageNow == 1) {
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        } else {
                            mAbPullToRefreshView.onFooterLoadFinish();
                        }
                    }

                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Undoes the increment made in onFooterLoad so the next pull-up retries
                        // the same page. Example: page 2 fails, currentPage drops back to 1, and
                        // the next pull-up asks for 2 again.
                        if (isLoadMore) {
                            currentPage -= 1;
                            isLoadMore = false;
                        }
                        // Both spinners are closed here, whichever gesture started the request.
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                        mAbPullToRefreshView.onFooterLoadFinish();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                });
    }

    protected void initClassAdapter(int page, List<TrainClassItemBean> list) {
        // Page one builds a fresh adapter on the new list; other pages add into the list that
        // adapter already holds and then refresh it.
        if (page == 1) {
            this.list = list;

            if(this.list == null){
                this.list = new ArrayList<TrainClassItemBean>();
            }
            // Each row inflates the item layout, and the id array lists the six views in it that
            // the adapter fills.
            classIndexAdapter = new TrainClassListAdapter(mContext, this.list, R.layout.trainclass_archives_item, new int[]{
                    R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime, R.id.trainclass_startadress, R.id.trainclass_time, R.id.trainclass_code
            });
            listView.setAdapter(classIndexAdapter);
        } else {
            this.list.addAll(list);
            classIndexAdapter.notifyDataSetChanged();
        }
        // Type 1 is set on every call, so both a new and a reused adapter get it before the final
        // refresh.
        classIndexAdapter.setType(1);
        classIndexAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mContext = this;
        title = (TextView) findViewById(R.id.topTextView);
        title.setText("培训班");
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.searchView).setVisibility(View.GONE);
        loadview = (TextView) findViewById(R.id.train_timetable_loading);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        listView.setOnItemClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(this, TrainClassEvaluationActivity.class);
        // position indexes the same list object the adapter shows, so the tapped row's id is sent
        // as trainclass_id.
        intent.putExtra("trainclass_id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resetting currentPage and isLoadMore first means a refresh never hits the end-of-list
        // guard or a page rollback.
        currentPage = 1;
        isLoadMore = false;
        loadData(1);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        isLoadMore = true;
        // Incremented before the request, so loadData's guard checks the page being asked for.
        currentPage += 1;
        loadData(currentPage);
    }


}
