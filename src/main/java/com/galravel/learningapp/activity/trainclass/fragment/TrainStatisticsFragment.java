/*
 * Shows training-class statistics. One request (getPlanConduct) fills five animated counters, a
 * horizontal strip of campuses and the first page of class records. A second request
 * (getPlanDataList) appends later pages when the user pulls up. initView wires the views and
 * adapters and then calls initData, which resets paging and the shared lists before it posts.
 * Tapping a campus or pulling to refresh stores a campus id in schoolid and calls initData again.
 * schoolid is the single filter shared by both requests and by the counter tiles, each of which
 * opens a detail screen for its period and the current campus.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.ClassdetailsAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainSchoolAdapter;
import com.galravel.learningapp.activity.trainclass.bean.CampusListBean;
import com.galravel.learningapp.activity.trainclass.bean.DataListBean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDate1Bean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassSituationBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerDetail1Activity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsDetailsActivity;
import com.galravel.learningapp.activity.trainclass.view.CenterLayoutManager;
import com.galravel.learningapp.activity.youngtalents.widget.DcTextViewRunNumber;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TrainStatisticsFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerSchool;
    private DcTextViewRunNumber mAnquanDay;
    private List<String> list;
    private CenterLayoutManager centerLayoutManager;
    private TrainSchoolAdapter trainSchoolAdapter;
    /**
     * Chips for the campus strip. After each successful initData response, position 0 is the entry
     * built locally with an empty id, followed by the server's campuses, so server campus k sits
     * at position k+1.
     */
    private List<CampusListBean> campusList;
    /**
     * Position of the selected chip in campusList. It survives initData, so the rebuilt strip
     * re-selects the same chip; pull-to-refresh resets it to 0, the empty-id chip.
     */
    private int indexPosition = 0;
    private SmartRefreshLayout mSmartRefresh;
    private ClassdetailsAdapter classdetailsAdapter;
    /**
     * Class records shown in mRecyclerDetails and shared by both requests: initData clears it and
     * loads page 1, and initRefreshData appends later pages to the same list.
     */
    private List<DataListBean> dataList;
    /**
     * 1-based page number sent as pageNow; initData forces it back to 1, and load-more raises it
     * one page at a time.
     */
    private int pageNow = 1;
    private AbHttpUtil httpUtil;
    /**
     * Page count from the most recent response. It is 0 until the first response arrives, so a
     * pull-up before then only stops the spinner, because 1 >= 0.
     */
    private int total;
    private RecyclerView mRecyclerDetails;
    private TextView tv_message;
    private LinearLayout mLinSchool, mLinTodaynum, mLinWeeknum, mLinMonthnum, mLinYearnum;
    private DcTextViewRunNumber mTvTodaynum, mTvMonthnum, mTvWeeknum, mTvYearnum, tv_nextweeknum;
    private TextView mTvMessage;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Campus filter sent as the campus parameter and passed to the detail screens. The empty
     * string matches chip 0, the default before any chip is tapped.
     */
    private String schoolid = "";
    private OpenClassDate1Bean openClassDate1Bean;
    private OpenClassSituationBean openClassSituationBean;
    private LinearLayout lin_nextweeknum,lin_school;


    /**
     * Stores the given value in the fragment arguments under the key "trainclass_id".
     */
    public static TrainStatisticsFragment newInstance(String trainclass) {
        TrainStatisticsFragment fragment = new TrainStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("trainclass_id", trainclass);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The lists are created before the adapters and handed to them, and setNewData later
        // receives the same instances. Clearing or appending to these lists therefore changes what
        // the adapters show once they are notified.
        list = new ArrayList<>();
        dataList = new ArrayList<>();
        campusList = new ArrayList<>();
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        mAnquanDay = view.findViewById(R.id.anquan_day);
        lin_school =  view.findViewById(R.id.lin_school);
        mRecyclerSchool = view.findViewById(R.id.recycler_school);
        mLinTodaynum = view.findViewById(R.id.lin_todaynum);
        mTvTodaynum = view.findViewById(R.id.tv_todaynum);
        mLinWeeknum = view.findViewById(R.id.lin_weeknum);
        mTvWeeknum = view.findViewById(R.id.tv_weeknum);
        mLinMonthnum = view.findViewById(R.id.lin_monthnum);
        mTvMonthnum = view.findViewById(R.id.tv_monthnum);
        mLinYearnum = view.findViewById(R.id.lin_yearnum);
        mTvYearnum = view.findViewById(R.id.tv_yearnum);
        mTvMessage = view.findViewById(R.id.tv_message);
        mRecyclerDetails = view.findViewById(R.id.recycler_details);
        tv_message = view.findViewById(R.id.tv_message);
        lin_nextweeknum = view.findViewById(R.id.lin_nextweeknum);
        tv_nextweeknum = view.findViewById(R.id.tv_nextweeknum);


        //机构
        trainSchoolAdapter = new TrainSchoolAdapter(R.layout.item_classes, campusList);
        // Horizontal manager for the campus strip; the chip click handler uses its
        // smoothScrollToPosition to slide the tapped chip into view.
        centerLayoutManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerSchool.setLayoutManager(centerLayoutManager);
        mRecyclerSchool.setAdapter(trainSchoolAdapter);

        //开班信息
        linearLayoutManager = new LinearLayoutManager(mContext);
        classdetailsAdapter = new ClassdetailsAdapter(R.layout.item_class_details, dataList);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(classdetailsAdapter);
        classdetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the class detail screen for the tapped record, passing its name, its start
                // and end values joined with a hyphen, and its id. position indexes dataList
                // directly, because the adapter is backed by that list.
                Intent intent = new Intent(getActivity(), TrainClassMangerDetail1Activity.class);
                intent.putExtra("name", dataList.get(position).getName());
                intent.putExtra("time", dataList.get(position).getActualStart() + "-" + dataList.get(position).getActualEnd());
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });

        // The five counter tiles share the single onClick below, which branches on the view id.
        mLinTodaynum.setOnClickListener(this);
        mLinWeeknum.setOnClickListener(this);
        mLinMonthnum.setOnClickListener(this);
        mLinYearnum.setOnClickListener(this);
        lin_nextweeknum.setOnClickListener(this);


        // 创建等待框
        createDialog();

        trainSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //居中显示
                centerLayoutManager.smoothScrollToPosition(mRecyclerSchool, new RecyclerView.State(), indexPosition, position);
                if (indexPosition != position) {
                    indexPosition = position;
                }
                // Records the tapped campus as the filter, moves the selection flag to that chip
                // alone, and reloads everything for that campus. initData then rebuilds campusList
                // and reapplies the selection from indexPosition.
                schoolid = campusList.get(position).getId();
                for (int i = 0; i < campusList.size(); i++) {
                    campusList.get(i).setSelect(false);
                }
                campusList.get(position).setSelect(true);
                adapter.setNewData(campusList);
                initData();
            }
        });

        // initData calls setTimeout on httpUtil, so the client must exist before the first
        // initData call just below.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        initData();

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh returns to the empty-id chip and page 1 before reloading, so any
                // campus selection is dropped.
                list.clear();
                pageNow = 1;
                schoolid = "";
                indexPosition = 0;
                initData();
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total is the page count of the last getPlanConduct or getPlanDataList response.
                // With 3 pages, pages 2 and 3 are fetched; once pageNow reaches 3, further pulls
                // only stop the spinner.
                if (pageNow >= total) {
                    mSmartRefresh.finishLoadMore();
                } else {
                    pageNow++;
                    initRefreshData();
                }
            }
        });
    }

    /**
     * Fetches page pageNow of class records for the current schoolid and appends them to dataList.
     * It is only called from load-more, after pageNow has been incremented.
     */
    private void initRefreshData() {


        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);
        params.put("campus", schoolid);
        params.put("trainDay", "0");

        httpUtil.post("https://train.example:17300/scTrainApiV3/statistics/getPlanDataList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Both spinners are stopped here as well as in onFailure, so a pull that ends in a
                // blank or rejected response still stops spinning.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Rolls back the increment made by load-more, so the next pull-up asks for the
                // same page again. For example, a failed request for page 3 leaves pageNow at 2,
                // and the next pull retries page 3.
                if (pageNow > 1) {
                    pageNow--;
                }
                AbToastUtil.showToast(mContext, error.getMessage());
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The response is only parsed when OnSucessParamTool accepts it, and content that
                // is blank after trimming is ignored.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    if (StringHelper.toTrim(content).equals("")) {
                        return;
                    }
                    openClassDate1Bean = GsonUtils.fromJson(content, OpenClassDate1Bean.class);
                    if (openClassDate1Bean.isSuccess()) {
                        if (openClassDate1Bean.getData() != null) {
                            // The page count is refreshed from every page response, so load-more
                            // stops at whatever the server last reported.
                            total = openClassDate1Bean.getData().getPages();
                            if (openClassDate1Bean.getData().getRecords() != null && openClassDate1Bean.getData().getRecords().size() > 0) {
                                // A page with no records leaves dataList and the adapter
                                // untouched.
                                dataList.addAll(openClassDate1Bean.getData().getRecords());
                                classdetailsAdapter.setNewData(dataList);
                            }
                        }
                    } else {
                        AbToastUtil.showToast(mContext, openClassDate1Bean.getError());
                    }
                }

            }

        });
    }

    /**
     * 开班信息
     */
    private void initData() {
        // Resets paging and empties the records and the campus chips before posting, so results
        // from the previous campus are not mixed with the new ones.
        pageNow = 1;
        total = 0;
        dataList.clear();
        // Notifies the adapter right away, so the old records disappear while the request is still
        // in flight.
        classdetailsAdapter.notifyDataSetChanged();
        list.clear();
        campusList.clear();
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);
        params.put("campus", schoolid);

        httpUtil.post("https://train.example:17300/scTrainApiV3/statistics/getPlanConduct", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    if (StringHelper.toTrim(content).equals("")) {
                        return;
                    }
                    openClassSituationBean = GsonUtils.fromJson(content, OpenClassSituationBean.class);
                    if (openClassSituationBean.isSuccess()) {
                        if (openClassSituationBean.getData() != null) {
                            // The day counter is only set while its text is empty, which is on the
                            // first successful load; later reloads and campus changes leave it as
                            // it is.
                            if (TextUtils.isEmpty(mAnquanDay.getText().toString())) {
                                mAnquanDay.setShowNum(openClassSituationBean.getData().getOpenDay()+"");
                                mAnquanDay.startRun();
                            }
                            // The five period counters are set and re-animated on every load, so
                            // they follow the selected campus.
                            mTvTodaynum.setShowNum(openClassSituationBean.getData().getNowCount()+"");
                            mTvTodaynum.startRun();

                            mTvWeeknum.setShowNum(openClassSituationBean.getData().getWeekCount()+"");
                            mTvWeeknum.startRun();

                            mTvMonthnum.setShowNum(openClassSituationBean.getData().getMonthCount()+"");
                            mTvMonthnum.startRun();

                            mTvYearnum.setShowNum(openClassSituationBean.getData().getYearCount()+"");
                            mTvYearnum.startRun();

                            tv_nextweeknum.setShowNum(openClassSituationBean.getData().getNextWeekCount()+"");
                            tv_nextweeknum.startRun();
                            // Builds chip 0 with an empty id, which matches the schoolid default,
                            // and marks it selected. It is added even when the server sends no
                            // campuses, in which case it is the only chip.
                            CampusListBean bean = new CampusListBean();
                            bean.setId("");
                            bean.setName("全部");
                            bean.setSelect(true);
                            campusList.add(bean);
                            trainSchoolAdapter.setNewData(campusList);
                            if (openClassSituationBean.getData().getCampusList() != null && openClassSituationBean.getData().getCampusList().size() > 0) {
                                campusList.addAll(openClassSituationBean.getData().getCampusList());

                                // Clears every flag, chip 0 included, and then selects the chip at
                                // indexPosition, so a selection kept across reloads is shown again
                                // on the rebuilt strip.
                                for (int i = 0; i < campusList.size(); i++) {
                                    campusList.get(i).setSelect(false);
                                }

                                campusList.get(indexPosition).setSelect(true);
                                trainSchoolAdapter.setNewData(campusList);
                                // Scrolls to one chip before the selected one, so the selection is
                                // not pushed against the left edge. For example, indexPosition 3
                                // scrolls to position 2, while 0 scrolls to 0.
                                if(indexPosition>0){
                                    mRecyclerSchool.scrollToPosition(indexPosition - 1);
                                }else{
                                    mRecyclerSchool.scrollToPosition(indexPosition);
                                }
                            }
                            // The server's flag decides whether the campus header and strip are
                            // shown at all. When they are hidden, the strip is still rebuilt but
                            // the user cannot tap it.
                            if(openClassSituationBean.getData().isFlag()){
                                lin_school.setVisibility(View.VISIBLE);
                                mRecyclerSchool.setVisibility(View.VISIBLE);
                            }else{
                                lin_school.setVisibility(View.GONE);
                                mRecyclerSchool.setVisibility(View.GONE);
                            }

                            // Page 1 of the records arrives nested in this response. Its page
                            // count seeds total for load-more, and an empty or missing record list
                            // shows tv_message in place of the list.
                            if (openClassSituationBean.getData().getDataList() != null) {
                                total = openClassSituationBean.getData().getDataList().getPages();
                                if (openClassSituationBean.getData().getDataList().getRecords() != null && openClassSituationBean.getData().getDataList().getRecords().size() > 0) {
                                    dataList.addAll(openClassSituationBean.getData().getDataList().getRecords());
                                    classdetailsAdapter.setNewData(dataList);
                                    tv_message.setVisibility(View.GONE);
                                    mRecyclerDetails.setVisibility(View.VISIBLE);
                                } else {
                                    tv_message.setVisibility(View.VISIBLE);
                                    mRecyclerDetails.setVisibility(View.GONE);
                                    classdetailsAdapter.setNewData(dataList);
                                }
                            } else {
                                tv_message.setVisibility(View.VISIBLE);
                                mRecyclerDetails.setVisibility(View.GONE);
                                classdetailsAdapter.setNewData(dataList);
                            }
                        }
                    } else {

                        // When the server reports failure, its error text is shown and the
                        // counters, chips and records keep whatever state initData left. initData
                        // had already cleared the chips and records.
                        AbToastUtil.showToast(mContext, openClassSituationBean.getError());
                    }
                }


            }

        });
    }

    @Override
    public void onClick(View v) {
        // Each tile opens TrainStatisticsDetailsActivity with its own type code: "1" for today,
        // "2" for this week, "3" for this month, "4" for this year and "5" for next week. Every
        // tile passes the current schoolid as the campus extra.
        switch (v.getId()) {
            case R.id.lin_todaynum:
                // A counter whose text is exactly "0" shows a toast and opens nothing. An empty
                // counter, one not yet filled by initData, still opens the detail screen.
                if (!TextUtils.isEmpty(mTvTodaynum.getText().toString())) {
                    if ("0".equals(mTvTodaynum.getText().toString())) {
                        AbToastUtil.showToast(getActivity(), "今日暂无开班数据");
                        return;
                    }
                }
                Intent intent1 = new Intent(getActivity(), TrainStatisticsDetailsActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("campus", schoolid);
                startActivity(intent1);
                break;
            case R.id.lin_weeknum:
                if (!TextUtils.isEmpty(mTvWeeknum.getText().toString())) {
                    if ("0".equals(mTvWeeknum.getText().toString())) {
                        AbToastUtil.showToast(getActivity(), "本周暂无开班数据");
                        return;
                    }
                }
                Intent intent2 = new Intent(getActivity(), TrainStatisticsDetailsActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("campus", schoolid);
                startActivity(intent2);
                break;
            case R.id.lin_monthnum:
                if (!TextUtils.isEmpty(mTvMonthnum.getText().toString())) {
                    if ("0".equals(mTvMonthnum.getText().toString())) {
                        AbToastUtil.showToast(getActivity(), "本月暂无开班数据");
                        return;
                    }
                }
                Intent intent3 = new Intent(getActivity(), TrainStatisticsDetailsActivity.class);
                intent3.putExtra("type", "3");
                intent3.putExtra("campus", schoolid);
                startActivity(intent3);
                break;
            case R.id.lin_yearnum:
                if (!TextUtils.isEmpty(mTvYearnum.getText().toString())) {
                    if ("0".equals(mTvYearnum.getText().toString())) {
                        AbToastUtil.showToast(getActivity(), "年度暂无开班数据");
                        return;
                    }
                }
                Intent intent4 = new Intent(getActivity(), TrainStatisticsDetailsActivity.class);
                intent4.putExtra("type", "4");
                intent4.putExtra("campus", schoolid);
                startActivity(intent4);
                break;
            case R.id.lin_nextweeknum:
                if (!TextUtils.isEmpty(tv_nextweeknum.getText().toString())) {
                    if ("0".equals(tv_nextweeknum.getText().toString())) {
                        AbToastUtil.showToast(getActivity(), "下周暂无开班数据");
                        return;
                    }
                }
                Intent intent5 = new Intent(getActivity(), TrainStatisticsDetailsActivity.class);
                intent5.putExtra("type", "5");
                intent5.putExtra("campus", schoolid);
                startActivity(intent5);
                break;

        }
    }
}
