/*
 * Shows training-plan statistics: two totals with the number highlighted, two charts drawn in
 * WebViews, filter chips and pickers, and a paged list of classes. A filter change writes a field
 * such as trainDay, startMonth, category, orgId, campus or trainStyle and then calls initData.
 * initData empties the lists, posts the filters to getPlanDataPage, and from that single response
 * rebuilds the totals, charts, picker options, campus chips and page one of the list. Load-more
 * calls initRefreshData instead, which posts the same filters with the next pageNow to
 * getPlanDataList and appends the records. The flag in each full response decides which filters
 * later requests send and which filter rows are shown.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.ClassdetailsAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.ClassesAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainSchoolAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainStatisticsDetailsAdapter;
import com.galravel.learningapp.activity.trainclass.bean.CampusListBean;
import com.galravel.learningapp.activity.trainclass.bean.DataListBean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDate1Bean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDateBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerDetail1Activity;
import com.galravel.learningapp.activity.trainclass.view.CalendarPopWindow;
import com.galravel.learningapp.activity.trainclass.view.CenterLayoutManager;
import com.galravel.learningapp.activity.trainclass.view.OnCalendarPopSelectListener;
import com.galravel.learningapp.activity.youngtalents.widget.CustomTrueDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DatePickDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.oxandon.calendar.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Serves as the click listener for its filter views and as the calendar popup's selection
 * callback, so user input arrives through onClick, onSelect and the two picker listeners.
 */
