/*
 * Shows a paged, pull-to-refresh list of training classes fetched by POST request, and opens a
 * sign-in record screen for the tapped class. The views must be looked up in initView before
 * loadData runs, because loadData and its callbacks use them. A header pull resets paging to page
 * 1 and a footer pull advances currentPage; both end in loadData. The response for page 1 replaces
 * the list through initClassAdapter, and later pages are appended to it. The list field is the
 * same object the adapter displays, so onItemClick can index it by row position.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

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

public class TrainSignClassActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ListView listView;

    private TrainClassListAdapter classIndexAdapter;
    /**
     * Page most recently requested by a pull. It starts at 1, is moved by onHeaderRefresh and
     * onFooterLoad, and is rolled back in onFailure.
     */
    private int currentPage = 1;
    private Context mContext;
    /**
     * 当前总页数
     */
    private int pageCount = 0;
    /**
     * 异步请求类
     */
    private AbHttpUtil mAbHttpUtil;

    TextView title;

    /**
     * 下拉刷新
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Status text over the list. It is shown when a request starts and hidden only after a page
     * with records arrives; otherwise it keeps showing the no-data text.
     */
    TextView loadview;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_activity;
    }

    @Override
    public void initData() {
        loadData(1);
    }

    /**
     * The callbacks capture pageNow, so onFinish knows whether to stop the header or footer
     * spinner and initClassAdapter knows whether to replace or append.
     */
    public void loadData(final int pageNow) {
        // End-of-list guard. For example, if the first response gives pageCount 3, footer pulls
        // move currentPage to 2, 3 and then 4; at 4 no request is sent and only the "no more"
        // toast shows. A request while currentPage is 1 is never blocked, since pageCount is still
        // 0 before the first response.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            // The footer spinner is stopped here because no request is sent, so onFinish will not
            // run.
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        mAbHttpUtil = AbHttpUtil.getInstance(this);
        //设置超时时间
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // Parameters are sent as strings, so the page number is concatenated with an empty string.
        params.put("pageNow", pageNow + "");
        params.put("type", "1");
        String url = "https://api.example:17300/scTrainApiV3/trainclass/trainclassList";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                loadview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only if OnSucessParamTool.onSucessResult accepts it, and a
                // null parse result is ignored without any message.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassListBean trainClassListBean = GsonUtils.fromJson(content, TrainClassListBean.class);
                    if (trainClassListBean != null) {
                        if (trainClassListBean.isSuccess()) {
                            if (trainClassListBean.getData() != null) {
                                //成功
                                if (trainClassListBean.getData().getRecords() != null && trainClassListBean.getData().getRecords().size() > 0) {
                                    // pageCount is refreshed only from responses that carry
                                    // records, and it feeds the guard at the top of loadData.
                                    pageCount = trainClassListBean.getData().getPages();
                                    initClassAdapter(pageNow, trainClassListBean.getData().getRecords());
                                    loadview.setVisibility(View.GONE);
                                } else {
                                    // An empty page leaves loadview visible with the no-data text
                                    // and does not touch the list, so rows from earlier pages stay
                                    // shown.
                                    loadview.setText("暂无数据");
                                }
                            } else {
                                AbToastUtil.showToast(mContext, trainClassListBean.getError());
                            }
                        } else {
                            loadview.setText("暂无数据");
                            AbToastUtil.showToast(mContext, trainClassListBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

                //上拉下拉完成后，需要调用以下的方法重置刷新时间
                if (pageNow == 1) {
                    // onFinish runs after both success and failure, so the spinner matching the
                    // kind of pull is stopped in one place.
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // A failed footer load undoes its currentPage++, so the next pull asks for the
                // same page again.
                if (isLoadMore) {
                    currentPage--;
                    isLoadMore = false;
                }

                // Both spinners are stopped because this callback does not check which kind of
                // pull started the request.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    /**
     * Rows shown by the adapter. Page 1 swaps in the response list itself, and later pages are
     * appended to it.
     */
    List<TrainClassItemBean> list = new ArrayList<>();

    /**
     * 初始化adapter
     * pageNow 当前加载页
     */
    protected void initClassAdapter(int pageNow, List<TrainClassItemBean> classList) {
        // Page 1 builds a fresh adapter on the new list, dropping all earlier rows.
        if (pageNow == 1) {
            list = classList;
            if (list == null) {
                list = new ArrayList<>();
            }
            classIndexAdapter = new TrainClassListAdapter(mContext, list, R.layout.trainclass_archives_item,
                    new int[]{R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime,
                            R.id.trainclass_startadress, R.id.trainclass_time,R.id.trainclass_code});
            listView.setAdapter(classIndexAdapter);
        } else {
            // Later pages are appended to the same list instance the adapter holds, so a change
            // notification is enough to show them.
            list.addAll(classList);
            classIndexAdapter.notifyDataSetChanged();
        }
        classIndexAdapter.setType(1);
        classIndexAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // mContext is set here because the toasts and the adapter in loadData use it.
        this.mContext = TrainSignClassActivity.this;
        title = findViewById(R.id.topTextView);
        title.setText("培训班");//设置标题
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
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(TrainSignClassActivity.this, SignInRecordActivity.class);
        // position indexes list directly, which is the same list the adapter shows.
        intent.putExtra("trainclass_id", list.get(position).getId());
        intent.putExtra("name",list.get(position).getName());
        intent.putExtra("code",list.get(position).getClasscode());
        startActivity(intent);
    }

    private boolean isLoadMore = false;

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull restarts paging at 1 and clears the load-more flag, so a later failure
        // does not decrement the page.
        currentPage = 1;
        isLoadMore = false;
        loadData(1);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The flag tells onFailure that this request advanced currentPage.
        isLoadMore = true;
        currentPage++;
        loadData(currentPage);
    }


}
