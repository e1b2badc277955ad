/*
 * Shows the paged list of notices for the class whose id arrives in the starting intent, fetched
 * by POST with the page number and class id. initView reads the id and binds views and listeners,
 * and initData requests pageNow. Header refresh and a bus event with code 20012 reset to page 1,
 * while a footer load advances one page. A successful page replaces the list on page 1 and is
 * appended otherwise. The top-right button opens the screen for sending a notice, and tapping a
 * row opens that notice's details.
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
import com.galravel.learningapp.activity.trainclass.activity.TrainClassNewsInfoActivity;
import com.galravel.learningapp.activity.trainclass.adpter.MessgeAdapter;
import com.galravel.learningapp.activity.trainclass.bean.NewsItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassNewsBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知管理
 *
 */

public class TrainClassMessageActivity extends BaseActivity implements
        View.OnClickListener
        , AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener {
    private Context mContext;


    /**
     * 1-based page to request; reset to 1 by header refresh and the 20012 event, and incremented
     * by a footer load.
     */
    private int pageNow;
    /**
     * Total pages from the last non-empty response; because it starts at 0, page 1 always passes
     * the end check in initData.
     */
    private int pageCount;

    /**
     * Read from the extra trainclass_id and sent on as trainclassId, both to the server and to the
     * screens opened from here.
     */
    String trainclassId;
    private MessgeAdapter messageAdapter;
    private ListView listView;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * next is the top-right header button, relabelled as the publish button in initView.
     */
    TextView next, loadingview;

    private AbHttpUtil mAbHttpUtil;


    /**
     * Rows shown; handed to the adapter once and later extended in place, and onItemClick reads
     * the tapped notice's id from it by position.
     */
    List<NewsItem> list = new ArrayList<>();


    @Override
    public void initData() {
        // Needs initView to have run, since it uses mContext, trainclassId and the refresh view
        // set there. Past the last page it shows the no-more toast and sends no request; page 1 is
        // exempt because pageCount starts at 0.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        } else {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
            mAbHttpUtil.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();
            params.put("pageNow", "" + pageNow);
            params.put("trainclassId", trainclassId);

            mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classMessage/getManageClassMessageList", params,
                    new AbStringHttpResponseListener() {

                        // 获取数据成功会调用这里
                        @Override
                        public void onSuccess(int statusCode, final String content) {

                            // Nothing is parsed unless OnSucessParamTool accepts the body.
                            if (OnSucessParamTool.onSucessResult(mContext, content)) {

                                TrainClassNewsBean trainClassNewsBean = GsonUtils.fromJson(content, TrainClassNewsBean.class);
                                if (trainClassNewsBean != null) {
                                    if (trainClassNewsBean.isSuccess()) {
                                        if (trainClassNewsBean.getData() != null) {
                                            // An empty page 1 clears the list; an empty later page
                                            // keeps the rows already shown.
                                            if (trainClassNewsBean.getData().getRecords() != null && trainClassNewsBean.getData().getRecords().size() > 0) {

                                                // Only a non-empty page updates pageCount.
                                                pageCount = trainClassNewsBean.getData().getPages();// 总页数
                                                initAdapter(trainClassNewsBean.getData().getRecords());
                                                loadingview.setVisibility(View.GONE);
                                            } else {
                                                if (pageNow == 1) {
                                                    list.clear();
                                                    if (messageAdapter != null) {
                                                        messageAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                                // The no-data text appears for any empty page,
                                                // including a later one that keeps the rows already
                                                // listed.
                                                loadingview.setVisibility(View.VISIBLE);
                                                loadingview.setText("暂无数据");
                                            }
                                        } else {

                                            loadingview.setVisibility(View.VISIBLE);
                                            loadingview.setText("暂无数据");
                                            AbToastUtil.showToast(mContext, trainClassNewsBean.getError());
                                        }
                                    } else {
                                        AbToastUtil.showToast(mContext, trainClassNewsBean.getError());
                                    }
                                }

                            }
                        }

                        // 开始执行前
                        @Override
                        public void onStart() {

                            // Shown before each request and hidden only when a non-empty page
                            // arrives.
                            loadingview.setVisibility(View.VISIBLE);
                        }

                        // 完成后调用，失败，成功
                        @Override
                        public void onFinish() {
                            mAbPullToRefreshView.onFooterLoadFinish();
                            mAbPullToRefreshView.onHeaderRefreshFinish();


                        }

                        @Override
                        public void onFailure(int statusCode, String content,
                                              Throwable error) {

                            mAbPullToRefreshView.onFooterLoadFinish();
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                            // Any failure while pageNow is above 1 steps it back by one, so the
                            // next footer load retries that page. Example: loading page 3 fails,
                            // pageNow becomes 2, and the next footer load asks for 3 again.
                            if (pageNow > 1) {
                                pageNow--;
                            }
                            AbToastUtil.showToast(mContext,
                                    error.getMessage());
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_activity;
    }

    /**
     * Page 1 replaces the rows and later pages append; the adapter is created once around list and
     * only notified after that.
     */
    private void initAdapter(List<NewsItem> records) {
        if (pageNow == 1) {
            list.clear();
        }
        list.addAll(records);

        if (messageAdapter == null) {

            messageAdapter = new MessgeAdapter(this, R.layout.new_item,
                    new int[]{R.id.message_title, R.id.message_time, R.id.message_content, R.id.message_img}, list);
            listView.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * init views and add events
     */
    @Override
    public void initView() {

        mContext = this;
        // Starts at the first page.
        pageNow = 1;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        RxBus.get().register(this);

        findViewById(R.id.goback).setOnClickListener(this);

        next = (TextView) findViewById(R.id.searchView);
        loadingview = (TextView) findViewById(R.id.train_timetable_loading);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        // Row taps go to onItemClick.
        listView.setOnItemClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);

        // The right-hand header button becomes the publish button, handled in onClick.
        next.setText("发布");
        next.setOnClickListener(this);
        ((TextView) findViewById(R.id.topTextView)).setText("班级通知管理");

        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    /**
     * Any non-null entity posted with code 20012 reloads from page 1, which replaces the list.
     */
    @Subscribe(code = 20012)
    public void rxBusEvent(Entity e) {
        if (e != null) {
            pageNow = 1;
            initData();
        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView:
                // Passes the class id to the send screen under the key trainclassId.
                Intent intent = new Intent(TrainClassMessageActivity.this, TrainClassMessageSendActivity.class);
                intent.putExtra("trainclassId", trainclassId);
                startActivity(intent);
                break;

        }

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // initData declines once pageNow passes pageCount, and a failed request steps pageNow
        // back.
        pageNow++;
        initData();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Page 1 makes the next successful response replace the list.
        pageNow = 1;
        initData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent newsInfoActivity = new Intent(TrainClassMessageActivity.this, TrainClassNewsInfoActivity.class);
        // Uses position as an index into list to find the notice id.
        newsInfoActivity.putExtra("messageId", list.get(position).getId());
        newsInfoActivity.putExtra("trainclassId", trainclassId);
        startActivity(newsInfoActivity);
    }

    @Override
    protected void onDestroy() {
        // Stops bus delivery, matching the registration in initView.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
