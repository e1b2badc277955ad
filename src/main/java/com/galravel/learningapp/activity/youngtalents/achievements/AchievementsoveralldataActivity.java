/*
 * Shows fill-in statistics charts, each drawn by a local HTML asset inside a WebView. The intent
 * extras choose the scope, and onCreate requests data for firstId "0". doSuccess updates each
 * section on its own: an average bar chart, a whole-staff bar chart and two pie charts, each
 * swapped for a no-data panel when its payload lacks a title or data. Only the first response
 * builds a category tab bar. Selecting a tab stores that category's id in firstId and calls
 * loadDate again. Chart data reaches each page through a createBarLineChart JavaScript call once
 * the page has loaded.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.SoveralldataItemAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementSoveralldataBean;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.DevelopPieBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.BenchmarkingHorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationwhitebacBar;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作绩效——填报数据统计
 */
public class AchievementsoveralldataActivity extends FragmentActivity implements IBaseHttpService {
    private Context mContext;
    private CustomDialog dialog;

    /**
     * rl_unwebview* panels are the no-data views shown in place of each chart. llview and llwho
     * hold the bar chart WebViews that are created at run time.
     */
    private RelativeLayout rlwebview, rlwhole;
    private TextView tvtilename, tvpernum, tvcount, tvaverage, tvwhloe, tvCount, tvPernum, tvcondition;
    private WebView webViewpernum, webViewcount;
    private BenchmarkingHorizontalNavigationBar myHorizontalScrollView;

    private List<ScoreBean.ScoreitemBean> scoreList = new ArrayList<>();
    /**
     * Tab items in display order: index 0 is the added "全部" entry with an empty id, and index i+1
     * is the server's i-th first-level item. The tab listener reads ids from this list by index.
     */
    private ArrayList<Developsecondtitle> listfrist = new ArrayList<>(); //一级标题列表
    LinearLayout llview, llwho;
    private LinearLayout llwhole;
    RelativeLayout rlunwebviewpernum, rlunwebviewcount,rlunwebviewcondition;

