/*
 * Shows a paged list of performance records loaded from "/ytApi/performance/perDetailMore", with a
 * bottom wheel picker that filters the list by a second-level type. onCreate builds the views,
 * shows a loading dialog and requests page 1. AchievementsHttpServer then reports back through
 * doSuccess, doFailure and doFinish on this activity. The fields pageNow, pageCount and perId are
 * shared by the pull-to-refresh handlers, the picker and those callbacks: a header refresh resets
 * to page 1 and a footer pull moves to the next page. Each success rebuilds the type list and
 * replaces or appends rows in dataSet, which the adapter displays directly.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsListAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.SpinnerPerformanceAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementsMoreBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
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

public class ListActivity extends FragmentActivity implements IBaseHttpService,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    public LayoutInflater mInflater;
    private AbPullToRefreshView mAbPullToRefreshView;
    private TextView noDataView;
    private ExpansionListView listView;
    private AchievementsListAdapter adapter;
    private CustomDialog dialog;

    private View pickTypeView;
    private TextView selectTextView;
    //选中的二级
    private int select = 0;
    //二级类型
    private List<PerformanceTable> spinnerList;
    //选中的二级id
    private String perId;
    //列表集合
    private List<PerDetail> dataSet = new ArrayList<>();
    //页码
    private int pageNow = 1;
    //总页数
    private int pageCount = 0;

    private AbSampleDialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_list);
        mInflater = LayoutInflater.from(this);

        initView();
        // The first call passes the guard in loadData even though pageCount is still 0, because
        // page 1 is always requested. perId is still null at this point.
        loadData();
    }

    /*这个方法写在Activity的onCreate的上一个周期。或者直接写在BaseActivity中*/
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate and before any resources are read.
        // applyOverrideConfiguration throws if resources have already been fetched, so this is the
        // point where it can be called.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // A copy is edited so the system's own Configuration object is left untouched. A fontScale
        // of 1 makes sp-sized text ignore the user's system font size.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        //写死应用字体的大小
        configuration.fontScale = (float) 1; //0.85 小, 1 标准大小, 1.15 大，1.3 超大 ，1.45 特大
        applyOverrideConfiguration(configuration);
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

        selectTextView = findViewById(R.id.selectText);
        selectTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // spinnerList stays null until the first successful response, so a tap before then
                // does nothing.
                if (spinnerList == null) {
                    return;
                }
                // The picker layout is inflated fresh on each tap. initPickerView reads
                // pickTypeView, so it must run after this line. dialogFragment is kept so the OK
                // and cancel buttons can dismiss it.
                pickTypeView = mInflater.inflate(R.layout.qnyc_zxrc_choose, null);
                initPickerView();
                dialogFragment = AbDialogUtil.showDialog(pickTypeView, Gravity.BOTTOM);
            }
        });

        dialog = new CustomDialog(this, R.style.CustomDialog);
        // This loading dialog is dismissed in doFinish or doFailure after the first request.
        dialog.show();
    }


    private void loadData() {
        // Stops paging past the last page. For example, with pageCount 3, a footer pull on page 3
        // makes pageNow 4; since 4 > 3, a toast is shown, the footer spinner is stopped and no
        // request is sent. Page 1 is always requested.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(ListActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        Map<String, Object> map = new HashMap<>();

        map.put("pageNow", pageNow);
        // perId is null before any pick. It is "" when the first picker entry is chosen, because
        // that entry is built with an empty id.
        map.put("perId", perId);

        AchievementsHttpServer httpServer = new AchievementsHttpServer(ListActivity.this, "/ytApi/performance/perDetailMore", map);
        // This activity registers itself as the callback, so the response arrives in doSuccess,
        // doFailure and doFinish.
        httpServer.setiBaseHttpService(this);
        httpServer.doBusiness();
    }

    private void initAdapter(List<PerDetail> list) {
        // A null list shows noDataView and continues with an empty list. An empty but non-null
        // list hides it.
        if (null == list) {
            list = new ArrayList<>();
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            // The adapter wraps dataSet itself, so later clear or addAll calls followed by
            // notifyDataSetChanged update the list without creating a new adapter.
            dataSet.addAll(list);
            adapter = new AchievementsListAdapter(ListActivity.this, R.layout.qnyc_yeji_list_item,
                    new int[]{R.id.yejiNameView, R.id.timeView, R.id.scoreView}, dataSet);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(ListActivity.this, AchievementsInfoActivity.class);
                    String allName = dataSet.get(position).getPerAllName();
                    // The title is the second "-"-separated part of getPerAllName. For example,
                    // "A-B-C" gives "B". A blank name, or one with no "-", gives "".
                    intent.putExtra("title", !StringUtils.isBlank(allName) && allName.split("-").length >= 2 ? allName.split("-")[1] : "");
                    intent.putExtra("applyId", dataSet.get(position).getApply_id());
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }
            });
        } else {
            // Page 1 (a refresh or a new filter) replaces the rows. Any later page appends to
            // them.
            if (pageNow == 1) {
                dataSet.clear();
            }
            dataSet.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    private void initPickerView() {

        final WheelView mWheelView = (WheelView) pickTypeView.findViewById(R.id.wheelView1);
        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new SpinnerPerformanceAdapter(spinnerList));
        // The wheel opens at the index last confirmed with OK.
        mWheelView.setCurrentItem(select);

        TextView okBtn = (TextView) pickTypeView.findViewById(R.id.okBtn);
        TextView cancelBtn = (TextView) pickTypeView.findViewById(R.id.cancelBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialogFragment.onDismiss(null);

                // The local select shadows the field. It is copied to the field so the wheel
                // reopens at this position.
                int select = mWheelView.getCurrentItem();
                ListActivity.this.select = select;

                String item = (String) mWheelView.getAdapter().getItem(select);
                selectTextView.setText(item);

                // Index 0 is the "view all" entry added in doSuccess, so its id is "". Other
                // indexes are shifted by one from the server's second-level list.
                perId = spinnerList.get(select).getId();
                dialog = new CustomDialog(ListActivity.this, R.style.CustomDialog);
                dialog.show();
                // The page resets to 1 before reloading, so initAdapter clears the old rows before
                // adding the filtered ones.
                onHeaderRefresh();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogFragment.onDismiss(null);
            }
        });
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doSuccess(int statusCode, String content) {
        if (OnSucessParamTool.onSucessResult(this, content)) {
            AchievementsMoreBean bean = GsonUtils.fromJson(content, AchievementsMoreBean.class);
            if (null != bean && bean.isSuccess()) {
                // spinnerList is rebuilt from every successful response, always with the "view
                // all" entry first.
                spinnerList = new ArrayList<>();
                spinnerList.add(new PerformanceTable("", "查看全部"));
                List<PerformanceTable> newlist = bean.getData().getSecondList();
                spinnerList.addAll(newlist);
                // pageCount is refreshed from each response and used by the paging guard in
                // loadData.
                pageCount = bean.getData().getDataList().getPages();
                initAdapter(bean.getData().getDataList().getList());
            } else if (null != bean) {
                AbToastUtil.showToast(ListActivity.this, bean.getError());
            }
        }
    }

    @Override
    public void doFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // pageNow tells which spinner is running: page 1 means a header refresh, and any later
        // page means a footer load.
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void doFailure(int statusCode, String errorMessage, Throwable e) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
            // A failed later page steps back one page. For example, if page 2 fails, pageNow
            // returns to 1 and the next footer pull requests page 2 again.
            pageNow--;
        }
        AbToastUtil.showToast(ListActivity.this, e.getMessage());
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView mAbPullToRefreshView) {
        onHeaderRefresh();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView mAbPullToRefreshView) {
        // pageNow is incremented before loadData, so the guard there checks the page about to be
        // requested.
        pageNow++;
        loadData();
    }

    private void onHeaderRefresh() {
        pageNow = 1;
        loadData();
    }
}
