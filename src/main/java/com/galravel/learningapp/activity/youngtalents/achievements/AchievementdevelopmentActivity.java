/*
 * Shows development statistics as a screen with cascading filter bars, a paged company or post
 * list and two charts drawn in WebViews. loadDate posts the four level ids and entryType to one of
 * two statistics endpoints, picked by the intent's type extra, and its success callback refills
 * the bars, lists and charts. The flag fields decide which filter bars a response rebuilds:
 * selecting a higher level sets the lower levels' flags and resets their ids to "0" before
 * reloading. The radio buttons choose the company or post list, and num marks the start of the
 * next ten-item page, advanced by footer loads.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.DevelopItemAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.DevelopPostAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.DevelopcompanyCaree;
import com.galravel.learningapp.activity.youngtalents.bean.development.DevelopmentBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.DeveloppostCaree;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;
import com.galravel.learningapp.activity.youngtalents.widget.BenchmarkingHorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DevelopmentHorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationgreybacBar;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationwhitebacBar;
import com.galravel.learningapp.activity.youngtalents.widget.TypeHorizontalNavigationBar;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Handles second-level bar selections through its own select method and paging through the
 * footer-load callback; the first, third, fourth and entry-type bars get anonymous listeners
 * instead.
 */
public class AchievementdevelopmentActivity extends Activity implements
        View.OnClickListener,
        HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * 再来一个水平滚动条
     */
    private BenchmarkingHorizontalNavigationBar myScrollViewone;
    /**
     * 水平滚动condition
     */
    private DevelopmentHorizontalNavigationBar mHorizontalScrollView, mScrollViewthree, mScrollViewfour;
    /**
     * Rebuild flags: flagone, flag, flagthree and flagfour let the next response refill the first,
     * second, third and fourth bars. Each flag is cleared once its bar is built, so a reload
     * caused by a selection leaves that bar and the bars above it as they are.
     */
    private boolean flagfour, flagthree, flag, flagone;
    private Context mContext;
    /**
     * Id of the selected item at each level. "0" is the starting value and the value a level is
     * reset to when a level above it changes; the prepended "全部" entries carry an empty id.
     */
    private String firstId, secondId, thirdId, fourId;
    /**
     * Index of the item chosen in the five-label bar built by inisujectview, sent as the entryType
     * parameter; starts at 0, the first label.
     */
    private int entryType;
    /**
     * Start index into listcompany or listpost of the next page that initAdapter appends. It moves
     * in steps of 10 and returns to 0 on each successful response and on each radio button click.
     */
    private int num;
    private AbHttpUtil mAbHttpUtil;
    private RadioButton rbnleft, rbnright;
    /**
     * Labels for the entry-type bar, added once in inisujectview.
     */
    private ArrayList<String> dataList = new ArrayList<String>();
    private TypeHorizontalNavigationBar mysujectHorizontalScrollView;
    private AbPullToRefreshView refreshView;
    private ExpansionListView listView;
    private ArrayList<Developsecondtitle> listsecond = new ArrayList<Developsecondtitle>();
    private ArrayList<Developsecondtitle> listfour = new ArrayList<Developsecondtitle>();
    private ArrayList<Developsecondtitle> listthree = new ArrayList<Developsecondtitle>();
    private ArrayList<Developsecondtitle> listfirst = new ArrayList<Developsecondtitle>();
    /**
     * Full company list from the last response. listcompanysee holds the prefix shown so far and
     * is the list the company adapter was built on, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<DevelopcompanyCaree> listcompany = new ArrayList<DevelopcompanyCaree>();
    private ArrayList<DevelopcompanyCaree> listcompanysee = new ArrayList<DevelopcompanyCaree>();
    /**
     * Same pairing for posts: listpost is the full list, and listpostsee is the shown prefix that
     * backs postadapter.
     */
    private ArrayList<DeveloppostCaree> listpost = new ArrayList<DeveloppostCaree>();
    private ArrayList<DeveloppostCaree> listpostsee = new ArrayList<DeveloppostCaree>();
    private DevelopItemAdapter adapter;
    private DevelopPostAdapter postadapter;
    /**
     * Intent extra. "1" selects the first statistics endpoint and any other value selects the
     * second; "2" also hides ll_layout and turns off load-more.
     */
    private String type;
    WebView webView;
    TextView title;
    TextView tvaverage;
    TextView tvuncondition, tvwebview;
    RelativeLayout rlunwebviewcondition;
    RelativeLayout rlwebview;
    private Context context;
    /**
     * Progress dialog, shown in onStart of each request and dismissed in onFinish or onFailure.
     */
    private CustomDialog dialog;
    LinearLayout llview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_development);
        // initView must run before loadDate because it sets type, the ids, the flags and the
        // dialog that loadDate and its callbacks read.
        initView();
        loadDate();

    }

    /**
     * Sends one request built from the current filter state. Every selection listener ends here,
     * so a response both refreshes the data and rebuilds any bar whose flag is set.
     */
    private void loadDate() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        // The 120000 ms (two-minute) timeout is applied to the shared instance before each post.
        mAbHttpUtil.setTimeout(120000);
        Map<String, Object> params = new HashMap<>();
        params.put("firstId", firstId);
        params.put("secondId", secondId);
        params.put("thirdId", thirdId);
        params.put("fourId", fourId);
        params.put("entryType", entryType);
        // Copies each value into the request parameters by its runtime type. The ids are Strings
        // and entryType is an autoboxed Integer, so the File branch is not reached by the values
        // put here. A null id matches no branch and is left out.
        AbRequestParams abRequestParams = new AbRequestParams(true);
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            if (entry.getValue() instanceof String) {
                abRequestParams.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                abRequestParams.put(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                abRequestParams.put(entry.getKey(), (File) entry.getValue());
            }
        }
        String url;
        // The intent must carry a type extra, because equals is called on type directly.
        if (type.equals("1")) {
            url = "https://api.example:17200/ytApi/statisticsCaree/careeStatistics";
        } else {
            url = "https://api.example:17200/ytApi/statisticsCaree/outCareeStatistics";
        }
        mAbHttpUtil.post(url, abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool checks the raw content first; the JSON is parsed only when it
                // returns true.
                boolean result = OnSucessParamTool
                        .onSucessResult(context,
                                content);
                if (result) {
                    DevelopmentBean development = GsonUtils.fromJson(content,
                            DevelopmentBean.class);
                    // Each successful response restarts paging at the first ten items of both
                    // lists.
                    num = 0;
                    if (development != null) {
                        if (development.isSuccess()) {
                            if (development.getData() != null) {
                                // The first bar is built once. flagone starts true in initView and
                                // nothing here sets it again, so later responses ignore
                                // getFirstList.
                                if (development.getData().getFirstList() != null && flagone) {
                                    listfirst.clear();
                                    listfirst.addAll(development.getData().getFirstList());
                                    intviewone(listfirst);
                                    flagone = false;
                                }
                                // The second bar is rebuilt only after initView or a first-level
                                // selection sets flag. A "全部" entry with an empty id goes at index
                                // 0, so bar positions map straight onto listsecond.
                                if (development.getData().getSecondList() != null && flag) {
                                    listsecond.clear();
                                    Developsecondtitle all = new Developsecondtitle();
                                    all.setId("");
                                    all.setName("全部");
                                    listsecond.add(all);
                                    listsecond.addAll(development.getData().getSecondList());
                                    intviewsecond(listsecond);
                                    flag = false;
                                }
                                // A null third list hides that bar and resets thirdId to "0" so
                                // the next request does not carry a stale third-level filter. A
                                // present list shows the bar again but rebuilds its items only
                                // when flagthree is set.
                                if (development.getData().getThreeList() != null) {
                                    mScrollViewthree.setVisibility(View.VISIBLE);
                                    if (flagthree) {
                                        listthree.clear();
                                        Developsecondtitle alls = new Developsecondtitle();
                                        alls.setId("");
                                        alls.setName("全部");
                                        listthree.add(alls);
                                        listthree.addAll(development.getData().getThreeList());
                                        intviewthree(listthree);
                                        flagthree = false;
                                    }
                                } else {
                                    thirdId = "0";
                                    mScrollViewthree.setVisibility(View.GONE);
                                }
                                // Same rule for the fourth level, using fourId and flagfour.
                                if (development.getData().getFourList() != null) {
                                    mScrollViewfour.setVisibility(View.VISIBLE);
                                    if (flagfour) {
                                        listfour.clear();
                                        Developsecondtitle alls = new Developsecondtitle();
                                        alls.setId("");
                                        alls.setName("全部");
                                        listfour.add(alls);
                                        listfour.addAll(development.getData().getFourList());
                                        intviewfour(listfour);
                                        flagfour = false;
                                    }
                                } else {
                                    fourId = "0";
                                    mScrollViewfour.setVisibility(View.GONE);
                                }
                                // Replacing listcompany empties the shown prefix. initAdapter
                                // refills it from num 0 only while the company radio is checked;
                                // otherwise the list waits until that radio is clicked.
                                if (development.getData().getCompanyCareeList() != null) {
                                    listcompany.clear();
                                    listcompany.addAll(development.getData().getCompanyCareeList());
                                    listcompanysee.clear();
                                    if (rbnleft.isChecked()) {
                                        initAdapter();
                                    }
                                }
                                // Mirror of the company case for posts, refilled at once only when
                                // the post radio is checked.
                                if (development.getData().getPostCareeList() != null) {
                                    listpost.clear();
                                    listpost.addAll(development.getData().getPostCareeList());
                                    listpostsee.clear();
                                    if (!rbnleft.isChecked()) {
                                        initAdapter();
                                    }
                                }
                                // A histogram with null data shows its noData text in the
                                // rl_webview overlay instead of the chart. Otherwise the overlay
                                // is hidden and the pie chart page is loaded.
                                if (development.getData().getHistogramMap() != null) {
                                    title.setText(development.getData().getHistogramMap().getName());
                                    if (development.getData().getHistogramMap().getData() == null) {
                                        rlwebview.setVisibility(View.VISIBLE);
                                        tvwebview.setText(development.getData().getHistogramMap().getNoData());
                                    } else {
                                        rlwebview.setVisibility(View.GONE);
                                        intCharts(development);
                                    }
                                }
                                // The average chart is keyed on getTitle rather than on its
                                // scores: a null title shows the noData text, otherwise a fresh
                                // WebView is built in llview.
                                if (development.getData().getZhuhisgogramMap() != null) {
                                    tvaverage.setText(development.getData().getZhuhisgogramMap().getName());
                                    if (development.getData().getZhuhisgogramMap().getTitle() == null) {
                                        rlunwebviewcondition.setVisibility(View.VISIBLE);
                                        tvuncondition.setText(development.getData().getZhuhisgogramMap().getNoData());
                                    } else {
                                        rlunwebviewcondition.setVisibility(View.GONE);
                                        intAverageCharts(development.getData().getZhuhisgogramMap());
                                    }
                                }
                            }
                        } else {
                            development.getError();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Replaces the WebView in llview with a new one on each call, then sizes it from the number of
     * scores and hands the scores and title to the chart page.
     */
    private void intAverageCharts(ScoreBean.ScoreitemBean scoreitemBean) {
        // The old child is read before removal because removeAllViewsInLayout drops it from
        // llview; destroy is called only after it is out of the layout.
        View oldView = llview.getChildCount() > 0 ? llview.getChildAt(0) : null;
        llview.removeAllViewsInLayout();
        if (oldView instanceof WebView) {
            ((WebView) oldView).destroy();
        }
        final WebView webViewaverage = new WebView(this);
        webViewaverage.getSettings().setAllowFileAccess(true);
        webViewaverage.getSettings().setJavaScriptEnabled(true);
        webViewaverage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript alerts from the page become toasts. Cancelling the JsResult and returning
        // true stops the WebView from showing its own dialog.
        webViewaverage.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                AbToastUtil.showToast(getBaseContext(), message);
                result.cancel();
                return true;
            }
        });
        int size = scoreitemBean.getScore().size();
        // Height grows with the score count at 60 px per score plus 40; for example, 5 scores give
        // 5 × 60 + 40 = 340 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size * 60 + 40);
        llview.addView(webViewaverage, layoutParams);
        final Map<String, Object> map = new HashMap<String, Object>();
        map.clear();
        map.put("values", scoreitemBean.getScore());//成绩
        map.put("title", scoreitemBean.getTitle());//标题
        // The chart call is made in onPageFinished, after the asset page has loaded, as a
        // javascript: URL carrying the map serialised to JSON by GsonUtils.
        webViewaverage
                .loadUrl("file:///android_asset/echart/achievements_histogram.html");

        // 设置WebView事件监听
        webViewaverage.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // For example, a map holding values and title becomes
                // javascript:createBarLineChart({"values":[...],"title":...}); with the key order
                // set by the HashMap.
                webViewaverage.loadUrl("javascript:createBarLineChart("
                        + GsonUtils.toJson(map) + ");");
            }
        });
    }

    /**
     * Reuses the layout's single webview for the histogram, setting its settings and clients again
     * on each call and reloading the pie chart asset. Alerts from this page are cancelled without
     * showing any message.
     */
    private void intCharts(DevelopmentBean development) {

        webView.getSettings().setAllowFileAccess(true);// 设置WEbView支持访问本地文件
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                result.cancel();
                return true;
            }
        });
        final Map<String, Object> map = new HashMap<String, Object>();
        map.clear();
        // Only the histogram data is passed, under "values"; this chart gets no title entry.
        map.put("values", development.getData().getHistogramMap().getData());
        webView.loadUrl("file:///android_asset/echart/achievements_piechart.html");

        // 设置WebView事件监听
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:createBarLineChart("
                        + GsonUtils.toJson(map) + ");");
            }
        });
    }


    /**
     * 实例化适配器.
     */
    private void initAdapter() {
        // Appends items num through num+9 of the active full list to its shown list, clamped to
        // the list size. For example, with 23 companies and num 20, count becomes min(30, 23) = 23
        // and items 20 to 22 are added.
        if (rbnleft.isChecked()) {
            int count = num + 10;
            if (count >= listcompany.size()) {
                count = listcompany.size();
            }
            for (int i = num; i < count; i++) {
                listcompanysee.add(listcompany.get(i));
            }
            // Each adapter is created once around its shown list and then reused; setAdapter is
            // called again after every append.
            if (adapter == null) {
                adapter = new DevelopItemAdapter(getBaseContext(),
                        R.layout.qnyc_development_item,
                        new int[]{R.id.tv_companyname, R.id.tv_num, R.id.itemlistView, R.id.view},
                        listcompanysee);
            }
            listView.setAdapter(adapter);
        } else {
            int count = num + 10;
            if (count >= listpost.size()) {
                count = listpost.size();
            }
            for (int i = num; i < count; i++) {
                listpostsee.add(listpost.get(i));
            }
            if (postadapter == null) {
                postadapter = new DevelopPostAdapter(getBaseContext(),
                        R.layout.qnyc_development_item,
                        new int[]{R.id.tv_companyname, R.id.tv_num, R.id.itemlistView, R.id.view},
                        listpostsee);
            }
            listView.setAdapter(postadapter);
        }
    }

    /**
     * Fills the first bar and registers a listener. On selection it stores firstId, resets the
     * lower ids to "0", sets the lower bars' flags so the reply rebuilds them, and reloads.
     */
    private void intviewone(ArrayList<Developsecondtitle> firstLevelTitles) {
        myScrollViewone.clearDisappearingChildren();
        myScrollViewone.setItems(firstLevelTitles);
        myScrollViewone
                .addOnHorizontalNavigationSelectListener(new HorizontalNavigationwhitebacBar.OnHorizontalNavigationSelectListener() {

                    @Override
                    public void select(int position) {

                        // position indexes listfirst directly because the bar was filled from that
                        // same list and, unlike the lower levels, has no "全部" entry.
                        firstId = listfirst.get(position).getId();
                        flag = true;
                        flagthree = true;
                        flagfour = true;
                        secondId = "0";
                        thirdId = "0";
                        fourId = "0";
                        loadDate();
                    }
                });
        myScrollViewone.setCurrentChannelItem(0);
    }

    private void intviewsecond(ArrayList<Developsecondtitle> lists) {
        mHorizontalScrollView.clearDisappearingChildren();
        mHorizontalScrollView.setItems(lists);
        // Second-bar selections arrive at this activity's own select method.
        mHorizontalScrollView
                .addOnHorizontalNavigationSelectListener(AchievementdevelopmentActivity.this);
        mHorizontalScrollView.setCurrentChannelItem(0);
    }

    private void intviewthree(ArrayList<Developsecondtitle> listthire) {
        mScrollViewthree.clearDisappearingChildren();
        mScrollViewthree.setItems(listthire);
        mScrollViewthree
                .addOnHorizontalNavigationSelectListener(new HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener() {

                    @Override
                    public void select(int position) {
                        // Position 0 is the prepended "全部" entry, so choosing it sends an empty
                        // thirdId.
                        thirdId = listthree.get(position).getId();
                        flagfour = true;
                        fourId = "0";
                        loadDate();
                    }
                });
        mScrollViewthree.setCurrentChannelItem(0);
    }

    private void intviewfour(ArrayList<Developsecondtitle> fourthLevelTitles) {
        mScrollViewfour.clearDisappearingChildren();
        mScrollViewfour.setItems(fourthLevelTitles);
        mScrollViewfour
                .addOnHorizontalNavigationSelectListener(new HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener() {

                    @Override
                    public void select(int position) {

                        // Choosing the fourth level changes only fourId; no flag is set, so no bar
                        // is rebuilt by the reply.
                        fourId = listfour.get(position).getId();
                        loadDate();
                    }
                });
        mScrollViewfour.setCurrentChannelItem(0);
    }

    @Override
    public void select(int position) {
        // A second-level choice resets the third and fourth ids and flags but leaves flag false,
        // so the second bar keeps its items across the reload.
        secondId = listsecond.get(position).getId();
        thirdId = "0";
        fourId = "0";
        flagthree = true;
        flagfour = true;
        loadDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching lists restarts paging: num goes to 0 and the shown list is emptied before
            // initAdapter refills its first ten from the full list kept from the last response.
            case R.id.radio_left:
                num = 0;
                listcompanysee.clear();
                initAdapter();
                break;
            case R.id.radio_right:
                num = 0;
                listpostsee.clear();
                initAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Sets every field that loadDate reads. All ids start at "0" and all four flags start true, so
     * the first response builds every bar.
     */
    private void initView() {
        mContext = this;
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_name)).setText(title);
        context = this;
        type = getIntent().getStringExtra("type");
        num = 0;
        flagone = true;
        flag = true;
        flagthree = true;
        flagfour = true;
        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        refreshView.setOnFooterLoadListener(this);
        // Only footer load-more is used; pull-down refresh is turned off.
        refreshView.setPullRefreshEnable(false);
        dialog = new CustomDialog(this, R.style.CustomDialog);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHorizontalScrollView = (DevelopmentHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollViewsuject);
        mScrollViewthree = (DevelopmentHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollViewthree);
        mScrollViewfour = (DevelopmentHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollViewfour);
        mysujectHorizontalScrollView = (TypeHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollView);
        myScrollViewone = (BenchmarkingHorizontalNavigationBar) findViewById(R.id.myScrollViewone);
        tvaverage = (TextView) findViewById(R.id.tv_titlecondition);
        tvuncondition = (TextView) findViewById(R.id.tv_uncondition);
        llview = (LinearLayout) findViewById(R.id.ll_view);
        LinearLayout ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        firstId = "0";
        secondId = "0";
        thirdId = "0";
        fourId = "0";
        entryType = 0;
        inisujectview();
        listView = (ExpansionListView) findViewById(R.id.listView);
        rbnleft = (RadioButton) findViewById(R.id.radio_left);
        rbnleft.setOnClickListener(this);
        // Checking the company radio here makes the company list the one the first response fills.
        rbnleft.setChecked(true);
        findViewById(R.id.radio_right).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        this.title = (TextView) findViewById(R.id.tv_title);
        tvwebview = (TextView) findViewById(R.id.tv_webview);
        rlwebview = (RelativeLayout) findViewById(R.id.rl_webview);
        rlunwebviewcondition = (RelativeLayout) findViewById(R.id.rl_unwebviewcondition);
        // For type "2", the ll_layout block is hidden and footer paging is disabled.
        if (type.equals("2")) {
            ll_layout.setVisibility(View.GONE);
            refreshView.setLoadMoreEnable(false);

        } else {
            ll_layout.setVisibility(View.VISIBLE);
            refreshView.setLoadMoreEnable(true);
        }
    }

    /**
     * The index of the chosen label is sent as entryType, so label order matters: position 0,
     * "全部", equals the initial entryType of 0.
     */
    private void inisujectview() {
        mysujectHorizontalScrollView.clearDisappearingChildren();
        dataList.add("全部");
        dataList.add("按育雏");
        dataList.add("按丰羽");
        dataList.add("按振翅");
        dataList.add("按翱翔");
        mysujectHorizontalScrollView.setItems(dataList);
        mysujectHorizontalScrollView.setCurrentChannelItem(0);
        mysujectHorizontalScrollView
                .addOnHorizontalNavigationSelectListener(new HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener() {
                    @Override
                    public void select(int position) {
                        entryType = position;
                        loadDate();

                    }
                });
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if (rbnleft.isChecked()) {
            if (num + 10 >= listcompany.size()) {
                AbToastUtil.showToast(this, "没有更多了");
                refreshView.onFooterLoadFinish();
            } else {
                num = num + 10;
                initAdapter();
                refreshView.onFooterLoadFinish();
            }
        } else {
            if (num + 10 >= listpost.size()) {
                AbToastUtil.showToast(this, "没有更多了");
                refreshView.onFooterLoadFinish();
            } else {
                num = num + 10;
                initAdapter();
                refreshView.onFooterLoadFinish();
            }
        }
    }
}