    /**
     * True until a response with a non-null first list builds the tab bar. After that the tabs are
     * left alone, so switching categories reloads data without rebuilding them.
     */
    private boolean flag;
    /**
     * type comes from the intent and picks the endpoint. firstId is the category id sent with each
     * request.
     */
    private String type, firstId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_overalldata);
        CacheActivity.addActivity(this);
        initView();
        loadDate();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1; //0.85 small size, 1 normal size, 1,15 bigger size
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        flag = true;
        mContext = AchievementsoveralldataActivity.this;
        dialog = new CustomDialog(this, R.style.CustomDialog);
        String title = getIntent().getStringExtra("title");
        tvtilename = (TextView) findViewById(R.id.tv_titlename);
        tvcondition = (TextView) findViewById(R.id.tv_condition);
        // This title is overwritten a few lines below by the type branch, so it never stays on
        // screen.
        tvtilename.setText(title);
        tvpernum = (TextView) findViewById(R.id.tv_titlenum);
        tvcount = (TextView) findViewById(R.id.tv_titlecount);
        tvaverage = (TextView) findViewById(R.id.tv_titlecondition);
        tvwhloe = (TextView) findViewById(R.id.tv_name);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvPernum = (TextView) findViewById(R.id.tv_pernum);
        webViewpernum = (WebView) findViewById(R.id.webviewnum);
        webViewcount = (WebView) findViewById(R.id.webviewcount);
        llwhole = (LinearLayout) findViewById(R.id.ll_whole);
        rlwebview = (RelativeLayout) findViewById(R.id.rl_webview);
        llview = (LinearLayout) findViewById(R.id.ll_view);
        llwho = (LinearLayout) findViewById(R.id.ll_who);
        rlunwebviewcondition = (RelativeLayout) findViewById(R.id.rl_unwebviewcondition);
        rlunwebviewpernum = (RelativeLayout) findViewById(R.id.rl_unwebviewpernum);
        rlunwebviewcount = (RelativeLayout) findViewById(R.id.rl_unwebviewcount);
        // The "type" extra is required: if it is missing, type is null and the equals call below
        // throws.
        type = getIntent().getStringExtra("type");

        // Only "1" gives the first heading, while loadDate tests for "2". For example, type "3"
        // shows the company heading but queries the statisticsSubmit endpoint.
        if (type.equals("1")) {
            tvtilename.setText("全川填报数据统计");
        } else {
            tvtilename.setText("本公司填报数据统计");
        }
        // Used for the first request only; the tab bar's "全部" entry later sends an empty id
        // instead.
        firstId = "0";
        myHorizontalScrollView = (BenchmarkingHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollView);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Sends only firstId. "2" selects ourStatisticsSubmit and any other type selects
     * statisticsSubmit. Results come back through this activity's IBaseHttpService callbacks.
     */
    private void loadDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("firstId", firstId);
        String applinkurl;
        if (type.equals("2")) {
            // 本公司
            applinkurl = "/ytApi/statisticsSubmit/ourStatisticsSubmit";
        } else {
            // 全川
            applinkurl = "/ytApi/statisticsSubmit/statisticsSubmit";
        }
        AchievementsHttpServer service = new AchievementsHttpServer(this, applinkurl, params);
        service.setiBaseHttpService(this);
        service.doBusiness();
    }

    //  填报完成人数图表
    private void intpernumCharts(DevelopPieBean title) {
        //设置支持javascript脚本
        webViewpernum.getSettings().setAllowFileAccess(true);
        webViewpernum.getSettings().setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webViewpernum.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Cancelling the result and returning true closes the page's alert without showing the
        // system dialog.
        webViewpernum.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //隐藏系统定义的message框
                result.cancel();
                return true;
            }
        });
        // Pie pages receive only a "values" key; the bar chart pages also get "title".
        final Map<String, Object> map = new HashMap<>();
        map.clear();

        map.put("values", title.getData());

        //加载需要显示的网页
        webViewpernum.loadUrl("file:///android_asset/echart/achievements_piechart.html");

        // The client is set after loadUrl, but onPageFinished arrives later on the UI thread, so
        // it still fires. The final map is captured, and each call makes a new map and client, so
        // the latest data is the one injected.
        webViewpernum.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成
                webViewpernum.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }
        });
    }

    //  填报数量图表
    private void intcountCharts(DevelopPieBean title) {
        //设置支持javascript脚本
        webViewcount.getSettings().setAllowFileAccess(true);
        webViewcount.getSettings().setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webViewcount.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewcount.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //隐藏系统定义的message框
                result.cancel();
                return true;
            }
        });

        final Map<String, Object> map = new HashMap<>();
        map.clear();

        map.put("values", title.getData());

        //加载需要显示的网页
        webViewcount.loadUrl("file:///android_asset/echart/achievements_piechart.html");

        webViewcount.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成
                webViewcount.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }
        });
    }

    //    平均水平图表
    private void intAverageCharts(ScoreBean.ScoreitemBean title) {

        // Removes the previous run-time WebView so repeated loads replace the bar chart rather
        // than stack new ones under it.
        llview.removeAllViewsInLayout();
        WebView webViewaverage = new WebView(this);
        //设置支持javascript脚本
        webViewaverage.getSettings().setAllowFileAccess(true);
        webViewaverage.getSettings().setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webViewaverage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Unlike the pie charts, alerts from this page are shown as a toast before being
        // cancelled.
        webViewaverage.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //以Toast显示警告框内容
                AbToastUtil.showToast(getBaseContext(), message);
                result.cancel();
                return true;
            }
        });

        final Map<String, Object> map = new HashMap<>();
        map.clear();
        // One bar per score entry; the count sets the container height below.
        int count = title.getScore().size();
        // Height is in pixels: 60 per bar plus 40, so 5 entries give
        // 5*60+40 = 340 px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, count * 60 + 40); // 高度随条目数变化
        llview.addView(webViewaverage, linearParams);
        map.put("values", title.getScore());
        map.put("title", title.getTitle());

        //加载需要显示的网页
        webViewaverage.loadUrl("file:///android_asset/echart/achievements_histogram.html");

        // Runs after the histogram page loads; the bar chart needs both "values" and "title" in
        // the map.
        webViewaverage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成
                webViewaverage.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }

        });
    }

    //    全员填报情况对比总图
    private void intwhloeCharts(ScoreBean.ScoreitemBean title) {
        // Follows the same steps as the average chart, but into llwho with the
        // achievements_histogramc page, and it also writes the section name into tvwhloe.
        llwho.removeAllViewsInLayout();
        WebView webViewwhloe = new WebView(this);
        //设置支持javascript脚本
        webViewwhloe.getSettings().setAllowFileAccess(true);
        webViewwhloe.getSettings().setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webViewwhloe.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewwhloe.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //以Toast显示警告框内容
                AbToastUtil.showToast(getBaseContext(), message);
                result.cancel();
                return true;
            }
        });
        int count = title.getScore().size();
        // Uses the same height rule as the average chart: 60 px per bar plus 40.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, count * 60 + 40); // 高度随条目数变化
        llwho.addView(webViewwhloe, linearParams);
        tvwhloe.setText(title.getName());

        final Map<String, Object> map = new HashMap<>();
        map.clear();

        map.put("values", title.getScore());
        map.put("title", title.getTitle());

        //加载需要显示的网页
        webViewwhloe.loadUrl("file:///android_asset/echart/achievements_histogramc.html");

        webViewwhloe.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成
                webViewwhloe.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }
        });
    }

    SoveralldataItemAdapter adapter;

    /**
     * Null input becomes an empty list. The adapter is built on the first call and only notified
     * afterwards, and it shares scoreList, which is refilled in place.
     */
    private void initAdapter(List<ScoreBean.ScoreitemBean> entities) {
        if (entities == null) {
            entities = new ArrayList<>();
        }

        scoreList.clear();
        scoreList.addAll(entities);
        if (adapter == null) {
            adapter = new SoveralldataItemAdapter(getBaseContext(), R.layout.qnyc_score_item,
                    new int[]{R.id.webview, R.id.tv_title}, scoreList);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //    初始化一级标题切换按钮
    private void intview(ArrayList<Developsecondtitle> list) {
        myHorizontalScrollView.clearDisappearingChildren();
        myHorizontalScrollView.setItems(list);
        myHorizontalScrollView.addOnHorizontalNavigationSelectListener(new HorizontalNavigationwhitebacBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int index) {
                // For example, index 0 sends the empty id of "全部", and index 2 sends the id of the
                // server's second first-level item.
                firstId = listfrist.get(index).getId();
                loadDate();
            }
        });
        myHorizontalScrollView.setCurrentChannelItem(0);
    }


    @Override
    public void doStart() {
        dialog.show();
    }

    @Override
    public void doSuccess(int output, String t) {
        if (OnSucessParamTool.onSucessResult(this, t)) {
            AchievementSoveralldataBean entity = GsonUtils.fromJson(t, AchievementSoveralldataBean.class);

            if (entity != null) {
                if (entity.isSuccess()) {
                    if (entity.getData() != null) {
                        if (entity.getData().getAverageList() != null) {
                            // The section heading is set whenever the average block exists, even
                            // if it has no chart data.
                            tvaverage.setText(entity.getData().getAverageList().getName());
//                            初始化平均水平图表
                            if (entity.getData().getAverageList().getTitle() != null) {
                                // A non-null title means chart data is present. Otherwise the
                                // no-data panel is shown with the server's noData text.
                                rlunwebviewcondition.setVisibility(View.GONE);
                                intAverageCharts(entity.getData().getAverageList());
                            } else {
                                rlunwebviewcondition.setVisibility(View.VISIBLE);
                                tvcondition.setText(entity.getData().getAverageList().getNoData());
                            }
                        } else {
                            // With no average block at all, the panel is shown but tvcondition
                            // keeps whatever text it had.
                            rlunwebviewcondition.setVisibility(View.VISIBLE);
                        }
                        if (entity.getData().getFirstList() != null) {
                            // Tabs are built once. Later responses to tab switches also carry
                            // firstList, but they must not reset the bar or the selected tab.
                            if (flag) {
                                //     初始化一级标题切换按钮
                                listfrist.clear();
                                Developsecondtitle first = new Developsecondtitle();
                                first.setId("");
                                first.setName("全部");
                                listfrist.add(first);     //一级标题全部列表
                                listfrist.addAll(entity.getData().getFirstList()); //将一级列表加入到包含全部的列表中
                                intview(listfrist);
                                flag = false;
                            }
                        }
                        if (entity.getData().getSecondAverageList() != null) {
                            // Made visible first and hidden again when the title is null, so this
                            // section shows only when a chart is drawn.
                            llwhole.setVisibility(View.VISIBLE);
//                            全员填报情况对比图表
                            if (entity.getData().getSecondAverageList().getTitle() != null) {
                                intwhloeCharts(entity.getData().getSecondAverageList());
                            } else {
                                llwhole.setVisibility(View.GONE);
                            }
                        } else {
                            llwhole.setVisibility(View.GONE);
                        }
                        // When a pie block is null, its panel, heading and chart keep their state
                        // from the previous response.
                        if (entity.getData().getPieCharDataSubmitPeople() != null) {
                            tvpernum.setText(entity.getData().getPieCharDataSubmitPeople().getName());
//                            填报完成人数图表
                            if (entity.getData().getPieCharDataSubmitPeople().getData() != null) {
                                rlunwebviewpernum.setVisibility(View.GONE);
                                intpernumCharts(entity.getData().getPieCharDataSubmitPeople());
                            } else {
                                tvPernum.setText(entity.getData().getPieCharDataSubmitPeople().getNoData());
                                rlunwebviewpernum.setVisibility(View.VISIBLE);
                            }
                        }
                        if (entity.getData().getPieCharDataSubmitProject() != null) {
                            tvcount.setText(entity.getData().getPieCharDataSubmitProject().getName());
//                            填报完成数量图表
                            if (entity.getData().getPieCharDataSubmitProject().getData() != null) {
                                rlunwebviewcount.setVisibility(View.GONE);
                                intcountCharts(entity.getData().getPieCharDataSubmitProject());
                            } else {
                                tvCount.setText(entity.getData().getPieCharDataSubmitProject().getNoData());
                                rlunwebviewcount.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else {
                    // A response with isSuccess false shows the server's error message as a toast;
                    // any sections already drawn stay unchanged.
                    AbToastUtil.showToast(getBaseContext(), entity.getError());
                }
            }
        }
    }

    @Override
    public void doFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void doFailure(int output, String t, Throwable error) {
        // The dialog is closed here too; the isShowing check makes a second dismiss in doFinish do
        // nothing.
        AbToastUtil.showToast(mContext, error.getMessage());
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

}
