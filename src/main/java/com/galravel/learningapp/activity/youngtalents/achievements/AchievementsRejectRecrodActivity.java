/*
 * Shows a paged, pull-to-refresh list of rejected performance applications loaded from
 * "/ytApi/performanceApply/rejectRecordList". Pulling the header or receiving bus event 20003
 * resets pageNow to 1, and pulling the footer increments it. loadData then sends the page number
 * through AchievementsHttpServer, which calls back doStart, doSuccess or doFailure, and doFinish
 * on this activity. The shared fields pageNow and pageCount decide whether another page may be
 * requested and whether a result replaces or extends applyList. Tapping a row opens
 * AchievementsInfoActivity for that application.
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
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsRecordAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceRecordBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩被驳回记录
 *
 */
public class AchievementsRejectRecrodActivity extends FragmentActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, IBaseHttpService, AdapterView.OnItemClickListener {

    private Context         mContext;
    private AbPullToRefreshView mAbPullToRefreshView;
    private AchievementsRecordAdapter recordAdapter;

    private CustomDialog        dialog;

    /**
     * pageNow is the page to request next. pageCount stays 0 until the first successful response
     * stores the server's page total.
     */
    private int                 pageNow   = 1;
    private int                 pageCount = 0;

    private TextView            noDataView;

    private ListViewForScrollView listView;

    /**
     * The adapter wraps this exact list instance, so initAdapter changes it in place and calls
     * notifyDataSetChanged. Reassigning the field would disconnect it from the adapter.
     */
    private List<PerformanceApply> applyList = new ArrayList<PerformanceApply>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取消标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_recordreject);
        initView();
        CacheActivity.addActivity(this);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Applied before the activity inflates any views, so the layout ignores the system
        // font-size setting.
        overrideFontScale(newBase);
    }
    private void overrideFontScale(Context context){
        if(context==null){
            return;
        }
        // Works on a copy so the incoming context's own configuration is not modified.
        Configuration configuration=new Configuration(context.getResources().getConfiguration());
        configuration.fontScale=1.0f;
        applyOverrideConfiguration(configuration);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so bus events stop reaching this activity once
        // it is destroyed.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.goback).setOnClickListener(this);
        mContext = this;
       mAbPullToRefreshView=(AbPullToRefreshView) findViewById(R.id.refreshView);
       mAbPullToRefreshView.setOnHeaderRefreshListener(this);
       mAbPullToRefreshView.setOnFooterLoadListener(this);
       noDataView = (TextView) findViewById(R.id.noDataView);
       listView = (ListViewForScrollView) findViewById(R.id.listView);

        dialog = new CustomDialog(this, R.style.CustomDialog);

        // Registration lets rxBusEvent receive code 20003 events until onDestroy.
        RxBus.get().register(this);
        loadData();
    }

    /**
     * Any non-null event with this code reloads the list from page 1.
     */
    @Subscribe(code = 20003)
    public void rxBusEvent(Entity entity){
        if (entity != null){
            pageNow = 1;
            loadData();
        }
    }

    private void loadData(){
        // Page 1 is exempt, so the first load works while pageCount is still 0, and so does every
        // refresh. For example, with pageCount 3, a footer pull to page 4 shows a toast, stops the
        // footer spinner and sends no request, and pageNow stays at 4.
        if (pageNow>pageCount&&pageNow!=1){
            AbToastUtil.showToast(this,"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNow", pageNow);

        AchievementsHttpServer achievementsHttpServer = new AchievementsHttpServer(this, "/ytApi/performanceApply/rejectRecordList", paramsMap);
        achievementsHttpServer.setiBaseHttpService(this);
        achievementsHttpServer.doBusiness();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView mAbPullToRefreshView) {
        pageNow = 1;
        loadData();
    }
    @Override
    public void onFooterLoad(AbPullToRefreshView mAbPullToRefreshView) {
        // Incremented before loading. doFailure decrements it again if this request fails.
        pageNow++;
        loadData();
    }

    private void initAdapter(List<PerformanceApply> list) {
        // A null list hides the list and shows noDataView, then continues with an empty list. A
        // non-null empty list keeps the list visible.
        if (list==null) {
            mAbPullToRefreshView.setVisibility(View.GONE);
            list = new ArrayList<PerformanceApply>();
            noDataView.setVisibility(View.VISIBLE);
        }else {
            mAbPullToRefreshView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        // The first result creates the adapter over applyList. After that, a page-1 result
        // replaces the contents and any later page is appended.
        if (recordAdapter == null) {
            applyList.addAll(list);
            recordAdapter = new AchievementsRecordAdapter(this, R.layout.qnyc_yeji_record_item, new int[]{R.id.yejiNameView, R.id.timeView, R.id.statusView}, applyList);
            listView.setAdapter(recordAdapter);
            listView.setOnItemClickListener(this);
        } else {
            if (pageNow == 1) {
                applyList.clear();
            }
            applyList.addAll(list);
            recordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void doStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void doSuccess(int arg0, String arg1) {
        // The response body is parsed only when onSucessResult accepts the raw string.
        if (OnSucessParamTool.onSucessResult(this, arg1)) {
            PerformanceRecordBean perRecordBena = GsonUtils.fromJson(arg1, PerformanceRecordBean.class);
            if (perRecordBena != null){
                if (perRecordBena.isSuccess()) {
                    // Refreshed on every success, so the bound checked in loadData follows the
                    // server's current page total.
                    pageCount = perRecordBena.getData().getPages();
                    initAdapter(perRecordBena.getData().getList());
                }else {
                    AbToastUtil.showToast(mContext,perRecordBena.getError());
                }
            }

        }
    }

    @Override
    public void doFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // pageNow shows which gesture started the request. Page 1, which also covers bus-triggered
        // reloads, stops the header indicator, and later pages stop the footer.
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        }else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void doFailure(int arg0, String arg1, Throwable arg2) {
        // Unlike doFinish, this does not check dialog for null, because initView always creates
        // the dialog before any request is made.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        }else {
            mAbPullToRefreshView.onFooterLoadFinish();
            // Rolls back the increment from onFooterLoad so the failed page is requested again.
            // For example, if page 3 fails, pageNow returns to 2 and the next footer pull asks for
            // 3.
            pageNow--;
        }
        AbToastUtil.showToast(mContext, arg2.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes applyList directly, because the adapter is built on that same list.
        Intent intent = new Intent(this,AchievementsInfoActivity.class);
        intent.putExtra("applyId",applyList.get(position).getId());
        intent.putExtra("flag",5);
        String title = applyList.get(position).getPerAllName();
        String str="";
        // Only the second "-"-separated part of perAllName is sent as the title, so "A-B-C" gives
        // "B". A blank name or one without "-" gives an empty string.
        if (!StringUtils.isBlank(title)&&title.split("-").length>=2){
            str = title.split("-")[1];
        }
        intent.putExtra("title",str);
        startActivity(intent);
    }
}