public class TrainStatistics1Fragment extends BaseFragment implements View.OnClickListener, OnCalendarPopSelectListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerClasses;
    private RecyclerView mRecyclerDetails;
    private RecyclerView mRecyclerSchool;
    /**
     * Campus chips: index 0 is a made-up entry with an empty id meaning every campus, followed by
     * the server's campuses. The chip adapter and the campus picker share this list.
     */
    private List<CampusListBean> campusList;
    /**
     * Department names for the picker: index 0 is the all entry, so picker index n maps back to
     * server department n - 1.
     */
    private List<String> deptList;
    /**
     * Plan category names, laid out like deptList (the all entry at 0, then the server's plan
     * types). The list feeds both the category chips and the category picker.
     */
    private List<String> list;

    private TextView mTvSeven, tv_plansmonth, tv_school, tv_cbbm, tv_traintype, tv_message, tv_plansmonthend;
    private TextView mTvMonth;
    private TextView mTvDate;
    private LinearLayout lin_school, lin_cbbm, lin_pxxs;
    private TextView mTvTypeAll;
    private TextView mTvTypeOnLine;
    private TextView mTvTypeOffLine;
    private CustomTrueDialog dialogs;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    /**
     * Index of the selected campus chip. It survives reloads so initData can select the same chip
     * again, and it falls back to 0 when the new campus list is too short.
     */
    private int indexPosition = 0;
    /**
     * Index of the last tapped category chip, used only as the start point of the next scroll.
     */
    private int classIndexPosition = 0;
    private ClassesAdapter classesAdapter;
    private TrainSchoolAdapter trainSchoolAdapter;

    /**
     * Last parsed full response and last parsed page response. The picker listener reads
     * planTypeList and deptList from openClassDateBean to turn a picked index into a request
     * value.
     */
    private OpenClassDateBean openClassDateBean;
    private OpenClassDate1Bean openClassDate1Bean;
    private LinearLayoutManager linearLayoutManager;
    private CenterLayoutManager centerLayoutManager, centerLayoutManager1;
    private TrainStatisticsDetailsAdapter trainStatisticsDetailsAdapter;

    private CalendarPopWindow mCalendarPopWindow;
    /**
     * One chart per WebView: mWebview shows class counts per label and mWebview1 shows people
     * counts per label.
     */
    private WebView mWebview;
    private WebView mWebview1;

    /**
     * Page count from the latest response; load-more stops once pageNow reaches it.
     */
    private int total;
    private int pageNow = 1;
    /**
     * Date range sent to the server: "7" and "30" come from the two chips, and "-1" marks a custom
     * range, which also sends selfDate.
     */
    private String trainDay = "7";
    private String campus = "";
    private String orgId = "";
    /**
     * Months as yyyy-MM strings for the request; an empty string leaves that bound unset.
     */
    private String startMonth = "";
    private String endMonth = "";
    private String category = "";
    private String trainStyle = "";
    /**
     * Custom range text, two yyyy-MM-dd dates joined by 至, built in onSelect. It stays empty
     * unless trainDay is "-1".
     */
    private String selfDate = "";
    /**
     * Copied from the last full response. While true, requests add orgId, trainStyle and campus;
     * it starts true so the first request sends them.
     */
    private boolean flags = true;

    private AbHttpUtil httpUtil;
    private TextView openClassSize;
    private TextView allpeopleSize;
    /**
     * Class records behind the details list: initData refills it with page one and initRefreshData
     * appends later pages.
     */
    private List<DataListBean> dataList;
    /**
     * Chart series: listtitle holds the x-axis labels, while listscore and listscore1 hold the
     * class and people counts for those labels.
     */
    private List<String> listtitle;
    private List<Integer> listscore;
    private List<Integer> listscore1;
    private ClassdetailsAdapter classdetailsAdapter;
    private DatePickDialog datePickDialog;

    /**
     * Stores the id under the "trainclass_id" argument key before the fragment is attached.
     */
    public static TrainStatistics1Fragment newInstance(String trainclassId) {
        TrainStatistics1Fragment fragment = new TrainStatistics1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("trainclass_id", trainclassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The same month picks kept as Dates so start and end can be compared. Null means that bound
     * is not chosen, and the end picker opens only once a start exists.
     */
    private Date mBeginMonth;
    private Date mEndMonth;

    /**
     * Creates the list fields before the adapters that wrap them, so later clear and addAll calls
     * change the lists the adapters draw from. httpUtil is obtained before the final initData
     * call, which needs it.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        deptList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        campusList = new ArrayList<>();
        listtitle = new ArrayList<>();
        listscore = new ArrayList<>();
        listscore1 = new ArrayList<>();
        // Placeholder all entry until the first response rebuilds the list.
        list.add("全部");
        // Passes the fragment as the selection listener, so range picks from the popup reach
        // onSelect.
        mCalendarPopWindow = new CalendarPopWindow(getActivity(), this);
        initPockerView();
        datePickDialog = new DatePickDialog(getActivity());
        mSmartRefresh = rootView.findViewById(R.id.smartRefresh);
        mTvSeven = rootView.findViewById(R.id.tv_seven);
        mTvMonth = rootView.findViewById(R.id.tv_month);
        mTvDate = rootView.findViewById(R.id.tv_date);
        openClassSize = rootView.findViewById(R.id.openClassSize);
        allpeopleSize = rootView.findViewById(R.id.allpeopleSize);
        tv_traintype = rootView.findViewById(R.id.tv_traintype);
        tv_message = rootView.findViewById(R.id.tv_message);
        tv_school = rootView.findViewById(R.id.tv_school);
        lin_school = rootView.findViewById(R.id.lin_school);
        lin_cbbm = rootView.findViewById(R.id.lin_cbbm);
        lin_pxxs = rootView.findViewById(R.id.lin_pxxs);
        mRecyclerClasses = rootView.findViewById(R.id.recycler_classes);
        mTvTypeAll = rootView.findViewById(R.id.tv_type_all);
        mTvTypeOnLine = rootView.findViewById(R.id.tv_type_on_line);
        tv_cbbm = rootView.findViewById(R.id.tv_cbbm);
        tv_plansmonth = rootView.findViewById(R.id.tv_plansmonth);
        tv_plansmonthend = rootView.findViewById(R.id.tv_plansmonthend);
        mTvTypeOffLine = rootView.findViewById(R.id.tv_type_off_line);
        mRecyclerSchool = rootView.findViewById(R.id.recycler_school);
        mWebview = rootView.findViewById(R.id.webview);
        mWebview1 = rootView.findViewById(R.id.webview1);

        mRecyclerDetails = rootView.findViewById(R.id.recycler_details);
        // The category row and the campus row each get their own horizontal manager, so the two
        // scroll independently.
        centerLayoutManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        centerLayoutManager1 = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        classesAdapter = new ClassesAdapter(R.layout.item_classes, list);
        trainSchoolAdapter = new TrainSchoolAdapter(R.layout.item_classes, campusList);
        dialogs = new CustomTrueDialog(mContext, R.style.CustomDialog);
        mRecyclerClasses.setLayoutManager(centerLayoutManager);
        mRecyclerClasses.setAdapter(classesAdapter);
        mRecyclerSchool.setLayoutManager(centerLayoutManager1);
        mRecyclerSchool.setAdapter(trainSchoolAdapter);

        linearLayoutManager = new LinearLayoutManager(mContext);
        classdetailsAdapter = new ClassdetailsAdapter(R.layout.item_class_details, dataList);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(classdetailsAdapter);
        classdetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the class detail screen with the record's name, its actual start and end
                // joined by a hyphen, and its id.
                Intent intent = new Intent(getActivity(), TrainClassMangerDetail1Activity.class);
                intent.putExtra("name", dataList.get(position).getName());
                intent.putExtra("time", dataList.get(position).getActualStart() + "-" + dataList.get(position).getActualEnd());
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        initTimePicker();
        createDialog();
        classesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A category chip tap only scrolls the tapped chip into view and records its
                // index. It does not change the category filter, which only the picker sets.
                centerLayoutManager.smoothScrollToPosition(mRecyclerClasses, new RecyclerView.State(), classIndexPosition, position);

                if (classIndexPosition != position) {
                    classIndexPosition = position;
                }
            }
        });

        trainSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The scroll passes the previous index and the tapped one; indexPosition is
                // updated afterward so the reload selects the same chip again.
                centerLayoutManager1.smoothScrollToPosition(mRecyclerSchool, new RecyclerView.State(), indexPosition, position);

                if (indexPosition != position) {
                    indexPosition = position;
                }
                // Stores the tapped campus id, clears the select flag on every chip, marks only
                // the tapped one and reloads. Chip 0 has an empty id, so tapping it removes the
                // campus filter.
                campus = campusList.get(position).getId();
                for (int i = 0; i < campusList.size(); i++) {
                    campusList.get(i).setSelect(false);
                }
                campusList.get(position).setSelect(true);
                adapter.setNewData(campusList);
                initData();
            }
        });

        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                // Cancelling the JsResult and returning true swallows alert() calls from the chart
                // page, so no dialog appears.
                result.cancel();
                return true;
            }
        });
        mWebview1.getSettings().setAllowFileAccess(true);
        mWebview1.getSettings().setJavaScriptEnabled(true);
        mWebview1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview1.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                result.cancel();
                return true;
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page one through initData, which empties the lists
                // again itself.
                list.clear();
                pageNow = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total is the page count from the last getPlanDataPage or getPlanDataList
                // response. Once pageNow reaches it, load-more just stops the spinner.
                if (pageNow < total) {
                    pageNow++;
                    initRefreshData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }

            }
        });

        // The time chips, the custom-range chip, the month labels, the picker labels and the style
        // chips all route to onClick.
        mTvDate.setOnClickListener(this);
        tv_plansmonth.setOnClickListener(this);
        tv_plansmonthend.setOnClickListener(this);
        tv_cbbm.setOnClickListener(this);
        tv_traintype.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        mTvSeven.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvTypeAll.setOnClickListener(this);
        mTvTypeOnLine.setOnClickListener(this);
        mTvTypeOffLine.setOnClickListener(this);
        // Reuses the client if one is already set.
        if (null == httpUtil) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        //班级列表
        initData();
    }

    /**
     * Fetches the next page for load-more. It uses the filters initData uses but posts to
     * getPlanDataList, shows no dialog and clears nothing, appending the new records to dataList.
     */
    private void initRefreshData() {
        // Sets a 20-second timeout on the shared client before each post.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);//当前页
        params.put("trainDay", trainDay);
        // selfDate is sent only with the custom-range marker.
        if ("-1".equals(trainDay)) {
            params.put("selfDate", selfDate);
        }
        params.put("startMonth", startMonth);//开始月份
        params.put("endMonth", endMonth);//结束月份
        params.put("category", category);//培训类别
        if (flags) {
            params.put("orgId", orgId);//承办部门
            params.put("campus", campus); //开班校区
            params.put("trainStyle", trainStyle);//培训形式
        }

        String url = "https://app.example:17300/scTrainApiV3/statistics/getPlanDataList";
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onFinish() {
                        // Stops both spinners however the request ended.
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Rolls pageNow back so the next load-more asks for the failed page again.
                        // Example: going from page 2 to page 3 fails, pageNow returns to 2, and
                        // the next pull requests page 3 again.
                        if (pageNow > 1) {
                            pageNow--;
                        }
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The body is parsed only when the shared result check passes and the
                        // content is not blank.
                        boolean isSuccess = OnSucessParamTool.onSucessResult(getActivity(), content);
                        if (isSuccess && !StringHelper.toTrim(content).equals("")) {
                            openClassDate1Bean = GsonUtils.fromJson(content, OpenClassDate1Bean.class);
                            if (openClassDate1Bean.isSuccess()) {
                                if (openClassDate1Bean.getData() != null) {
                                    // Takes the page count from this response, so total follows
                                    // any change between pages.
                                    total = openClassDate1Bean.getData().getPages();
                                    if (openClassDate1Bean.getData().getRecords() != null && openClassDate1Bean.getData().getRecords().size() > 0) {
                                        // Appends rather than replaces, since page one came from
                                        // initData; an empty page leaves the list as it was.
                                        dataList.addAll(openClassDate1Bean.getData().getRecords());
                                        classdetailsAdapter.setNewData(dataList);
                                    }
                                }
                            } else {
                                // A failure reported by the server shows its error text instead.
                                AbToastUtil.showToast(mContext, openClassDate1Bean.getError());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                }

        );
    }

    /**
     * Full reload for the current filters. It resets to page one, empties the lists and notifies
     * the adapters so old rows disappear at once, then posts to getPlanDataPage. The response
     * rebuilds the totals, charts, category, department and campus options, filter-row visibility
     * and the first page of classes.
     */
    private void initData() {
        pageNow = 1;
        listtitle.clear();
        dataList.clear();
        campusList.clear();
        deptList.clear();
        listscore.clear();
        listscore1.clear();
        list.clear();
        // Notifies right after clearing so no RecyclerView draws rows from lists that are now
        // empty.
        classesAdapter.notifyDataSetChanged();
        trainSchoolAdapter.notifyDataSetChanged();
        classdetailsAdapter.notifyDataSetChanged();
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);//当前页
        params.put("trainDay", trainDay);
        if ("-1".equals(trainDay)) {
            params.put("selfDate", selfDate);
        }
        params.put("startMonth", startMonth);//开始月份
        params.put("endMonth", endMonth);//结束月份
        params.put("category", category);//培训类别
        if (flags) {
            params.put("orgId", orgId);//承办部门


            // With trainStyle "2", campus is left out of the request, which matches the online
            // chip hiding the campus row and clearing campus.
            params.put("trainStyle", trainStyle);

            if (!"2".equals(trainStyle)) {
                params.put("campus", campus); //开班校区
            }

        }

        String url = "https://app.example:17300/scTrainApiV3/statistics/getPlanDataPage";
        httpUtil.post(url, params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                        // The dialog is shown only for full reloads, never for load-more.
                        dialogs.show();
                    }

                    @Override
                    public void onFinish() {
                        dialogs.dismiss();
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // On failure only the error message is shown, so the lists stay empty
                        // until the next successful reload.
                        AbToastUtil.showToast(mContext, error.getMessage());
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        boolean isSuccess = OnSucessParamTool.onSucessResult(getActivity(), content);
                        // The all entries are added before parsing, so index 0 of both lists is
                        // the all option even when the body is rejected. The picker listener maps
                        // any other index n back to server entry n - 1.
                        list.add("全部");
                        deptList.add("全部");
                        if (isSuccess && !StringHelper.toTrim(content).equals("")) {
                            openClassDateBean = GsonUtils.fromJson(content, OpenClassDateBean.class);
                            if (openClassDateBean.isSuccess()) {
                                if (openClassDateBean.getData() != null) {
                                    // The made-up all-campus chip with an empty id goes first and
                                    // starts selected; the campus block below can move the
                                    // selection.
                                    CampusListBean bean = new CampusListBean();
                                    bean.setId("");
                                    bean.setName("全部");
                                    bean.setSelect(true);
                                    campusList.add(bean);

                                    String str1 = "开班总数（" + openClassDateBean.getData().getOpenClassSize() + "个）";
                                    String str2 = "人天量数据（" + openClassDateBean.getData().getAllpeopleSize() + "人次）";
                                    Log.e("TotalTimeMillis", "TotalTimeMillis...." + openClassDateBean.getData().getTotalTimeMillis());

                                    SpannableStringBuilder style1 = new SpannableStringBuilder(str1);
                                    // The span starts after the five-character prefix and ends
                                    // before the two-character suffix, so only the number is
                                    // colored. Example: 12 gives a nine-character string, and the
                                    // span covers indexes 5 to 7, the digits 12.
                                    style1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF604A")), 5, str1.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    openClassSize.setText(style1);

                                    SpannableStringBuilder style2 = new SpannableStringBuilder(str2);
                                    // Same approach with a six-character prefix and a
                                    // three-character suffix: 340 gives a twelve-character string
                                    // with the span over indexes 6 to 9.
                                    style2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF604A")), 6, str2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    openClassSize.setText(style1);
                                    allpeopleSize.setText(style2);
                                    // Each series is copied only when present and non-empty, so a
                                    // missing series leaves its list empty and the chart gets an
                                    // empty array.
                                    if (openClassDateBean.getData().getDateDrawingList() != null && openClassDateBean.getData().getDateDrawingList().size() > 0) {
                                        listtitle.addAll(openClassDateBean.getData().getDateDrawingList());
                                    }

                                    if (openClassDateBean.getData().getDateNumDrawingList() != null && openClassDateBean.getData().getDateNumDrawingList().size() > 0) {
                                        listscore.addAll(openClassDateBean.getData().getDateNumDrawingList());
                                    }
                                    if (openClassDateBean.getData().getDateUserNumDrawingList() != null && openClassDateBean.getData().getDateUserNumDrawingList().size() > 0) {
                                        listscore1.addAll(openClassDateBean.getData().getDateUserNumDrawingList());
                                    }

                                    // Both chart payloads share listtitle as the x-axis labels and
                                    // differ only in the values list; size is the label count.
                                    Map<String, Object> dataMap = new HashMap<>();
                                    dataMap.clear();
                                    dataMap.put("xtypes", listtitle);
                                    dataMap.put("values", listscore);
                                    dataMap.put("size", listtitle.size());

                                    Map<String, Object> dataMap1 = new HashMap<>();
                                    dataMap1.clear();
                                    dataMap1.put("xtypes", listtitle);
                                    dataMap1.put("values", listscore1);
                                    dataMap1.put("size", listtitle.size());

                                    // The data call waits for onPageFinished of the freshly loaded
                                    // asset page. Because the map is serialized in that callback,
                                    // the JSON holds whatever the lists contain at that moment.
                                    mWebview.loadUrl("file:///android_asset/echart/achievements_columnarscore1.html");
                                    mWebview.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            mWebview.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(dataMap) + ");");
                                        }
                                    });

                                    mWebview1.loadUrl("file:///android_asset/echart/achievements_columnarscore2.html");
                                    mWebview1.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            mWebview1.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(dataMap1) + ");");
                                        }
                                    });

                                    // Stores the flag for later requests. Filter rows are toggled
                                    // here only for the all and offline styles; the online chip
                                    // manages the campus row itself in onClick.
                                    flags = openClassDateBean.getData().isFlag();
                                    if ("".equals(trainStyle) || "1".equals(trainStyle)) {
                                        if (openClassDateBean.getData().isFlag()) {
                                            lin_school.setVisibility(View.VISIBLE);
                                            lin_cbbm.setVisibility(View.VISIBLE);
                                            lin_pxxs.setVisibility(View.VISIBLE);
                                        } else {
                                            lin_school.setVisibility(View.GONE);
                                            lin_cbbm.setVisibility(View.GONE);
                                            lin_pxxs.setVisibility(View.GONE);
                                        }
                                    }
                                    // Department names follow the all entry in server order, which
                                    // the picker's n - 1 lookup relies on.
                                    if (openClassDateBean.getData().getDeptList() != null && openClassDateBean.getData().getDeptList().size() > 0) {
                                        for (int i = 0; i < openClassDateBean.getData().getDeptList().size(); i++) {
                                            deptList.add(openClassDateBean.getData().getDeptList().get(i).getNAME());
                                        }
                                    }

                                    if (openClassDateBean.getData().getPlanTypeList() != null && openClassDateBean.getData().getPlanTypeList().size() > 0) {
                                        for (int i = 0; i < openClassDateBean.getData().getPlanTypeList().size(); i++) {
                                            list.add(openClassDateBean.getData().getPlanTypeList().get(i).getName());
                                        }
                                    }
                                    // Server campuses are appended after the all chip, and every
                                    // flag is cleared so that only one chip ends up selected.
                                    if (openClassDateBean.getData().getCampusList() != null && openClassDateBean.getData().getCampusList().size() > 0) {
                                        campusList.addAll(openClassDateBean.getData().getCampusList());
                                        for (int i = 0; i < campusList.size(); i++) {
                                            campusList.get(i).setSelect(false);
                                        }
                                        // Falls back to the all chip when the new list is too
                                        // short. Example: index 4 with three server campuses (list
                                        // size 4) becomes 0.
                                        if (indexPosition >= campusList.size()) {
                                            indexPosition = 0;
                                        }
                                        campusList.get(indexPosition).setSelect(true);
                                        trainSchoolAdapter.setNewData(campusList);
                                        if (indexPosition > 0) {
                                            // Scrolls to the chip just before the selected one; no
                                            // scroll happens when the all chip is selected.
                                            mRecyclerSchool.scrollToPosition(indexPosition - 1);
                                        }
                                    }
                                    trainSchoolAdapter.setNewData(campusList);
                                    if (openClassDateBean.getData().getDataList() != null) {
                                        // total is reset from this response's page count and
                                        // governs load-more.
                                        total = openClassDateBean.getData().getDataList().getPages();
                                        if (openClassDateBean.getData().getDataList().getRecords() != null && openClassDateBean.getData().getDataList().getRecords().size() > 0) {
                                            dataList.addAll(openClassDateBean.getData().getDataList().getRecords());
                                            classdetailsAdapter.setNewData(dataList);
                                            tv_message.setVisibility(View.GONE);
                                            mRecyclerDetails.setVisibility(View.VISIBLE);
                                        } else {
                                            // An empty result shows the message view in place of
                                            // the list.
                                            tv_message.setVisibility(View.VISIBLE);
                                            mRecyclerDetails.setVisibility(View.GONE);
                                            classdetailsAdapter.setNewData(dataList);
                                        }
                                    } else {
                                        // Same empty-state handling when the response carries no
                                        // page at all.
                                        tv_message.setVisibility(View.VISIBLE);
                                        mRecyclerDetails.setVisibility(View.GONE);
                                        classdetailsAdapter.setNewData(dataList);
                                    }
                                }
                            } else {
                                AbToastUtil.showToast(mContext, openClassDateBean.getError());
                            }
                        }
                    }
                }

        );
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics1;
    }

    @Override
    public void onClick(View view) {
        // The time chips recolor their group, set trainDay, clear any custom range and reload. The
        // custom chip only opens the calendar popup, whose choice arrives in onSelect.
        switch (view.getId()) {
            case R.id.tv_month:
                setBackground();
                mTvMonth.setTextColor(Color.parseColor("#ffffff"));
                mTvMonth.setBackgroundResource(R.drawable.shape_bg_604);
                trainDay = "30";
                selfDate = "";
                // Resets the custom chip's text because the custom range no longer applies.
                mTvDate.setText("自定义");
                initData();
                break;
            case R.id.tv_seven:
                setBackground();
                mTvSeven.setTextColor(Color.parseColor("#ffffff"));
                mTvSeven.setBackgroundResource(R.drawable.shape_bg_604);
                trainDay = "7";
                selfDate = "";
                mTvDate.setText("自定义");
                initData();
                break;
            case R.id.tv_date:
                mCalendarPopWindow.onShow(mTvDate);
                break;
            case R.id.tv_plansmonth:
                // Both month labels share one time picker. The label passed to show comes back as
                // the view in onTimeSelect, which uses it to tell the two apart.
                pvTime.setTitleText("计划月份");
                pvTime.show(view);
                break;
            case R.id.tv_plansmonthend:
                // The end month can only be picked after a start month.
                if (mBeginMonth != null) {
                    pvTime.setTitleText("计划月份");
                    pvTime.show(view);
                } else {
                    AbToastUtil.showToast(getActivity(), "请先选择开始月份");
                }
                break;
            case R.id.tv_cbbm:
                // One options picker serves three labels. Each open sets the title, resets the
                // wheel to the first entry and loads that label's list; onOptionsSelect tells the
                // labels apart by view id.
                pvOptions.setTitleText("承办部门");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(deptList);
                pvOptions.show(view);
                break;
            case R.id.tv_traintype:
                pvOptions.setTitleText("计划类别");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(list);
                pvOptions.show(view);
                break;
            case R.id.tv_school:
                pvOptions.setTitleText("开班校区");
                pvOptions.setSelectOptions(0);
                // The campus picker shows the same list as the chips, so picker index and chip
                // index agree.
                pvOptions.setPicker(campusList);
                pvOptions.show(view);
                break;
            case R.id.tv_type_all:
                setBackground1();
                mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
                // The all ("") and offline ("1") styles show the campus row again and keep the
                // current campus.
                trainStyle = "";
                lin_school.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.tv_type_on_line:
                setBackground1();
                mTvTypeOnLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOnLine.setBackgroundResource(R.drawable.shape_bg_604);
                // Online ("2") hides the campus row and resets campus and indexPosition, so no
                // campus filter carries over into the reload.
                trainStyle = "2";
                lin_school.setVisibility(View.GONE);
                campus = "";
                indexPosition = 0;
                initData();
                break;
            case R.id.tv_type_off_line:
                setBackground1();
                mTvTypeOffLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOffLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "1";
                lin_school.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    /**
     * Returns the three time chips to their unselected outline look before one of them is
     * highlighted.
     */
    private void setBackground() {
        mTvSeven.setTextColor(Color.parseColor("#FF604A"));
        mTvSeven.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvMonth.setTextColor(Color.parseColor("#FF604A"));
        mTvMonth.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvDate.setTextColor(Color.parseColor("#FF604A"));
        mTvDate.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }

    /**
     * Same reset for the three training-style chips.
     */
    private void setBackground1() {
        mTvTypeAll.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOnLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOnLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOffLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOffLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }

    /**
     * Builds the shared year-month picker. Confirming a month filters and reloads; the custom
     * close button clears both months and reloads.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.tv_plansmonth:
                        // With both bounds set, a start later than the end is rejected with a
                        // toast and nothing changes.
                        if (mBeginMonth != null && mEndMonth != null) {

                            if (date.getTime() > mEndMonth.getTime()) {
                                AbToastUtil.showToast(getActivity(), "开始月份应小于结束月份");
                            } else {
                                // A valid start replaces only the start bound; the existing end
                                // month is kept.
                                tv_plansmonth.setText(getTime(date));
                                startMonth = getTime(date);
                                mBeginMonth = date;
                                tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                                tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                                initData();
                            }
                        } else {
                            // Without a full range, the pick becomes both start and end month, so
                            // the request covers that single month; mEndMonth stays null, so the
                            // end label is not updated.
                            tv_plansmonth.setText(getTime(date));
                            startMonth = getTime(date);
                            endMonth = getTime(date);
                            mBeginMonth = date;
                            tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_plansmonthend:
                        if (mBeginMonth != null) {
                            // An end earlier than the start is rejected; equal months are
                            // accepted.
                            if (mBeginMonth.getTime() > date.getTime()) {
                                AbToastUtil.showToast(getActivity(), "结束月份应大于开始月份");
                            } else {
                                tv_plansmonthend.setText(getTime(date));
                                endMonth = getTime(date);
                                mEndMonth = date;
                                tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                                tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                                initData();
                            }
                        } else {
                            tv_plansmonthend.setText(getTime(date));
                            endMonth = getTime(date);
                            mEndMonth = date;
                            tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                }
            }
        }).setLayoutRes(R.layout.date_pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.train_dinnernum_sure);
                TextView ivCancel = v.findViewById(R.id.popuwindow_close);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel value to onTimeSelect along with the view
                        // the picker was shown for.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close clears both bounds, returns both labels to their unselected look
                        // and reloads with no month filter.
                        startMonth = "";
                        endMonth = "";
                        mBeginMonth = null;
                        mEndMonth = null;
                        tv_plansmonth.setText("请选择");
                        tv_plansmonth.setTextColor(Color.parseColor("#FF604A"));
                        tv_plansmonth.setBackgroundResource(R.drawable.shape_text_line604_bg);
                        tv_plansmonthend.setText("请选择");
                        tv_plansmonthend.setTextColor(Color.parseColor("#FF604A"));
                        tv_plansmonthend.setBackgroundResource(R.drawable.shape_text_line604_bg);
                        initData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setContentTextSize(21)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null)
                .build();

    }


    /**
     * Callback from the calendar popup. The displayed range text, two yyyy-MM-dd dates joined by
     * 至, is also sent as selfDate, and trainDay becomes the custom marker "-1".
     */
    @Override
    public void onSelect(Date beginDate, Date endDate) {
        mTvDate.setText(TimeUtil.dateText(beginDate.getTime(), "yyyy-MM-dd") + "至" + TimeUtil.dateText(endDate.getTime(), "yyyy-MM-dd"));
        // Unselects the fixed-range chips so only the custom chip looks active.
        setBackground();
        mTvDate.setTextColor(Color.parseColor("#ffffff"));
        mTvDate.setBackgroundResource(R.drawable.shape_bg_604);
        trainDay = "-1";
        selfDate = mTvDate.getText().toString().trim();
        initData();
    }

    /**
     * Formats a picked date as yyyy-MM, the form used for the labels and the month parameters.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Returns a value from 0 to 99 inclusive.
     */
    private int testRandom() {
        Set<Integer> set = new HashSet<Integer>();
        Random r = new Random();
        int a = r.nextInt(100);
        return a;
    }

    /**
     * Builds the shared options picker; the selected wheel index arrives as options1 and the view
     * tells which label opened it.
     */
    private void initPockerView() {

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                switch (v.getId()) {
                    case R.id.tv_traintype:
                        // Index 0 is the all entry and clears category. Any other index n reads
                        // plan type n - 1 from the last full response, relying on list holding one
                        // leading entry before the server's names. Example: picking index 2 uses
                        // planTypeList entry 1.
                        if (list.size() > 0) {
                            tv_traintype.setText(list.get(options1));
                            if ("全部".equals(list.get(options1))) {
                                category = "";
                            } else {
                                category = openClassDateBean.getData().getPlanTypeList().get(options1 - 1).getValue();
                            }
                            tv_traintype.setTextColor(Color.parseColor("#ffffff"));
                            tv_traintype.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_cbbm:
                        // Same mapping for departments: index 0 clears orgId and index n takes the
                        // id of deptList entry n - 1 from the last full response.
                        if (deptList.size() > 0) {
                            tv_cbbm.setText(deptList.get(options1));
                            if ("全部".equals(deptList.get(options1))) {
                                orgId = "";
                            } else {
                                orgId = openClassDateBean.getData().getDeptList().get(options1 - 1).getID();
                            }
                            tv_cbbm.setTextColor(Color.parseColor("#ffffff"));
                            tv_cbbm.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_school:
                        // Entry 0 has an empty id, so picking it clears the campus filter. The
                        // index is kept so the reload selects the same chip again.
                        if (campusList.size() > 0) {
                            campus = campusList.get(options1).getId();
                            indexPosition = options1;
                            initData();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).build();
    }

}
