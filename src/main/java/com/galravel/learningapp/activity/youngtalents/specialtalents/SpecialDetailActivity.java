/*
 * Shows one user's talent score detail: the user id comes from the launching intent, the header
 * views and a JavaScript-enabled WebView are set up, and the score data is then requested through
 * AchievementsHttpServer with this activity as its callback. The callbacks show a progress dialog
 * when the request starts and dismiss it when it finishes or fails. A successful, parsed response
 * fills the header and passes both score lists to a local chart page once that page has loaded.
 */
package com.galravel.learningapp.activity.youngtalents.specialtalents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.TalentDetailBean;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailActivity extends Activity implements IBaseHttpService {

    private TextView usernameView, talentTitle, userTotalScore;
    private WebView webView;
    private ImageView headImage;
    private CustomDialog dialog;

    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_zxrc_detail);
        // parseIntent must run before loadDate because the request sends userid, and initView must
        // run before it because the callbacks write into the views.
        parseIntent(getIntent());
        initView();
        loadDate();
    }

    private void parseIntent(Intent intent) {
        // getExtras() is null when the intent has no extras, so this activity has to be started
        // with extras; if the "userid" key is absent, userid stays null and is sent as the
        // parameter.
        userid = intent.getExtras().getString("userid");
    }

    private void initView() {

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usernameView = (TextView) findViewById(R.id.username);
        headImage = (ImageView) findViewById(R.id.headImage);
        talentTitle = (TextView) findViewById(R.id.talentTitle);
        userTotalScore = (TextView) findViewById(R.id.userTotalScore);

        webView = (WebView) findViewById(R.id.chartshow_wb);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Any JavaScript alert() from the chart page appears as a toast instead; cancelling the
        // JsResult and returning true marks the alert as handled, so no native dialog opens.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AbToastUtil.showToast(SpecialDetailActivity.this, message);
                result.cancel();
                return true;
            }
        });

    }

    private void loadDate() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userid);
        AchievementsHttpServer httpServer = new AchievementsHttpServer(this, "/ytApi/spectialTalent/toTalentUserScorePage", param);
        // The callback is registered before doBusiness starts the request, so doStart, doSuccess,
        // doFailure and doFinish reach this activity.
        httpServer.setiBaseHttpService(this);
        httpServer.doBusiness();
    }

    @Override
    public void doStart() {
        // Each request creates its own dialog, and doFinish and doFailure dismiss the one stored
        // in this field.
        dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.show();
    }

    @Override
    public void doSuccess(int code, String data) {
        // The raw response is parsed into TalentDetailBean only when OnSucessParamTool accepts it;
        // a parsed response whose success flag is false shows its error text as a toast.
        if (OnSucessParamTool.onSucessResult(this, data)) {
            TalentDetailBean data1 = GsonUtils.fromJson(data, TalentDetailBean.class);
            if (data1.isSuccess()) {
                initUserView(data1);
                initEcharts(data1);
            } else
                AbToastUtil.showToast(SpecialDetailActivity.this, data1.getError());
        }
    }

    @Override
    public void doFinish() {
        dialog.dismiss();
    }

    @Override
    public void doFailure(int code, String error_msg, Throwable throwable) {
        dialog.dismiss();
        AbToastUtil.showToast(this, throwable.getMessage());
    }

    private void initUserView(TalentDetailBean data) {
        if (data.getData() != null) {
            usernameView.setText(data.getData().getUserName());
            talentTitle.setText(data.getData().getCompanyName());
            userTotalScore.setText(StringHelper.doubleTrans(Double.valueOf(data.getData().getUserScore())));
            // The photo value is appended to a fixed host prefix; if loading fails, Glide shows
            // avater_default instead.
            Glide.with(this).load("http://learning.example:17800" + data.getData().getPhoto()).error(R.drawable.avater_default).into(headImage);
        }
    }

    private void initEcharts(TalentDetailBean data) {
        if (data != null && data.getData() != null) {
            final Map<String, Object> map = new HashMap<>();
            map.put("types", data.getData().getScoreList());
            map.put("values", data.getData().getScoreListValue());
            webView.loadUrl("file:///android_asset/echart/achievements_new_chart.html");
            // The client is attached right after loadUrl, and in onPageFinished the map is
            // serialized to JSON, e.g. {"types":[...],"values":[...]}, and passed to
            // createBarLineChart through a javascript: URL.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webView.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
                }
            });
        }

    }
}
