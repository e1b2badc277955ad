/*
 * Shows a training-plan completion dashboard for one year: completed and uncompleted counts and
 * rates, totals, a pie chart drawn by a local HTML page inside a WebView, and a detail list.
 * initView finds the views, builds the option and year pickers and fills the twelve month labels.
 * initData then posts the current filter fields to the statistics endpoint and repaints everything
 * from the reply. Each filter control writes its shared field (year, orgId, category,
 * traincategory, trainStyle or the month range) and calls initData again, so every request carries
 * the whole current filter set. The plan type, training category and department choices are
 * rebuilt from each reply, led by a 全部 entry that the picker callback turns into an empty filter.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.ClassOverdetailsAdapter;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassOverDateBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TrainClassOverActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView mGoback;
    private TextView mClassnum, mAllpeoplenum, tv_plansmonth;
    private SmartRefreshLayout mSmartRefresh;
    private TimePickerView pvTime;
    private List<String> listplantype;
    private List<String> listpeixuntype;
    /**
     * Month labels shown in the picker, 1月 through 12月; index i here matches index i in
     * listplanMonthint, so one picker index selects both.
     */
    private List<String> listplanMonth;
    /**
     * Two-digit month codes 01 to 12 that are sent to the server and compared as integers in the
     * month range checks.
     */
    private List<String> listplanMonthint;
    /**
     * Department names for the picker; index 0 is 全部 and index n matches getDeptList().get(n - 1)
     * of the last reply.
     */
    private List<String> deptList;
    private OptionsPickerView pvOptions;
    private TextView mTvPlansyear;
    private TextView mTvPlantype;
    private TextView mTvPeixuntype;
    private TextView mTvTypeAll;
    private TextView mTvTypeOnLine;
    private TextView mTvTypeOffLine;
    private WebView mWebview;
    private RecyclerView mRecyclerDetails;
    private String year = "2022";//选择年度
    private AbHttpUtil httpUtil;
    /**
     * Last parsed reply; the picker callback reads its lists to turn a chosen index into an id or
     * value, so it has to match the lists currently shown in the pickers.
     */
    private OpenClassOverDateBean openClassDateBean;
    private TextView tv_ywc;
    private TextView tv_ywcl;
    private TextView tv_wwc;
    private TextView tv_wwcl;
    /**
     * Pie slices as name/value maps, cleared on each request and handed to the chart page under
     * values.
     */
    private List<Map<String, Object>> listtitle;
    private ClassOverdetailsAdapter classOverdetailsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<OpenClassOverDateBean.DataDTO.AllDataListDTO> dataList;
    private String orgId = "";//承办部门id
    private String category = ""; //计划类型
    /**
     * endMonth and startMonth are the month codes sent as the range; initData sends them only when
     * both are non-empty.
     */
    private String endMonth;
    private String startMonth;
    private String traincategory = "";// 培训类型
    private String trainStyle = "";//培训方式，1线下,2线上
    private TextView tv_plansmonthend;
    private TextView tv_cbbm;
    /**
     * mBeginMonth and mEndMonth record what was picked in each month picker and drive the ordering
     * checks; picking a start alone sets endMonth but leaves mEndMonth empty.
     */
    private String mBeginMonth;
    private String mEndMonth;

    /**
     * Sets up the screen; initData relies on the httpUtil, adapter and lists created here.
     */
    @Override
    public void initView() {
        mContext = this;
        listplantype = new ArrayList<>();
        listpeixuntype = new ArrayList<>();
        listplanMonth = new ArrayList<>();
        listplanMonthint = new ArrayList<>();
        deptList = new ArrayList<>();
        dataList = new ArrayList<>();
        listtitle = new ArrayList<>();
        // Building the option picker before the views are found works because its callback only
        // touches them after a selection is made.
        initPockerView();
        mGoback = findViewById(R.id.goback);
        mClassnum = findViewById(R.id.classnum);
        mAllpeoplenum = findViewById(R.id.allpeoplenum);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        mTvPlansyear = findViewById(R.id.tv_plansyear);
        mTvPlantype = findViewById(R.id.tv_plantype);
        mTvPeixuntype = findViewById(R.id.tv_peixuntype);
        mTvTypeAll = findViewById(R.id.tv_type_all);
        tv_cbbm = findViewById(R.id.tv_cbbm);
        mTvTypeOnLine = findViewById(R.id.tv_type_on_line);
        mTvTypeOffLine = findViewById(R.id.tv_type_off_line);
        tv_ywc = findViewById(R.id.tv_ywc);
        tv_ywcl = findViewById(R.id.tv_ywcl);
        tv_wwc = findViewById(R.id.tv_wwc);
        tv_wwcl = findViewById(R.id.tv_wwcl);
        mWebview = findViewById(R.id.webview);
        tv_plansmonth = findViewById(R.id.tv_plansmonth);
        tv_plansmonthend = findViewById(R.id.tv_plansmonthend);
        // JavaScript must be on so the chart page can run and the later javascript: URL can call
        // createBarLineChart.
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口
        // Alerts raised by the chart page are cancelled and reported as handled, so no dialog is
        // shown.
        mWebview.setWebChromeClient(new WebChromeClient() { //处理alert弹窗事件
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }
        });
        mRecyclerDetails = findViewById(R.id.recycler_details);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter is bound to dataList itself, which is why initData clears and refills this
        // same list instead of replacing it.
        classOverdetailsAdapter = new ClassOverdetailsAdapter(R.layout.item_class_over_details, dataList);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(classOverdetailsAdapter);
        mTvPlantype.setOnClickListener(this);
        mTvPeixuntype.setOnClickListener(this);
        mTvPlansyear.setOnClickListener(this);
        mTvTypeAll.setOnClickListener(this);
        mTvTypeOnLine.setOnClickListener(this);
        mTvTypeOffLine.setOnClickListener(this);
        tv_plansmonth.setOnClickListener(this);
        tv_plansmonthend.setOnClickListener(this);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_cbbm.setOnClickListener(this);
        initTimePicker();
        //获取当前年
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat s = new SimpleDateFormat("yyyy");
        mTvPlansyear.setText(s.format(new Date(currentTimeMillis)));
        year = s.format(new Date(currentTimeMillis));
        // Fills both month lists by index: i = 0 gives 1月 and 01, i = 8 gives 9月 and 09, i = 9
        // gives 10月 and 10, so every code has two digits.
        for (int i = 0; i < 12; i++) {

            listplanMonth.add((i + 1) + "月");
            if (i < 9) {
                listplanMonthint.add("0" + (i + 1));
            } else {
                listplanMonthint.add((i + 1) + "");
            }
        }
        // The HTTP helper is fetched once and reused by every initData call.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
    }

    /**
     * Clears every list before posting so the screen never mixes rows, slices or picker choices
     * from an earlier filter set, then sends all current filter fields in one request.
     */
    @Override
    public void initData() {
        listtitle.clear();
        deptList.clear();
        dataList.clear();
        // Notifying now empties the visible list at once, before the reply arrives.
        classOverdetailsAdapter.notifyDataSetChanged();
        listpeixuntype.clear();
        listplantype.clear();

        httpUtil.setTimeout(20000);
        final AbRequestParams params = new AbRequestParams();
        params.put("year", year);
        params.put("orgId", orgId);
        params.put("category", category);
        params.put("traincategory", traincategory);
        params.put("trainStyle", trainStyle);
        // The month range goes out only when both ends are set, joined by 至: start 03 and end 06
        // give 03至06, and a start picked alone gives 03至03.
        if (!TextUtils.isEmpty(startMonth) && !TextUtils.isEmpty(endMonth)) {
            params.put("month", startMonth + "至" + endMonth);
        }
        httpUtil.post("https://app.example:17300/scTrainApiV3/statistics/getPlanCompleteDataList", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        // The loading dialog opened here is closed again in onFinish, whatever the
                        // outcome.
                        showDialog();
                    }

                    // 获取数据成功会调用这里
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        boolean onSucessResult = OnSucessParamTool.onSucessResult(mContext, content);
                        // The 全部 entries are added before the result checks, so after any
                        // onSuccess call each list holds at least that entry and index 0 always
                        // means no filter.
                        listpeixuntype.add("全部");
                        listplantype.add("全部");
                        deptList.add("全部");
                        if (!onSucessResult) {
                            return;
                        }
                        // A blank body stops here, leaving the pickers with only their 全部 entries
                        // and the chart and list empty.
                        if (StringHelper.toTrim(content).equals("")) return;
                        openClassDateBean = GsonUtils.fromJson(content, OpenClassOverDateBean.class);
                        if (openClassDateBean.isSuccess()) {//服务端结果
                            if (openClassDateBean.getData() != null) {//服务端返回的数据
                                tv_ywc.setText("已完成：" + openClassDateBean.getData().getIsComplete());
                                tv_wwc.setText("未完成：" + openClassDateBean.getData().getNoComplete());
                                tv_ywcl.setText("完成率：" + openClassDateBean.getData().getIsPercent());
                                tv_wwcl.setText("未完成率：" + openClassDateBean.getData().getNoPercent());
                                mClassnum.setText("" + openClassDateBean.getData().getAllClassCount());
                                mAllpeoplenum.setText(openClassDateBean.getData().getAllPeopleDayNumCount() + "");
                                // Server names are appended after 全部, so picker index n maps to
                                // getPlanTypeList().get(n - 1); the picker callback depends on
                                // this one-place offset, and the same holds for the category and
                                // department lists below.
                                if (openClassDateBean.getData().getPlanTypeList() != null && openClassDateBean.getData().getPlanTypeList().size() > 0) {
                                    for (int i = 0; i < openClassDateBean.getData().getPlanTypeList().size(); i++) {
                                        listplantype.add(openClassDateBean.getData().getPlanTypeList().get(i).getName());
                                    }
                                }
                                if (openClassDateBean.getData().getTraincategoryList() != null && openClassDateBean.getData().getTraincategoryList().size() > 0) {
                                    for (int i = 0; i < openClassDateBean.getData().getTraincategoryList().size(); i++) {
                                        listpeixuntype.add(openClassDateBean.getData().getTraincategoryList().get(i).getName());
                                    }
                                }
                                if (openClassDateBean.getData().getDeptList() != null && openClassDateBean.getData().getDeptList().size() > 0) {
                                    for (int i = 0; i < openClassDateBean.getData().getDeptList().size(); i++) {
                                        deptList.add(openClassDateBean.getData().getDeptList().get(i).getNAME());
                                    }
                                }
                                // Each pie entry becomes a map with value and name keys, the shape
                                // handed to the chart page.
                                if (openClassDateBean.getData().getPieList() != null && openClassDateBean.getData().getPieList().size() > 0) {
                                    for (int i = 0; i < openClassDateBean.getData().getPieList().size(); i++) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("value", openClassDateBean.getData().getPieList().get(i).getValue());
                                        map.put("name", openClassDateBean.getData().getPieList().get(i).getName());
                                        listtitle.add(map);
                                    }

                                }
                                // The chart call receives this object as JSON, with the slices
                                // array under the values key.
                                Map<String, Object> chartData = new HashMap<>();
                                chartData.clear();
                                chartData.put("values", listtitle);
                                // The chart page is reloaded on each reply; the chart function is
                                // called from onPageFinished so the page's script is loaded first,
                                // and the new client captures this reply's chartData.
                                mWebview.loadUrl("file:///android_asset/echart/achievements_piechart1.html");
                                mWebview.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        mWebview.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(chartData) + ");");

                                    }
                                });
                                // setNewData is given the same list the adapter already holds, now
                                // refilled with this reply's rows.
                                if (openClassDateBean.getData().getAllDataList() != null && openClassDateBean.getData().getAllDataList().size() > 0) {
                                    dataList.addAll(openClassDateBean.getData().getAllDataList());
                                    classOverdetailsAdapter.setNewData(dataList);
                                }
                            } else {//服务端返回的数据
                                // A successful reply without data ends load-more with no further
                                // pages.
                                mSmartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {//服务端结果
                            // A reply flagged unsuccessful shows the server's error text and
                            // leaves the cleared views empty.
                            AbToastUtil.showToast(mContext, openClassDateBean.getError());
                        }
                    }

                    // 失败，调用
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Transport failures show the exception message; the type, category and
                        // department lists stay empty, so selections in those pickers change
                        // nothing until a later request succeeds.
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the dialog and both refresh indicators
                        // are always released.
                        dissDialog();
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * One picker instance serves all five option controls; onClick passes the tapped view to
     * show(), it comes back here as v, and its id chooses which filter to update.
     */
    private void initPockerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (v.getId()) {
                    case R.id.tv_plantype://计划类型
                        if (listplantype.size() > 0) {
                            mTvPlantype.setText(listplantype.get(options1));
                            // 全部 clears the filter; any other index n is shifted by one to reach
                            // the server entry behind it, e.g. index 2 reads
                            // getPlanTypeList().get(1).getValue().
                            if ("全部".equals(listplantype.get(options1)))
                                category = "";
                            else
                                category = openClassDateBean.getData().getPlanTypeList().get(options1 - 1).getValue();
                            // The filled white-on-color style marks the control as an active
                            // filter.
                            mTvPlantype.setTextColor(Color.parseColor("#ffffff"));
                            mTvPlantype.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_peixuntype://培训类别

                        if (listpeixuntype.size() > 0) {
                            mTvPeixuntype.setText(listpeixuntype.get(options1));
                            if ("全部".equals(listpeixuntype.get(options1)))
                                traincategory = "";
                            else
                                traincategory = openClassDateBean.getData().getTraincategoryList().get(options1 - 1).getValue();
                            initData();
                            mTvPeixuntype.setTextColor(Color.parseColor("#ffffff"));
                            mTvPeixuntype.setBackgroundResource(R.drawable.shape_bg_604);
                        }
                        break;
                    case R.id.tv_plansmonth:

                        // With both ends already picked, a start later than the end is rejected:
                        // end 05 and a picked 07 show a toast and keep the old range, with no
                        // request.
                        if (!TextUtils.isEmpty(mBeginMonth) && !TextUtils.isEmpty(mEndMonth)) {
                            // parseInt turns the two-digit code into a number, so 07 compares as
                            // 7.
                            if (Integer.parseInt(listplanMonthint.get(options1)) > Integer.parseInt(mEndMonth)) {
                                AbToastUtil.showToast(mContext, "开始月份应小于结束月份");
                                return;
                            }
                            tv_plansmonth.setText(listplanMonth.get(options1));
                            startMonth = listplanMonthint.get(options1);
                            mBeginMonth = listplanMonthint.get(options1);
                            tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        } else {
                            // Without a picked end, the start also becomes the end, so the request
                            // asks for that single month until an end is chosen.
                            tv_plansmonth.setText(listplanMonth.get(options1));
                            startMonth = listplanMonthint.get(options1);
                            endMonth = listplanMonthint.get(options1);
                            mBeginMonth = listplanMonthint.get(options1);
                            tv_plansmonth.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonth.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_plansmonthend:
                        // Taken once a start exists; an end earlier than the start is rejected,
                        // e.g. start 06 and end 04 show a toast and change nothing. Equal months
                        // pass.
                        if (!TextUtils.isEmpty(mBeginMonth)) {
                            if (Integer.parseInt(mBeginMonth) > Integer.parseInt(listplanMonthint.get(options1))) {
                                AbToastUtil.showToast(mContext, "结束月份应大于开始月份");
                                return;
                            }
                            tv_plansmonthend.setText(listplanMonth.get(options1));
                            endMonth = listplanMonthint.get(options1);
                            mEndMonth = listplanMonthint.get(options1);
                            tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        } else {
                            tv_plansmonthend.setText(listplanMonth.get(options1));
                            endMonth = listplanMonthint.get(options1);
                            mEndMonth = listplanMonthint.get(options1);
                            tv_plansmonthend.setTextColor(Color.parseColor("#ffffff"));
                            tv_plansmonthend.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                    case R.id.tv_cbbm:
                        // Departments map to their ID, not to the value field used by the plan
                        // type and category lists.
                        if (deptList.size() > 0) {
                            tv_cbbm.setText(deptList.get(options1));
                            if ("全部".equals(deptList.get(options1)))
                                orgId = "";
                            else {
                                // Same one-place offset: index n reads getDeptList().get(n -
                                // 1).getID().
                                orgId = openClassDateBean.getData().getDeptList().get(options1 - 1).getID();
                            }
                            tv_cbbm.setTextColor(Color.parseColor("#ffffff"));
                            tv_cbbm.setBackgroundResource(R.drawable.shape_bg_604);
                            initData();
                        }
                        break;
                }
            }
        }).build();
    }

    /**
     * Picker controls reset the wheel to the first row and load their list before showing; the
     * three style buttons change trainStyle right away and refetch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_plansyear:
                pvTime.setTitleText("选择年度");
                pvTime.show(v);
                break;
            case R.id.tv_plantype:
                pvOptions.setTitleText("计划类别");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listplantype);
                pvOptions.show(v);
                break;
            case R.id.tv_peixuntype:
                pvOptions.setTitleText("培训类别");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listpeixuntype);
                pvOptions.show(v);
                break;
            case R.id.tv_plansmonth:
                pvOptions.setTitleText("选择开始月份");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listplanMonth);
                pvOptions.show(v);
                break;
            case R.id.tv_plansmonthend:
                // The end picker stays closed until a start month exists, which keeps the
                // callback's range checks meaningful.
                if (TextUtils.isEmpty(mBeginMonth)) {
                    AbToastUtil.showToast(mContext, "请先选择开始月份");
                    return;
                }
                pvOptions.setTitleText("选择结束月份");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listplanMonth);
                pvOptions.show(v);
                break;
            // An empty trainStyle sends no style filter; the 2 and 1 below follow the field's
            // online and offline codes.
            case R.id.tv_type_all:
                setBackground1();
                mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "";
                initData();
                break;
            case R.id.tv_type_on_line:
                setBackground1();
                mTvTypeOnLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOnLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "2";
                initData();
                break;
            case R.id.tv_type_off_line:
                setBackground1();
                mTvTypeOffLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOffLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "1";
                initData();
                break;
            case R.id.tv_cbbm:
                pvOptions.setTitleText("承办部门");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(deptList);
                pvOptions.show(v);
                break;
        }
    }


    /**
     * Returns all three style buttons to the outlined, unselected look so that only the one the
     * caller then fills appears selected.
     */
    private void setBackground1() {
        mTvTypeAll.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOnLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOnLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOffLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOffLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }

    private int testRandom() {
        new HashSet<>();
        // Returns a pseudo-random int from 0 to 99.
        return new Random().nextInt(100);
    }

    /**
     * Builds a year-only picker (the type array shows just the first column) on a custom layout;
     * its confirm button delivers the year and its close icon dismisses without changing anything.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The label and the request year come from the same yyyy text, so they stay in
                // step.
                mTvPlansyear.setText(getTime(date));
                year = getTime(date);
                initData();
            }
        })
                .setLayoutRes(R.layout.date_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.train_dinnernum_sure);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.popuwindow_close);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current year to onTimeSelect, which
                                // updates the year and refetches; dismiss then hides the picker.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without confirming keeps the previous year and sends no
                                // request.
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})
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

    //根据模板生成时间字符串
    private String getTime(Date date) {
        // Only the four-digit year is kept; month and day of the picked date are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_over;
    }
}
