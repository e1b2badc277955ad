/*
 * Shows one career channel chosen by the intent's type. The screen fetches that channel's data
 * once and draws it three ways: a chart in a local HTML page inside a WebView, a horizontal
 * navigation bar, and a ViewPager of RequirementsFragment pages. The activity is itself the
 * IBaseHttpService listener, so the load dialog is shown in doStart and dismissed in doFinish or
 * doFailure. The bar and the pager drive each other through select and onPageSelected, which keeps
 * both on the same index.
 */
package com.galravel.learningapp.activity.youngtalents.passageway;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PassageWayPersonBean;
import com.galravel.learningapp.activity.youngtalents.entity.CareerChannel;
import com.galravel.learningapp.activity.youngtalents.fragment.RequirementsFragment;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.CustomViewPager;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationBar;
import com.galravel.learningapp.activity.youngtalents.widget.MyHorizontalNavigationBar;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TechnologyActivity extends FragmentActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener, ViewPager.OnPageChangeListener, IBaseHttpService {

    private WebView chartshow_wb;
    private String title;
    private Integer type;
    private String level;
    private TextView levelView;
    private MyHorizontalNavigationBar mHorizontalScrollView;
    private CustomViewPager mViewPager;
    /**
     * Empty until a successful response replaces it; the pager adapter reads its size and items,
     * so it must be filled before initViewPaper.
     */
    private ArrayList<CareerChannel> dataList = new ArrayList<>();
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.qnyc_tongdao_technology);
        parseIntent(this.getIntent());
        initView();
        loadData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, which is the only point where applyOverrideConfiguration is
        // accepted.
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration and forces fontScale to 1, so the user's system font size
     * does not enlarge the text in this layout.
     */
    private void overrideFontScale(Context context) {
        if (context == null) return;

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        // applyOverrideConfiguration仅仅针对当前的context实体类
        applyOverrideConfiguration(configuration);
    }

    /**
     * type defaults to 1 and level defaults to "暂无". Types 1, 2 and 3 pick their own titles, and
     * any other value, such as 0 or 7, falls through to the fourth title.
     */
    private void parseIntent(Intent intent) {
        type = intent.getExtras().getInt("type", 1);
        level = intent.getExtras().getString("level", "暂无");
        if(type == 1) title = "专业技术资格通道";
        else if(type == 2) title = "技能等级通道";
        else if(type == 3) title = "专家人才培养通道";
        else title = "职务晋升通道";
    }

    private void initView() {
        TextView titleView = findViewById(R.id.titleView);
        titleView.setText(title);
        levelView = findViewById(R.id.levelView);
        levelView.setText("我的等级：" + level);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnologyActivity.this.finish();
            }
        });

        chartshow_wb = (WebView) this.findViewById(R.id.chartshow_wb);

        // JavaScript must be on because the chart is drawn by calling a JS function in the loaded
        // page, and file access lets the WebView open the asset HTML.
        chartshow_wb.getSettings().setAllowFileAccess(true);// 允许访问文件
        chartshow_wb.getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        chartshow_wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        chartshow_wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AbToastUtil.showToast(TechnologyActivity.this, message );
                result.cancel();
                return true;
            }
        });

        mHorizontalScrollView = findViewById(R.id.myHorizontalScrollView);
        mViewPager = (CustomViewPager) findViewById(R.id.myViewPaper);
    }

    /**
     * Sends the intent's type as the only parameter and registers this activity as the listener
     * before doBusiness, which the server class requires.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        AchievementsHttpServer achievementsHttpServer = new AchievementsHttpServer(this, "/ytApi/career/userCareerList", params);
        achievementsHttpServer.setiBaseHttpService(this);
        achievementsHttpServer.doBusiness();
    }

    /**
     * Packs the career list, the forecast and actual series, and the year bounds into a map, which
     * is serialized to JSON as the argument to createBarLineChart.
     */
    private void initEchartsView(PassageWayPersonBean result) {
        if(result == null || result.getData() == null) return;
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("types", result.getData().getCareerList());
        map.put("forecast", result.getData().getForecastList());
        map.put("reality", result.getData().getRealList());
        map.put("min", result.getData().getMinYear());
        // intValue is compared so the boxed numbers are compared by value. When both years are
        // equal, for example 2020 and 2020, max is set to null instead of repeating the minimum.
        if( result.getData().getMaxYear().intValue()!=result.getData().getMinYear().intValue() ){
            map.put("max", result.getData().getMaxYear());
        }else{
            map.put("max", null);
        }

        chartshow_wb.loadUrl("file:///android_asset/echart/myechart.html");

        // The JS call is deferred to onPageFinished because createBarLineChart exists only after
        // myechart.html has loaded. Setting the client just after loadUrl still works, since the
        // page loads asynchronously.
        chartshow_wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                chartshow_wb.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");//调用js函数
            }
        });
    }

    /**
     * Fills the navigation bar from the response, subscribes this activity to taps, and highlights
     * the first channel.
     */
    private void initHorizontalViewAdapter(PassageWayPersonBean result) {
        if(result == null || result.getData() == null) return;
        dataList = (ArrayList<CareerChannel>) result.getData().getCareerChannelList();

        mHorizontalScrollView.setItems(dataList);
        mHorizontalScrollView.addOnHorizontalNavigationSelectListener(this);
        mHorizontalScrollView.setCurrentChannelItem(0);
    }

    /**
     * Each page gets its channel and position plus the pager reference. The page count tracks
     * dataList, which doSuccess fills just before this call.
     */
    private void initViewPaper() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public Fragment getItem(int position) {
                RequirementsFragment requirementsFragment = RequirementsFragment.newInstance(dataList.get(position), position);
                requirementsFragment.setViewPager(mViewPager);
                return requirementsFragment;
            }
        });
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A tap on the navigation bar moves the pager; the resulting onPageSelected then resyncs the
     * bar.
     */
    @Override
    public void select(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * A swipe resizes the pager to the new page and highlights the matching bar item. Setting the
     * current item to the index already selected leaves the pager where it is.
     */
    @Override
    public void onPageSelected(int index) {
        mViewPager.resetHeight(index);
        mViewPager.setCurrentItem(index);
        mHorizontalScrollView.setCurrentChannelItem(index);
    }

    @Override
    public void doStart() {
        // A new dialog is created for each request, and doFinish and doFailure dismiss the one
        // stored here.
        dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.show();
    }

    @Override
    public void doSuccess(int statusCode, String content) {
        // OnSucessParamTool screens the raw content first, and only then is it parsed. A
        // successful result runs chart, bar, then pager setup in that order, because the pager
        // reads the dataList filled by the bar step. A parsed failure shows the server's error
        // text as a toast.
        if(OnSucessParamTool.onSucessResult(this, content)){
            PassageWayPersonBean result = GsonUtils.fromJson(content,  PassageWayPersonBean.class);
            if(result != null && result.isSuccess()){
                initEchartsView(result);
                initHorizontalViewAdapter(result);
                initViewPaper();
            }else if(result != null){
                AbToastUtil.showToast(TechnologyActivity.this, result.getError() );
            }
        }
    }

    @Override
    public void doFinish() {
        dialog.dismiss();
    }

    /**
     * Closes the load dialog, then shows the throwable's message as a toast.
     */
    @Override
    public void doFailure(int statusCode, String content, Throwable error) {
        dialog.dismiss();
        AbToastUtil.showToast(TechnologyActivity.this, error.getMessage() );
    }
}
