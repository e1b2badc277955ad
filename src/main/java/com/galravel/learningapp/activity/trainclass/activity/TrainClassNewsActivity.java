/*
 * Shows a paged list of class notices that a pull-to-refresh view fills from a POST request, and
 * opens a detail screen for the tapped notice. Every fetch runs through onResume, so a system
 * resume, a header pull (which sets pageNow to 1) and a footer pull (which increments it) all
 * share one request path. The page total from the response is kept in pageCount to stop footer
 * loads past the last page. onPause sets pageNow back to 1. Rows live in one list that the adapter
 * shares, so pages are appended in place.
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
import com.galravel.learningapp.activity.trainclass.adpter.MessgeAdapter;
import com.galravel.learningapp.activity.trainclass.bean.NewsItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassNewsBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMessageSendActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级通知页面
 */

public class TrainClassNewsActivity extends BaseActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener
{
    private Context mContext;
    TextView next;
    private MessgeAdapter messageAdapter;
    private ListView listView;
    private AbHttpUtil mAbHttpUtil;
    TextView loadingview;
    /**
     * 1-based page index sent as the pageNow parameter; footer pulls can push it past pageCount
     * until a header refresh or onPause sets it back to 1.
     */
    private int pageNow;
    /**
     * Page total from the last response that had records; it stays 0 until one arrives, which the
     * page-1 exemption in onResume allows for.
     */
    private int pageCount;
    String trainclassId;
    /**
     * Handed to the adapter by reference, so it must be cleared and filled in place rather than
     * replaced, or the adapter rows and onItemClick positions would no longer match.
     */
    List<NewsItem> list = new ArrayList<>();
    private AbPullToRefreshView mAbPullToRefreshView = null;
    @Override
    public void initView()
    {
        mContext = this;
        pageNow = 1;
        // Registers this screen on the RxBus so rxBusEvent receives its code.
        RxBus.get().register(this);
        findViewById(R.id.goback).setOnClickListener(this);
        next = (TextView) findViewById(R.id.searchView);
        listView =  (ListView)findViewById(R.id.trainclass_index_list);
        listView.setOnItemClickListener(this);
        loadingview =  (TextView)findViewById(R.id.train_timetable_loading);
        next.setVisibility(View.GONE);
        next.setOnClickListener(this);
        TextView topTextView = (TextView) findViewById(R.id.topTextView);
        topTextView.setText("班级通知");
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
    }

    private void initAdapter(List<NewsItem> list) {
        // Page 1 replaces the rows; any later page is appended after the rows already shown.
        if (pageNow==1){
            this.list.clear();
        }
        this.list.addAll(list);
        // The adapter is built once around this.list; later calls only notify it, since it already
        // holds the same list object.
        if (messageAdapter == null) {
            messageAdapter = new MessgeAdapter(this,R.layout.new_item,new int[]{
                    R.id.message_title,
                    R.id.message_time,
                    R.id.message_content,
                    R.id.message_img
            },this.list);
            listView.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                // Closes the screen and then posts an entity under code 20017 on the RxBus for any
                // subscriber.
                Entity rxEntitys = new Entity();
                rxEntitys.setMsg("nihao");
                RxBus.get().send(20017, rxEntitys);
                break ;
            case R.id.searchView:
                startActivity(new Intent(TrainClassNewsActivity.this,TrainClassMessageSendActivity.class));
                break ;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_activity;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {
        // Restarts from the first page and reuses the request in onResume instead of a separate
        // fetch.
        pageNow=1;
        onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(TrainClassNewsActivity.this,TrainClassNewsInfoActivity.class);
        // Positions index this.list directly, which matches the adapter rows because both use the
        // same list.
        intent.putExtra("messageId",list.get(position).getId());
        intent.putExtra("trainclassId",list.get(position).getTrainclassid());
        startActivity(intent);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view)
    {
        // Asks for the next page; onResume refuses it when it exceeds pageCount, and onFailure
        // undoes the step.
        pageNow++;
        onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageNow = 1;
    }

    /**
     * The page request lives here, so every return to this screen reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Past the last page nothing is requested, e.g. pageCount 3 and pageNow 4 after a fourth
        // footer pull; the pageNow != 1 test lets the first page through even while pageCount is
        // still 0.
        if (pageNow>pageCount&&pageNow!=1){
            AbToastUtil.showToast(mContext,"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 10 * 1000 milliseconds gives a 10-second timeout.
        mAbHttpUtil.setTimeout(10 * 1000);
        AbRequestParams pars = new AbRequestParams();
        pars.put("pageNow", pageNow + "");
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classMessage/getClassMessageList",pars, new AbStringHttpResponseListener()
        {
            @Override
            public void onStart()
            {
                loadingview.setVisibility(View.VISIBLE);
            }

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // The content is parsed only when this shared check accepts it; otherwise
                // onSuccess leaves the view unchanged.
                if ( OnSucessParamTool.onSucessResult(mContext,content)) {
                    TrainClassNewsBean bean = GsonUtils.fromJson(content, TrainClassNewsBean.class);
                    if (bean!=null) {
                        if (bean.isSuccess()) {
                            if (bean.getData()!=null) {
                                // pageCount is updated only from a response with records; an empty
                                // page shows the placeholder text and keeps the rows already
                                // listed.
                                if (bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0) {
                                    pageCount = bean.getData().getPages();
                                    initAdapter(bean.getData().getRecords());
                                    loadingview.setVisibility(View.GONE);
                                }else {
                                    loadingview.setVisibility(View.VISIBLE);
                                    loadingview.setText("暂无数据");
                                }
                            }
                            else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            loadingview.setVisibility(View.VISIBLE);
                            loadingview.setText("暂无数据");
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends both pull animations, whichever pull started the request.
                mAbPullToRefreshView.onFooterLoadFinish();
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Rolls back the page step so the next footer pull asks for the same page again,
                // e.g. a failed page 3 leaves pageNow at 2; page 1 is never decremented.
                if (pageNow > 1) {
                    pageNow--;
                }
                mAbPullToRefreshView.onFooterLoadFinish();
                mAbPullToRefreshView.onHeaderRefreshFinish();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Receives entities sent under code 20012, which TrainClassNewsInfoActivity sends when its
     * back button is pressed; a null entity is ignored.
     */
    @Subscribe(code = 20012)
    public void rxBusEvent(Entity rxEntitys)
    {
        if (rxEntitys != null) {
            initData();
        }
    }
}
