/*
 * Shows a paged list of performance detail records for one category id passed in the intent, with
 * pull-down refresh and pull-up paging. onCreate reads the extras, builds the views, opens the
 * dialog and requests page 1 through AchievementsHttpServer. doSuccess stores the total page count
 * and hands the rows to initAdapter, which replaces dataSet on page 1 and appends on later pages.
 * pageNow is shared by the refresh, paging and callback code: header refresh resets it to 1,
 * footer load increments it, and doFinish and doFailure use it to decide which refresh indicator
 * to stop.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsListAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementsMoreBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailListActivity extends FragmentActivity implements IBaseHttpService, AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {
    private AchievementsListAdapter adapter;
    private CustomDialog dialog;
    private List<PerDetail> dataSet = new ArrayList<>();
    private AbPullToRefreshView mAbPullToRefreshView;
    private ExpansionListView listView;
    private TextView noDataView;
    /**
     * pageNow is the page being requested; pageCount stays 0 until the first answer, which is why
     * page 1 is let through the guard in loadData.
     */
    private int pageNow = 1;
    private int pageCount = 0;
    private String perName;
    private String perId;
    private TextView selectTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_list);
        initDate();
        initView();
        loadData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // 固定字体大小
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) return;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = 1.f;
        applyOverrideConfiguration(config);
    }

    private void initDate() {
        // getExtras must not be null, so the starting intent has to carry at least one extra; a
        // missing perId stays null and is still put in the request map.
        perName = getIntent().getExtras().getString("perName", "查看全部");
        perId = getIntent().getExtras().getString("perId", null);
    }

    private void initView() {
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        noDataView = (TextView) findViewById(R.id.noDataView);
        listView = (ExpansionListView) findViewById(R.id.listView);
        selectTextView = (TextView) findViewById(R.id.selectText);
        selectTextView.setText(perName);
        selectTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

        dialog = new CustomDialog(DetailListActivity.this, R.style.CustomDialog);
        // Dismissed in doFinish or doFailure once the first request ends.
        dialog.show();
    }


    private void loadData() {
        // Stops paging past the last page: with 3 pages, a pull-up from page 3 sets pageNow to 4,
        // and since 4 > 3 no request is made. Page 1 is always requested, so a refresh works even
        // before pageCount is known.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(DetailListActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNow", pageNow);
        params.put("perId", perId);
        AchievementsHttpServer server = new AchievementsHttpServer(this, "/ytApi/performance/perDetailMore",params);
        server.setiBaseHttpService(this);
        server.doBusiness();
    }

    private void initAdapter(List<PerDetail> list) {
        if (list == null){
            list = new ArrayList<>();
            noDataView.setVisibility(View.VISIBLE);
        }else {
            noDataView.setVisibility(View.GONE);
        }

        if (adapter == null) {
            // The first answer fills dataSet before the adapter wraps it; later answers change the
            // same list and only notify the adapter.
            dataSet.addAll(list);
            adapter = new AchievementsListAdapter(DetailListActivity.this, R.layout.qnyc_yeji_list_item,
                    new int[]{R.id.yejiNameView, R.id.timeView, R.id.scoreView},
                    dataSet);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(DetailListActivity.this, AchievementsInfoActivity.class);
                    // The title passed on is the second "-"-separated part of the full name, so
                    // "A-B-C" gives "B"; a blank name or one without "-" gives an empty title.
                    String title = dataSet.get(position).getPerAllName();
                    intent.putExtra("title", StringUtils.isBlank(title)
                            ? ""
                            : title.split("-").length < 2
                            ? ""
                            : title.split("-")[1]);
                    intent.putExtra("applyId",dataSet.get(position).getApply_id());
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }
            });
        } else {
            // Page 1 only comes from the first load or a refresh, so it replaces the rows; any
            // other page is appended.
            if (pageNow == 1){
                dataSet.clear();
            }
            dataSet.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing to do here, because the dialog is already shown in initView.
     */
    @Override
    public void doStart() {

    }

    @Override
    public void doFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Stops the indicator that started the request: the header for page 1, the footer for any
        // later page.
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void doSuccess(int statusCode, String content) {
        if (OnSucessParamTool.onSucessResult(DetailListActivity.this, content)) {
            AchievementsMoreBean bean = GsonUtils.fromJson(content, AchievementsMoreBean.class);
            if (bean != null && bean.isSuccess()) {
                // Stored before the rows are applied, so the next loadData guard sees the new
                // total.
                pageCount = bean.getData().getDataList().getPages(); // 总页数
                initAdapter(bean.getData().getDataList().getList());
            }else if (bean != null) {
                AbToastUtil.showToast(DetailListActivity.this, bean.getError());
            }

        }
    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
            // Undoes the increment from onFooterLoad, so the next pull-up asks for the same page
            // again; for example, a failed page 3 sets pageNow back to 2, and the next pull
            // requests 3 again.
            pageNow--;
        }

        AbToastUtil.showToast(DetailListActivity.this, error.getMessage());
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        onHeaderRefresh();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Advances before loadData, which rejects the new page if it is past pageCount.
        pageNow++;
        loadData();
    }

    private void onHeaderRefresh() {
        // Resetting to 1 makes initAdapter clear the rows and doFinish close the header indicator.
        pageNow = 1;
        loadData();
    }
}
