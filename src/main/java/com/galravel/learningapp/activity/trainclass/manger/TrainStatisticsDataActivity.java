/*
 * Drives a training-statistics screen. A filter panel lets the user choose a time range (7 days,
 * 30 days or a custom span), a start and end plan month, a training style, a department, a
 * category and a campus, all held in string fields. initData sends those fields to a page endpoint
 * and rebuilds everything from the one response: the two headline counts, two chart series, the
 * filter option lists and the first page of plan records. initRefreshData posts the same filters
 * to a list endpoint and appends later pages to the same dataList. The charts are drawn by loading
 * local HTML assets into two WebViews and then calling a JavaScript function with the JSON data.
 * initData depends on the adapters, dialog and httpUtil that initView creates, so initView must
 * run first.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.ClassdetailsAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.ClassesAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainSchoolAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainStatisticsDetailsAdapter;
import com.galravel.learningapp.activity.trainclass.bean.CampusListBean;
import com.galravel.learningapp.activity.trainclass.bean.DataListBean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDate1Bean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDateBean;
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

import java.io.File;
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
 * Implements OnCalendarPopSelectListener so that the CalendarPopWindow built in initView can
 * report a custom date span back through onSelect.
 */
public class TrainStatisticsDataActivity extends BaseActivity implements View.OnClickListener, OnCalendarPopSelectListener {
    private TextView mTvSeven;
    private TextView mTvMonth;
    private TextView mTvDate;
    private TrainStatisticsDetailsAdapter trainStatisticsDetailsAdapter;
    private Context mContext;
    private AbHttpUtil httpUtil;
    private LinearLayoutManager linearLayoutManager;
    private CenterLayoutManager centerLayoutManager;
    private CenterLayoutManager centerLayoutManager1;
    private ClassesAdapter classesAdapter;
    /**
     * Set by the campus list click handler and read after a reload to reselect a campus.
     */
    private int indexPosition = 0;
    /**
     * Index of the last tapped item in the plan-type strip. It is passed as the "from" position
     * for the centered scroll, and initData never resets it.
     */
    private int classIndexPosition = 0;
    private RecyclerView mRecyclerClasses;
    private TextView mTvTypeAll;
    private TextView mTvTypeOnLine;
    private TextView mTvTypeOffLine;
    private ImageView goback;
    private TextView cancel;
    private TextView openClassSize;
    private TextView allpeopleSize;
    private CustomTrueDialog dialogs;
    /**
     * One-based page number. initData resets it to 1, load-more increments it before requesting,
     * and a failed page request decrements it again.
     */
    private int pageNow = 1;
    private RecyclerView mRecyclerDetails;
    /**
     * Plan category names. Index 0 is always the "全部" entry, so picker position options1 maps to
     * planTypeList index options1-1. The same instance is shown by classesAdapter.
     */
    private List<String> list;
    /**
     * Campus entries. After a successful load, index 0 is a synthetic "全部" entry with id "" and
     * the server campuses follow. trainSchoolAdapter and the campus picker share this instance.
     */
    private List<CampusListBean> campusList;
    /**
     * Plan records collected across pages. classdetailsAdapter holds this exact list, so initData
     * clears it and each page appends to it.
     */
    private List<DataListBean> dataList;
    /**
     * X-axis labels. Both charts share them as the "xtypes" array.
     */
    private List<String> listtitle;
    /**
     * Campus names kept parallel to campusList, the synthetic first entry included. The campus
     * picker shows this list, so a picker index is also a campusList index.
     */
    private List<String> campusListstr;
    /**
     * Department names. Index 0 is "全部", and every later entry sits one place after its match in
     * the response's dept list.
     */
    private List<String> deptList;
    /**
     * Series for the first chart (mWebview). It also decides whether both charts are shown or
     * replaced by placeholder images.
     */
    private List<Integer> listscore;
    /**
     * Series for the second chart (mWebview1). Its own emptiness check has the last word on the
     * second chart's visibility.
     */
    private List<Integer> listscore1;
    private RecyclerView mRecyclerSchool;
    private TrainSchoolAdapter trainSchoolAdapter;
    private ClassdetailsAdapter classdetailsAdapter;
    private WebView mWebview;
    private WebView mWebview1;
    private TextView tv_cbbm;
    private TextView tv_school;
    private TextView tv_traintype;
    private LinearLayout lin_school;
    private LinearLayout lin_cbbm;
    private LinearLayout lin_pxxs;
    private LinearLayout lin_shaixuan;
    private TextView tv_shaixiannum;
    private TextView tv_reset;
    private TextView tv_search;
    private TextView tv_message;
    private DatePickDialog datePickDialog;
    private TextView searchView;
    private View view;
    /**
     * Page count from the most recent response. Load-more requests a further page only while
     * pageNow is below it.
     */
    private int total;
    private OpenClassDateBean openClassDateBean;
    private OpenClassDate1Bean openClassDate1Bean;
    private ImageView webimage1;
    private ImageView webimage2;
    /**
     * Time-range code sent as trainDay: "7" and "30" come from the two preset buttons, and "-1"
     * means a custom span. Only "-1" makes a request add selfDate.
     */
    private String trainDay = "7";
    private TextView tv_plansmonth;
    private TextView tv_plansmonthend;
    /**
     * Count of active filters, worked out when the search button is pressed and shown in
     * tv_shaixiannum.
     */
    private int shaixuannum = 0;
    /**
     * Selected campus id, where "" selects every campus. initData leaves it out of the request
     * when trainStyle is "2".
     */
    private String campus = "";
    /**
     * Department id taken from the picked department, or "" when "全部" is chosen.
     */
    private String orgId = "";
    /**
     * Start plan month in "yyyy-MM" form, produced by getTime, or "" when unset.
     */
    private String startMonth = "";
    /**
     * End plan month in "yyyy-MM" form. Picking a start month with no full range already set fills
     * it with the same month.
     */
    private String endMonth = "";
    /**
     * Category value taken from planTypeList for the picked category, or "" for "全部".
     */
    private String category = "";
    /**
     * Training style code: "" from the all button, "2" from the on-line button, "1" from the
     * off-line button.
     */
    private String trainStyle = "";
    /**
     * Text of the custom span as shown in mTvDate, "yyyy-MM-dd至yyyy-MM-dd". It is sent only while
     * trainDay is "-1".
     */
    private String selfDate = "";
    /**
     * Copied from the response's flag after each initData success. While it is false, orgId,
     * campus and trainStyle are all left out of requests. It starts true, so the first request
     * includes them.
     */
    private boolean flags = true;
    /**
     * Date of the chosen start month. The end-month button checks it, and both month pickers
     * compare against it in milliseconds.
     */
    private Date mBeginMonth;
    /**
     * Date of the chosen end month, used to reject a later start month. The start-month branch
     * that copies endMonth does not set it.
     */
    private Date mEndMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_statistics_data;
    }

    /**
     * Creates every list before the adapters, because each adapter keeps the same list instance
     * that initData later clears and refills. The pickers, dialog and listeners are then wired up,
     * and httpUtil is fetched last.
     */
    @Override
    public void initView() {
        mContext = this;
        deptList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        campusList = new ArrayList<>();
        listtitle = new ArrayList<>();
        listscore = new ArrayList<>();
        listscore1 = new ArrayList<>();
        campusListstr = new ArrayList<>();
        // Seeds the category strip with "全部" so it has an entry before the first response arrives;
        // initData clears the list and adds the entry again.
        list.add("全部");
        // Passing this as the listener routes the popup's chosen span to onSelect.
        mCalendarPopWindow = new CalendarPopWindow(mContext,this);
        // Builds pvOptions here, before any click handler can call setPicker or show on it.
        initPockerView();
        datePickDialog = new DatePickDialog(mContext);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        goback = (ImageView)findViewById(R.id.goback);
        mTvSeven = (TextView)findViewById(R.id.tv_seven);
        mTvMonth = (TextView)findViewById(R.id.tv_month);
        mTvDate = (TextView)findViewById(R.id.tv_date);
        openClassSize = (TextView)findViewById(R.id.openClassSize);
        allpeopleSize = (TextView)findViewById(R.id.allpeopleSize);
        tv_traintype = (TextView)findViewById(R.id.tv_traintype);
        tv_message = (TextView)findViewById(R.id.tv_message);
        searchView = (TextView)findViewById(R.id.searchView);
        tv_school = (TextView)findViewById(R.id.tv_school);
        tv_shaixiannum = (TextView)findViewById(R.id.tv_shaixiannum);
        lin_school = (LinearLayout)findViewById(R.id.lin_school);
        lin_cbbm = (LinearLayout)findViewById(R.id.lin_cbbm);
        lin_pxxs = (LinearLayout)findViewById(R.id.lin_pxxs);
        lin_shaixuan = (LinearLayout)findViewById(R.id.lin_shaixuan);
        view = findViewById(R.id.view);
        mRecyclerClasses = (RecyclerView)findViewById(R.id.recycler_classes);
        mTvTypeAll = (TextView)findViewById(R.id.tv_type_all);
        mTvTypeOnLine = (TextView)findViewById(R.id.tv_type_on_line);
        tv_cbbm = (TextView)findViewById(R.id.tv_cbbm);
        tv_plansmonth = (TextView)findViewById(R.id.tv_plansmonth);
        tv_plansmonthend = (TextView)findViewById(R.id.tv_plansmonthend);
        mTvTypeOffLine = (TextView)findViewById(R.id.tv_type_off_line);
        cancel= (TextView)findViewById(R.id.cancel);
        tv_reset = (TextView)findViewById(R.id.tv_reset);
        tv_search = (TextView)findViewById(R.id.tv_search);
        mRecyclerSchool = (RecyclerView)findViewById(R.id.recycler_school);
        webimage1 = (ImageView)findViewById(R.id.webimage1);
        webimage2 = (ImageView)findViewById(R.id.webimage2);
        // Shows the starting count of zero; the search button updates it later.
        tv_shaixiannum.setText(""+shaixuannum);
        mWebview = (WebView)findViewById(R.id.webview);
        mWebview1 = (WebView)findViewById(R.id.webview1);
        // Runs as soon as both WebViews are found, because clearcache changes the cache mode of
        // both before any page is loaded.
        clearcache();
        mRecyclerDetails = (RecyclerView)findViewById(R.id.recycler_details);
        // The two strips need their own CenterLayoutManager instances, since one LayoutManager can
        // serve only one RecyclerView.
        centerLayoutManager = new CenterLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        centerLayoutManager1 = new CenterLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        // Both strips reuse the item_classes layout but bind different data: category names here
        // and campus beans in trainSchoolAdapter.
        classesAdapter = new ClassesAdapter(R.layout.item_classes,list);
        trainSchoolAdapter = new TrainSchoolAdapter(R.layout.item_classes,campusList);
        dialogs = new CustomTrueDialog(mContext, R.style.CustomDialog);
        mRecyclerClasses.setLayoutManager(centerLayoutManager);
        mRecyclerClasses.setAdapter(classesAdapter);
        mRecyclerSchool.setLayoutManager(centerLayoutManager1);
        mRecyclerSchool.setAdapter(trainSchoolAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        classdetailsAdapter = new ClassdetailsAdapter(R.layout.item_class_details,dataList);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(classdetailsAdapter);
        // Opens the plan detail screen for the tapped record, passing name, id and a time string
        // joined with "-". For example, actualStart "A" and actualEnd "B" give "A-B".
        classdetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intents = new Intent(mContext, TrainClassMangerDetail1Activity.class);
                intents.putExtra("name",dataList.get(position).getName());
                intents.putExtra("time",dataList.get(position).getActualStart()+"-"+dataList.get(position).getActualEnd());
                intents.putExtra("id",dataList.get(position).getId());
                startActivity(intents);
            }
        });
        // Must run before any month field is clicked, since the click handlers call pvTime
        // directly.
        initTimePicker();//初始化时间选择器
        createDialog();
        // Only scrolls the category strip and remembers the index; a tap here does not change
        // category or start a request.
        classesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps its own position, apart from the campus list; CenterLayoutManager gets both
                // the old and the new position.
                centerLayoutManager.smoothScrollToPosition(mRecyclerClasses, new RecyclerView.State(), classIndexPosition,position);
                if (classIndexPosition != position){
                    classIndexPosition = position;
                }
            }
        });
        // Scrolls the campus strip, records the tapped campus id, marks only that entry as
        // selected and redraws the strip. The choice is sent with the next initData.
        trainSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                centerLayoutManager1.smoothScrollToPosition(mRecyclerSchool, new RecyclerView.State(), indexPosition,position);
                if (indexPosition != position){
                    indexPosition = position;
                }
                // Sets campus but leaves tv_school unchanged. The label follows only the options
                // picker.
                campus = campusList.get(position).getId();
                // Clears every selection flag first, so exactly one entry stays marked after the
                // next line.
                for (int i =0 ;i< campusList.size();i++ ){
                    campusList.get(i).setSelect(false);
                }
                campusList.get(position).setSelect(true);
                // Passes the same list instance back in so the adapter rebinds with the new flags.
                adapter.setNewData(campusList);
            }
        });
        // JavaScript must be on because initData draws the chart with a javascript: URL once the
        // asset page has loaded.
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Answers any alert from the chart page with cancel and returns true, so the page goes on
        // without the WebView showing its own dialog.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.cancel();
                return true;
            }
        });
        // The second chart WebView gets the same settings and alert handling as the first.
        mWebview1.getSettings().setAllowFileAccess(true);
        mWebview1.getSettings().setJavaScriptEnabled(true);
        mWebview1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.cancel();
                return true;
            }
        });
        // Pull-to-refresh empties the category list, puts every filter back to its default and
        // reloads page one. resetData takes its campus id from campusList, which still holds the
        // old data at that moment.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                resetData();
                pageNow = 1;
                initData();
            }
        });
        // onFinish of the page request ends the load-more spinner when another page is fetched;
        // this branch ends it directly when there are no more pages.
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested only while pageNow is below total; on the last page
                // only the spinner is stopped.
                if(pageNow < total) {
                    pageNow++;
                    initRefreshData();
                }else{
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
        goback.setOnClickListener(this);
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
        searchView.setOnClickListener(this);
        view.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The one httpUtil instance is reused by both request methods, which also set its timeout.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(mContext);
        }
    }

    /**
     * Fetches page pageNow with the current filters and appends its records to dataList. Unlike
     * initData, it sends campus whenever flags is true, whatever trainStyle is, and it shows no
     * progress dialog.
     */
    private void initRefreshData() {
        // 20000 ms, so a request is given up after 20 seconds.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow",pageNow);
        params.put("trainDay",trainDay);
        // selfDate is sent only for a custom span; the preset ranges send just the day count.
        if("-1".equals(trainDay)){
            params.put("selfDate",selfDate);
        }
        params.put("startMonth",startMonth);
        params.put("endMonth",endMonth);
        params.put("category",category);
        // The server flag saved by the last initData decides whether the department, campus and
        // style filters are sent at all.
        if(flags){
            params.put("orgId",orgId);
            params.put("campus",campus);
            params.put("trainStyle",trainStyle);
        }
        httpUtil.post("https://app.training.example:17300/scTrainApiV3/statistics/getPlanDataList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Runs after success and after failure alike, so the refresh and load-more
                // spinners always stop.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Moves the page counter back so the next load-more asks for the same page again.
                // For example, a failed request for page 3 leaves pageNow at 2, and the next swipe
                // requests 3 once more.
                pageNow--;
                AbToastUtil.showToast(mContext,error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The shared result check has to pass first. A blank body after trimming is then
                // dropped before parsing.
                if(OnSucessParamTool.onSucessResult(mContext,content)) {
                    if ((StringHelper.toTrim(content)).equals("")) {
                        return;
                    }
                    openClassDate1Bean = GsonUtils.fromJson(content, OpenClassDate1Bean.class);
                    if (openClassDate1Bean.isSuccess()) {
                        if(openClassDate1Bean.getData()!=null) {
                            // total is refreshed from every page, so a change in page count on the
                            // server also changes the stop condition for load-more.
                            total = openClassDate1Bean.getData().getPages();//获取到的总页数
                            if(openClassDate1Bean.getData().getRecords()!=null&&openClassDate1Bean.getData().getRecords().size()>0) {
                                // Appends rather than replaces, so earlier pages stay in the list;
                                // setNewData gets the same instance back to redraw it.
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
     * Full reload from page one: clears every derived list, sends the current filters and rebuilds
     * the counts, the charts, the filter options and the first page of records from the response.
     */
    @Override
    public void initData() {
        // Every list is cleared and the two adapters are notified at once, so stale rows disappear
        // while the request is in flight.
        pageNow = 1;
        listtitle.clear();
        dataList.clear();
        campusList.clear();
        campusListstr.clear();
        deptList.clear();
        listscore.clear();
        listscore1.clear();
        list.clear();
        classdetailsAdapter.notifyDataSetChanged();
        trainSchoolAdapter.notifyDataSetChanged();
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow",pageNow);
        params.put("trainDay",trainDay);
        // For a custom span (trainDay "-1") selfDate is sent as well.
        if("-1".equals(trainDay)){
            params.put("selfDate",selfDate);
        }
        params.put("startMonth",startMonth);
        params.put("endMonth",endMonth);
        params.put("category",category);
        if(flags){
            params.put("orgId",orgId);
            params.put("trainStyle",trainStyle);
            // campus is left out when trainStyle is "2", which is the value the on-line button
            // sets and which also hides the campus row.
            if(!"2".equals(trainStyle)){
                params.put("campus",campus);
            }
        }
        httpUtil.post("https://app.training.example:17300/scTrainApiV3/statistics/getPlanDataPage", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The blocking dialog stays up from onStart until onFinish.
                dialogs.show();
            }

            @Override
            public void onFinish() {
                dialogs.dismiss();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the lists stay empty from the clearing above, since "全部" is added
                // back only in onSuccess. The pickers' size checks cope with that.
                AbToastUtil.showToast(mContext,error.getMessage());
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean onSucessResult =OnSucessParamTool.onSucessResult(mContext,content);
                // The "全部" entries are added back before the body is validated, so after any
                // successful HTTP reply both option lists begin with the all choice, even if the
                // body is then rejected.
                list.add("全部");
                deptList.add("全部");
                if(onSucessResult){
                    if ((StringHelper.toTrim(content)).equals("")) {
                        return;
                    }
                    openClassDateBean = GsonUtils.fromJson(content, OpenClassDateBean.class);
                    if (openClassDateBean.isSuccess()) {
                        if(openClassDateBean.getData()!=null){
                            // A synthetic first campus with id "" and the all label, so campus
                            // index 0 always means every campus and the picker needs no index
                            // offset.
                            CampusListBean campusListBean = new CampusListBean();
                            campusListBean.setId("");
                            campusListBean.setName("全部");
                            campusListBean.setSelect(true);
                            campusList.add(campusListBean);
                            // Builds "title（count unit）". For example, title "T", count 12 and
                            // unit "U" give "T（12U）", which is 6 characters long.
                            String title = openClassDateBean.getData().getOpenClassSizeTitle()+  "（"+ openClassDateBean.getData().getOpenClassSize()+
                                            openClassDateBean.getData().getOpenClassSizeUnit()+"）";
                            String alltitle = openClassDateBean.getData().getAllpeopleSizeTitle()+"（"+openClassDateBean.getData().getAllpeopleSize()+
                                    openClassDateBean.getData().getAllpeopleSizeUnit()+"）";
                            Log.e("TotalTimeMillis","TotalTimeMillis...."+openClassDateBean.getData().getTotalTimeMillis()+"");
                            SpannableStringBuilder builder = new SpannableStringBuilder(title);
                            SpannableStringBuilder builders = new SpannableStringBuilder(alltitle);
                            ForegroundColorSpan spans = new ForegroundColorSpan(Color.parseColor("#FF604A"));
                            ForegroundColorSpan spanss = new ForegroundColorSpan(Color.parseColor("#FF604A"));
                            // The span starts after the title and the opening bracket and stops
                            // before the unit and the closing bracket. With "T（12U）" that is start
                            // 1+1=2 and end 6-(1+1)=4, which colors just "12".
                            builder.setSpan(spans,openClassDateBean.getData().getOpenClassSizeTitle().length()+ 1, title.length() - ( openClassDateBean.getData().getOpenClassSizeUnit().length()+ 1),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            openClassSize.setText(builder);
                            // Same calculation for the people count, taking the length from the
                            // builder, which matches alltitle.
                            builders.setSpan(spanss,openClassDateBean.getData().getAllpeopleSizeTitle().length()+ 1, builders.length() - ( openClassDateBean.getData().getAllpeopleSizeUnit().length()+ 1),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            openClassSize.setText(builder);
                            allpeopleSize.setText(builders);

                            // Each series is added only when it is present and not empty, so a
                            // missing series leaves its list empty.
                            if (openClassDateBean.getData().getDateDrawingList()!=null&&openClassDateBean.getData().getDateDrawingList().size()>0){
                                listtitle.addAll(openClassDateBean.getData().getDateDrawingList());
                            }

                            if (openClassDateBean.getData().getDateNumDrawingList()!=null&&openClassDateBean.getData().getDateNumDrawingList().size()>0){
                                listscore.addAll(openClassDateBean.getData().getDateNumDrawingList());
                            }

                            if (openClassDateBean.getData().getDateUserNumDrawingList()!=null&&openClassDateBean.getData().getDateUserNumDrawingList().size()>0){
                                listscore1.addAll(openClassDateBean.getData().getDateUserNumDrawingList());
                            }

                            // Both charts are shown when the first series has data and both are
                            // swapped for placeholder images when it does not; the second chart's
                            // visibility is then decided again from listscore1 alone.
                            if(listscore!=null&&listscore.size()>0) {
                                webimage1.setVisibility(View.GONE);
                                mWebview.setVisibility(View.VISIBLE);

                                webimage2.setVisibility(View.GONE);
                                mWebview1.setVisibility(View.VISIBLE);
                                // The page's chart function receives this map as JSON with three
                                // keys: xtypes (labels), values (series) and size (label count).
                                final Map<String, Object> map = new HashMap<>();
                                map.clear();
                                map.put("xtypes", listtitle);
                                map.put("values", listscore);
                                map.put("size",listtitle.size());
                                // The asset page loads asynchronously. The client set on the next
                                // line is already in place when onPageFinished fires, and only
                                // then is the chart function called, because the page defines it.
                                mWebview.loadUrl("file:///android_asset/echart/achievements_columnarscore1.html");
                                mWebview.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        mWebview.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
                                    }
                                });

                                // Draws the second chart from listscore1 with the same labels,
                                // using its own asset page.
                                final Map<String, Object> map1 = new HashMap<>();
                                map1.clear();
                                map1.put("xtypes", listtitle);
                                map1.put("values", listscore1);
                                map1.put("size",listtitle.size());
                                mWebview1.loadUrl("file:///android_asset/echart/achievements_columnarscore2.html");
                                mWebview1.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        mWebview1.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map1) + ");");
                                    }
                                });
                            }else{
                                webimage1.setVisibility(View.VISIBLE);
                                mWebview.setVisibility(View.GONE);

                                webimage2.setVisibility(View.VISIBLE);
                                mWebview1.setVisibility(View.GONE);
                            }

                            // Decides the second chart on its own series. For example, if
                            // listscore has data and listscore1 is empty, the first chart shows
                            // and the second falls back to its image.
                            if(listscore1!=null&&listscore1.size()>0) {
                                webimage2.setVisibility(View.GONE);
                                mWebview1.setVisibility(View.VISIBLE);
                                final Map<String, Object> map1 = new HashMap<>();
                                map1.clear();
                                map1.put("xtypes", listtitle);
                                map1.put("values", listscore1);
                                map1.put("size",listtitle.size());
                                mWebview1.loadUrl("file:///android_asset/echart/achievements_columnarscore2.html");
                                mWebview1.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        mWebview1.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map1) + ");");
                                    }
                                });
                            }else{
                                webimage2.setVisibility(View.VISIBLE);
                                mWebview1.setVisibility(View.GONE);
                            }
                            // Saved for the following requests. When false, they drop the
                            // department, campus and style filters.
                            flags = openClassDateBean.getData().isFlag();
                            // The three filter rows are shown or hidden by the flag only when the
                            // style is all or off-line; for the on-line style they keep their
                            // current visibility.
                            if("".equals(trainStyle)||"1".equals(trainStyle)) {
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
                            // Names are added after the "全部" placed earlier, so position i in the
                            // response's dept list is position i+1 in deptList.
                            if (openClassDateBean.getData().getDeptList()!=null&&openClassDateBean.getData().getDeptList().size()>0){
                                for (int i =0 ;i<openClassDateBean.getData().getDeptList().size();i++) {
                                    deptList.add(openClassDateBean.getData().getDeptList().get(i).getNAME());
                                }
                            }
                            // Names come after "全部" in the same way, which is why the category
                            // picker subtracts one.
                            if (openClassDateBean.getData().getPlanTypeList()!=null&&openClassDateBean.getData().getPlanTypeList().size()>0){
                               for (int i =0 ;i<openClassDateBean.getData().getPlanTypeList().size();i++) {
                                  list.add(openClassDateBean.getData().getPlanTypeList().get(i).getName());
                              }
                            }
                            // Appends the server campuses after the synthetic entry, clears every
                            // flag, fills the name list in the same order, and then reselects the
                            // campus at indexPosition.
                            if (openClassDateBean.getData().getCampusList()!=null&&openClassDateBean.getData().getCampusList().size()>0){
                                campusList.addAll(openClassDateBean.getData().getCampusList());
                                for (int i = 0; i<campusList.size();i++){
                                  campusList.get(i).setSelect(false);
                                  campusListstr.add(campusList.get(i).getName());
                                }
                                campusList.get(indexPosition).setSelect(true);
                                trainSchoolAdapter.setNewData(campusList);
                                // Scrolls to one before the selected campus so the item in front
                                // of it stays visible. For example, indexPosition 3 scrolls to
                                // position 2.
                                if(indexPosition>0){
                                    mRecyclerSchool.scrollToPosition(indexPosition - 1 );
                                }
                            }
                            // Redraws the strip even when the response had no campuses, so the
                            // strip shows only the synthetic entry.
                            trainSchoolAdapter.setNewData(campusList);
                            // The empty message replaces the record list when the page has no
                            // records or no page object; setNewData still runs, so the adapter
                            // sees the cleared list.
                            if (openClassDateBean.getData().getDataList() != null) {
                                total = openClassDateBean.getData().getDataList().getPages();
                                if (openClassDateBean.getData().getDataList().getRecords() != null && openClassDateBean.getData().getDataList().getRecords().size()>0) {
                                    dataList.addAll(openClassDateBean.getData().getDataList().getRecords());
                                    classdetailsAdapter.setNewData(dataList);
                                    tv_message.setVisibility(View.GONE);
                                    mRecyclerDetails.setVisibility(View.VISIBLE);
                                } else {
                                    tv_message.setVisibility(View.VISIBLE);
                                    mRecyclerDetails.setVisibility(View.GONE);
                                    classdetailsAdapter.setNewData(dataList);
                                }
                            }else{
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
        });
    }

    /**
     * Most buttons only change the filter fields and their look. A request starts only from
     * tv_reset and tv_search.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            // Choosing a preset range drops any custom span and returns the custom button to its
            // placeholder text.
            case R.id.tv_seven:
                setBackground();
                mTvSeven.setTextColor(Color.parseColor("#ffffff"));
                mTvSeven.setBackgroundResource(R.drawable.shape_bg_604);
                trainDay = "7";
                selfDate = "";
                mTvDate.setText("自定义");
                break;
            case R.id.tv_month:
                setBackground();
                mTvMonth.setTextColor(Color.parseColor("#ffffff"));
                mTvMonth.setBackgroundResource(R.drawable.shape_bg_604);
                trainDay = "30";
                selfDate = "";
                mTvDate.setText("自定义");
                break;
            // The popup is anchored to the custom-date button and reports the span through
            // onSelect.
            case R.id.tv_date:
                mCalendarPopWindow.onShow(mTvDate);
                break;
            // Both month buttons share pvTime. The clicked view is passed to show, and
            // onTimeSelect switches on that view's id to decide which month it sets.
            case R.id.tv_plansmonth:
                pvTime.setTitleText("计划月份");
                pvTime.show(view);
                break;
            case R.id.tv_plansmonthend:
                // The end month cannot be picked until a start month exists; otherwise a prompt is
                // shown instead of the picker.
                if(mBeginMonth!=null){
                    pvTime.setTitleText("计划月份");
                    pvTime.show(view);
                } else {
                    AbToastUtil.showToast(mContext,"请先选择开始月份");
                }
                break;
            // Choosing all styles shows the campus row again but keeps the current campus choice.
            case R.id.tv_type_all:
                setBackground1();
                mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "";
                lin_school.setVisibility(View.VISIBLE);
                break;
            // The on-line style hides the campus row and clears the campus choice and its strip
            // index, and initData leaves campus out for this style anyway.
            case R.id.tv_type_on_line:
                setBackground1();
                mTvTypeOnLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOnLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "2";
                lin_school.setVisibility(View.GONE);
                campus = "";
                indexPosition = 0;
                break;
            case R.id.tv_type_off_line:
                setBackground1();
                mTvTypeOffLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOffLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "1";
                lin_school.setVisibility(View.VISIBLE);
                break;
            // One options picker serves three lists. Each opening sets the title, starts at index
            // 0 and installs the list to pick from; the clicked view tells onOptionsSelect which
            // field to fill.
            case R.id.tv_cbbm:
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
                // Uses the name list kept parallel to campusList, so the chosen index can be read
                // straight from campusList.
                pvOptions.setPicker(campusListstr);
                pvOptions.show(view);
                break;
            // Opening and closing the filter panel only changes its visibility.
            case R.id.searchView:
                lin_shaixuan.setVisibility(View.VISIBLE);
                break;
            case R.id.view:
            case R.id.cancel:
                lin_shaixuan.setVisibility(View.GONE);
                break;
            // Puts every filter back to its default first, then reloads from page one with those
            // defaults.
            case R.id.tv_reset:
                resetData();
                initData();
                break;
            // Counts the filters that differ from their defaults. For example, a chosen
            // department, the 30-day range and the off-line style count as 3.
            case R.id.tv_search:
                shaixuannum =0;
                if(!"请选择".equals(tv_cbbm.getText().toString())){
                    shaixuannum++;
                }
                if(!"请选择".equals(tv_traintype.getText().toString())){
                    shaixuannum++;
                }
                if(!"7".equals(trainDay)){
                    shaixuannum++;
                }
                // The month range counts once, and only when both months are set.
                if(!TextUtils.isEmpty(startMonth)&&!TextUtils.isEmpty(endMonth)){
                    shaixuannum++;
                }
                if(!TextUtils.isEmpty(trainStyle)){
                    shaixuannum++;
                }
                if(!TextUtils.isEmpty(campus)){
                    shaixuannum++;
                }
                tv_shaixiannum.setText(""+shaixuannum);
                // A zero count hides the badge rather than showing 0.
                if(shaixuannum==0){
                    tv_shaixiannum.setVisibility(View.GONE);
                }else{
                    tv_shaixiannum.setVisibility(View.VISIBLE);
                }
                // Reloads with the new filters, then closes the panel.
                initData();
                lin_shaixuan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**重置数据**/
    private void resetData() {
        shaixuannum = 0;
        tv_shaixiannum.setText(""+shaixuannum);
        tv_shaixiannum.setVisibility(View.GONE);
        setBackground();
        setBackground1();
        mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
        trainStyle = "";
        lin_school.setVisibility(View.VISIBLE);
        mTvSeven.setTextColor(Color.parseColor("#ffffff"));
        mTvSeven.setBackgroundResource(R.drawable.shape_bg_604);
        trainDay = "7";
        selfDate = "";
        mTvDate.setText("自定义");
        tv_cbbm.setText("请选择");
        tv_cbbm.setTextColor(Color.parseColor("#FF604A"));
        tv_cbbm.setBackgroundResource(R.drawable.shape_text_line604_bg);
        orgId = "";
        startMonth = "";
        endMonth = "";
        mBeginMonth =null;
        mEndMonth =null;
        tv_plansmonth.setText("请选择");
        tv_plansmonth.setTextColor(Color.parseColor("#FF604A"));
        tv_plansmonth.setBackgroundResource(R.drawable.shape_text_line604_bg);
        tv_plansmonthend.setText("请选择");
        tv_plansmonthend.setTextColor(Color.parseColor("#FF604A"));
        tv_plansmonthend.setBackgroundResource(R.drawable.shape_text_line604_bg);
        tv_traintype.setTextColor(Color.parseColor("#FF604A"));
        tv_traintype.setBackgroundResource(R.drawable.shape_text_line604_bg);
        tv_traintype.setText("请选择");
        category = "";
        // the campus list is empty when the previous request failed
        campus = campusList.isEmpty() ? "" : campusList.get(0).getId();
        indexPosition = 0;
        // Redraws the campus strip. The selection flags still mark the old choice until initData
        // rebuilds the list.
        trainSchoolAdapter.setNewData(campusList);
        tv_school.setText("全部");
    }

    /**
     * Gives all three time-range buttons the unselected look; callers then highlight the chosen
     * one.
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
     * Gives all three style buttons the unselected look before the chosen one is highlighted.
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
     * Year-and-month picker shared by both month fields and built in initTimePicker.
     */
    private TimePickerView pvTime;

    /**
     * Builds the month picker. Confirming calls returnData, which passes the date and the clicked
     * view to onTimeSelect; closing clears both months.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()){
                    case R.id.tv_plansmonth:
                        // When a full range already exists, a new start month is checked against
                        // the end month. Otherwise the start and end strings are both set to the
                        // picked month, which gives a one-month range.
                        if(mBeginMonth!=null&&mEndMonth!=null){
                            // Compares instants in milliseconds, so a start month later than the
                            // end month is refused and the fields are left unchanged.
                            if (date.getTime() > mEndMonth.getTime()) {
                                AbToastUtil.showToast(mContext,"开始月份应小于结束月份");
                                return;
                            }
                            tv_plansmonth.setText(getTime(date));
                            startMonth = getTime(date);
                            mBeginMonth =date;
                            tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                        }else{
                            tv_plansmonth.setText(getTime(date));
                            startMonth = getTime(date);
                            endMonth  = getTime(date);
                            mBeginMonth = date;
                            tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                    case R.id.tv_plansmonthend:
                        if(mBeginMonth!=null){
                            // An end month earlier than the start month is refused; the same month
                            // is allowed.
                            if(mBeginMonth.getTime()> date.getTime()){
                                AbToastUtil.showToast(mContext,"结束月份应大于开始月份");
                                return;
                            } else{
                                tv_plansmonthend.setText(getTime(date));
                                endMonth  = getTime(date);
                                mEndMonth = date;
                                tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                                tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                            }
                        }else{//没有开始月份则直接显示所选结束月份
                            tv_plansmonthend.setText(getTime(date));
                            endMonth  = getTime(date);
                            mEndMonth = date;
                            tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                    default:
                        break;
                }
            }
        }).setLayoutRes(R.layout.date_pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.train_dinnernum_sure);
                TextView tvClose = (TextView) v.findViewById(R.id.popuwindow_close);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the selection to onTimeSelect before the picker is
                        // dismissed.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close works as "clear": both month strings and Dates are erased and both
                        // buttons return to the placeholder look.
                        startMonth = "";
                        endMonth  = "";
                        mBeginMonth=null;
                        mEndMonth = null;
                        tv_plansmonth.setText("请选择");
                        tv_plansmonth.setTextColor(Color.parseColor("#FF604A"));
                        tv_plansmonth.setBackgroundResource(R.drawable.shape_text_line604_bg);
                        tv_plansmonthend.setText("请选择");
                        tv_plansmonthend.setTextColor(Color.parseColor("#FF604A"));
                        tv_plansmonthend.setBackgroundResource(R.drawable.shape_text_line604_bg);
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年","月","日","","","")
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

    private CalendarPopWindow mCalendarPopWindow;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Called by the calendar popup with the chosen span. It marks the custom button as selected
     * and sets trainDay to "-1" so requests add selfDate.
     */
    @Override
    public void onSelect(Date mBeginDate, Date mEndDate) {
        // Both ends are formatted as "yyyy-MM-dd" and joined with "至"; selfDate copies this exact
        // text.
        mTvDate.setText(TimeUtil.dateText(mBeginDate.getTime(), "yyyy-MM-dd")+"至"+TimeUtil.dateText(mEndDate.getTime(), "yyyy-MM-dd"));
        setBackground();
        mTvDate.setTextColor(Color.parseColor("#ffffff"));
        mTvDate.setBackgroundResource(R.drawable.shape_bg_604);
        trainDay = "-1";
        selfDate = mTvDate.getText().toString().trim();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, using the device's default locale and time zone.
        // It produces the month strings sent as startMonth and endMonth.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Returns a pseudo-random int from 0 to 99, since the nextInt bound is exclusive.
     */
    private int testRandom() {
        Set<Integer> integers = new HashSet<>();
        Random random = new Random();
        int number = random.nextInt(100);//此处可以根据项目需求修改随机数大小
        return number;
    }

    /**
     * Options picker shared by the department, category and campus fields. It is set up in
     * initPockerView and filled on each click.
     */
    private OptionsPickerView pvOptions;
    /**
     * The selection listener switches on the clicked view's id to decide which filter the chosen
     * index sets.
     */
    private void initPockerView() {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (v.getId()){
                    case R.id.tv_cbbm:
                        // The size check skips an empty list, as happens after a failed load.
                        if(deptList.size()>0){
                            tv_cbbm.setText(deptList.get(options1));
                            // "全部" maps to an empty id. Any other index is moved back by one into
                            // the response's dept list; for example, options1 2 reads
                            // getDeptList().get(1).
                            if("全部".equals(deptList.get(options1))){
                                orgId = "";
                            }else{
                                orgId = openClassDateBean.getData().getDeptList().get(options1-1).getID();
                            }
                            tv_cbbm.setTextColor(Color.parseColor("#ffffff"));
                            tv_cbbm.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                    case R.id.tv_traintype:
                        if(list.size()>0){
                            tv_traintype.setText(list.get(options1));
                            // Same offset as for departments, because list starts with the added
                            // "全部".
                            if("全部".equals(list.get(options1))){
                                category="";
                            }else{
                                category = openClassDateBean.getData().getPlanTypeList().get(options1-1).getValue();
                            }

                            tv_traintype.setTextColor(Color.parseColor("#ffffff"));
                            tv_traintype.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                    case R.id.tv_school:
                        // No offset is needed here, since campusList itself starts with the
                        // synthetic entry, which has an empty id.
                        if(campusList.size()>0){
                            tv_school.setText(campusList.get(options1).getName());
                            campus = campusList.get(options1).getId();
                            tv_school.setTextColor(Color.parseColor("#ffffff"));
                            tv_school.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                }
            }
        }).build();
    }
    /**
     * Paths of the app's private "database" and "webview" directories, filled in by clearcache.
     */
    String cachePath ="" , dbPath = "";
    /**
     * Turns off caching for both WebViews, clears their cache, history and form data, deletes the
     * two WebView database files, and then empties and removes the private "webview" directory.
     */
    private void clearcache() {
        // getDir creates the directory if it does not exist yet, so the isDirectory branch below
        // normally runs.
        dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
        cachePath = getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();

        mWebview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式为不缓存
        mWebview1.clearCache(true);
        mWebview1.clearHistory();

        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式为不缓存
        mWebview.clearCache(true);
        mWebview.clearHistory();


        Log.e("11111111111", "清理了网页缓存缓存");
        try {
            // deleteDatabase returns false rather than throwing when a database does not exist.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebview1.clearCache(true);
        mWebview1.clearHistory();
        mWebview1.clearFormData();

        mWebview.clearCache(true);
        mWebview.clearHistory();
        mWebview.clearFormData();
        if (null != cachePath) {
            // Deletes the files directly inside the directory and then tries to delete the
            // directory itself; File.delete does not remove a directory that still has entries.
            if (new File(cachePath).isDirectory()) {
                File[] flist = new File(cachePath).listFiles();
                // 删除目录下的文件
                for (File f : flist)
                    f.delete();
                // 删除目录本身
                new File(cachePath).delete();
            } else
                deleteFileByDirectory(new File(cachePath));
        }
    }

    /**
     * Deletes a single file, or a directory that is already empty, when the path exists; a null
     * argument is ignored.
     */
    private static void deleteFileByDirectory(File fileOrDirectory) {
        if (null != fileOrDirectory && fileOrDirectory.exists())
            fileOrDirectory.delete();
    }

}
