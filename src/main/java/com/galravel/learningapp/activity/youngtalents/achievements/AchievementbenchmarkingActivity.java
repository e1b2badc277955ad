/*
 * Shows a company comparison bar chart in a WebView, above two rows of filter tabs, all driven by
 * one POST request that sends firstId and secondId. loadDate issues the request. On a good
 * response it charts the first histogram entry through a bundled HTML page, fills the first-level
 * tabs only once (guarded by flag), and rebuilds the second-level tabs every time. Choosing a
 * first-level tab sets firstId and resets secondId to "0"; choosing a second-level tab sets only
 * secondId. Both choices call loadDate again, so the chart and the second-level tabs always
 * reflect the latest selection. A CustomDialog is shown from the start to the finish of each
 * request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementsBenchmarkingBean;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;
import com.galravel.learningapp.activity.youngtalents.widget.BenchmarkingHorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DevelopmentHorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationgreybacBar;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationwhitebacBar;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AchievementbenchmarkingActivity extends Activity implements HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener{
    private Context context;
    WebView webView;
    /**
     * True until the first-level bar has been filled; keeping it false afterwards stops later
     * reloads from rebuilding that bar and resetting its selection.
     */
    private boolean flag;
    private DevelopmentHorizontalNavigationBar mHorizontalScrollView;
    private BenchmarkingHorizontalNavigationBar mysujectHorizontalScrollView;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog dialog;
    /**
     * In both tab lists, index 0 is a synthetic entry with an empty id, so a tab index maps
     * straight to a list index in the select callbacks.
     */
    private ArrayList<Developsecondtitle> listfrist = new ArrayList<Developsecondtitle>();
    private ArrayList<Developsecondtitle> listsecond = new ArrayList<Developsecondtitle>();
    private String firstId, secondId;
    RelativeLayout rlwebview;
    TextView title;
    TextView tvwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_benchmarking);
        initView();
        loadDate();
    }


    private void initView() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_name)).setText(title);
        // Set before loadDate runs, because the response callbacks use it for toasts and result
        // checks.
        context = this;
        flag = true;
        dialog = new CustomDialog(this, R.style.CustomDialog);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The field names cross the view ids: mHorizontalScrollView holds the second-level tabs
        // and mysujectHorizontalScrollView holds the first-level tabs.
        mHorizontalScrollView = (DevelopmentHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollViewsuject);
        mysujectHorizontalScrollView = (BenchmarkingHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollView);
        // Both filters start as "0", which is what the first request sends before any tab is
        // chosen.
        firstId = "0";
        secondId = "0";
        webView = (WebView) findViewById(R.id.webview);
        this.title = (TextView) findViewById(R.id.tv_title);
        tvwebview = (TextView) findViewById(R.id.tv_webview);
        rlwebview = (RelativeLayout) findViewById(R.id.rl_webview);
    }

    /**
     * Gets the AbHttpUtil instance lazily on the first call, and sets the timeout to 120 seconds
     * on every call.
     */
    private void loadDate() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(120 * 1000);//设置请求超时时间
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("firstId", firstId);
        paramsMap.put("secondId", secondId);
        AbRequestParams params = new AbRequestParams(true);
        // Only String, Integer and File values are copied into the request; both current values
        // are Strings.
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            if (entry.getValue() instanceof String) {
                params.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                params.put(entry.getKey(), (File) entry.getValue());
            }
        }
        mAbHttpUtil.post("https://app.example:17200/ytApi/statisticsCompanyCompare/companyCompare",
                params, new AbStringHttpResponseListener() {


                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Nothing is parsed or shown unless OnSucessParamTool accepts the raw
                        // content first.
                        if (OnSucessParamTool.onSucessResult(context, content)) {
                            AchievementsBenchmarkingBean bean = GsonUtils.fromJson(content, AchievementsBenchmarkingBean.class);
                            if (bean == null) {
                                return;
                            }
                            if (bean.isSuccess()) {
                                if (bean.getData() != null) {
                                    if (bean.getData().getCompareHistogram() != null && !bean.getData().getCompareHistogram().isEmpty()) {

                                        // Data exists, so the no-data overlay is hidden before
                                        // choosing between chart and message.
                                        rlwebview.setVisibility(View.GONE);
                                        title.setText(bean.getData().getCompareHistogram().get(0).getName());
                                        // An entry without titles cannot be charted, so its noData
                                        // text is shown in the overlay instead.
                                        if (bean.getData().getCompareHistogram().get(0).getTitle() != null) {
                                            intCharts(bean.getData().getCompareHistogram().get(0));
                                        } else {
                                            rlwebview.setVisibility(View.VISIBLE);
                                            tvwebview.setText(bean.getData().getCompareHistogram().get(0).getNoData());
                                        }
                                    }else{
                                        // An empty or missing histogram shows the overlay with
                                        // whatever text it already holds.
                                        rlwebview.setVisibility(View.VISIBLE);
                                    }

                                    if (bean.getData().getFirstList() != null) {
                                        if (flag) {
                                            // Cleared before refilling so that entries do not pile
                                            // up; the 全部 entry with an empty id is always placed
                                            // first.
                                            listfrist.clear();
                                            Developsecondtitle developsecondtitle = new Developsecondtitle();
                                            developsecondtitle.setId("");
                                            developsecondtitle.setName("全部");
                                            listfrist.add(developsecondtitle);
                                            listfrist.addAll(bean.getData().getFirstList());
                                            intview(listfrist);
                                            flag = false;
                                        }

                                    }
                                    if (bean.getData().getSecondList() != null) {
                                        // Rebuilt on every response, because the second-level
                                        // options depend on the current firstId.
                                        listsecond.clear();
                                        Developsecondtitle developsecondtitle = new Developsecondtitle();
                                        developsecondtitle.setId("");
                                        developsecondtitle.setName("全部");
                                        listsecond.add(developsecondtitle);
                                        listsecond.addAll(bean.getData().getSecondList());
                                        inttwoview(listsecond);
                                        flag = false;
                                    }

                                }
                            } else {
                                // A parsed response with success false shows its error text as a
                                // toast.
                                AbToastUtil.showToast(context, bean.getError());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Dismisses the dialog here as well as in onFinish, then shows the
                        // throwable's message as a toast.
                        dialog.dismiss();
                        AbToastUtil.showToast(context, error.getMessage());
                    }
                });
    }

    /**
     * Turns on JavaScript and loads a bundled chart page. The data is injected only in
     * onPageFinished, because the page's createBarLineChart function exists only after the page
     * has loaded. Any JavaScript alert is cancelled and reported as handled, so no dialog appears.
     */
    private void intCharts(ScoreBean.ScoreitemBean scoreitemBean) {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.cancel();
                return true;
            }
        });
        final Map<String, Object> map = new HashMap<>();
        map.clear();
        // xtypes holds the category labels, values the scores, and size the number of labels; for
        // example, three titles give size 3.
        map.put("xtypes", scoreitemBean.getTitle());
        map.put("values", scoreitemBean.getScore());
        map.put("size", scoreitemBean.getTitle().size());
        webView.loadUrl("file:///android_asset/echart/achievements_columnarscore.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Gson turns the map into a JSON object literal that is passed straight to the
                // page function as its argument.
                webView.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }
        });
    }

    /**
     * Runs only once, while flag is still true. Choosing tab idx reads the id from listfrist, so
     * tab 0 sends an empty firstId rather than the initial "0". secondId returns to "0" because
     * the old second-level choice may not exist under the new first-level filter.
     */
    private void intview(ArrayList<Developsecondtitle> mysujectlist) {
        mysujectHorizontalScrollView.clearDisappearingChildren();
        mysujectHorizontalScrollView.setItems(mysujectlist);
        mysujectHorizontalScrollView.addOnHorizontalNavigationSelectListener(new HorizontalNavigationwhitebacBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int idx) {
                firstId = listfrist.get(idx).getId();
                secondId = "0";
                loadDate();
            }
        });
        // Highlights the synthetic first entry as the current tab.
        mysujectHorizontalScrollView.setCurrentChannelItem(0);
    }

    /**
     * Called on every response; the activity itself is registered as the selection listener for
     * this bar.
     */
    private void inttwoview(ArrayList<Developsecondtitle> listsecond) {
        mHorizontalScrollView.clearDisappearingChildren();
        mHorizontalScrollView.setItems(listsecond);
        mHorizontalScrollView.addOnHorizontalNavigationSelectListener(this);
        mHorizontalScrollView.setCurrentChannelItem(0);
    }

    /**
     * Example: tab 2 selects listsecond.get(2), which is the second server-supplied entry, because
     * index 0 is the synthetic one; firstId is left as it is.
     */
    @Override
    public void select(int idx) {
        secondId = listsecond.get(idx).getId();
        loadDate();
    }

}
