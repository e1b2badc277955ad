/*
 * Loads the page given by the xml_url intent extra in a WebView that carries the app's stored
 * JSESSIONID as a cookie, so the page runs under the same server session as the native code.
 * Caching is turned off and history cleared before loading, JavaScript is enabled, and a
 * JsCallandroid object is exposed to the page as app. Through that bridge the page can close the
 * screen, or trigger a callback that reads an exam id from the page and starts an activity with
 * it. onDestroy detaches and destroys the WebView.
 */
package com.galravel.learningapp.activity.trainclass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.alibaba.fastjson.JSON;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class PublicRwsWebView extends BaseActivity{
    private TextView mTvBack;
    private TextView mWebviewLoadError;
    private ProgressBar mPublicWebviewProgressBar;
    private ImageView mPublicWebviewGoback;
    private TextView mPublicWebviewTitle;
    private WebView mPublicWebview;
    private RelativeLayout mRlError;
    private RelativeLayout mEventWebView;
    private RelativeLayout event_webView;
    private View mMessageEventLine;
    private Context mContext;

    public SharedPreferences abSharePreference;
    /**
     * Static, so the last session id read by syncCookie is shared by all instances of this class.
     */
    private static String JSESSIONID;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mContext = this;
        mPublicWebviewProgressBar = (ProgressBar) findViewById(R.id.public_webview_progress_bar);
        mPublicWebview = (WebView) findViewById(R.id.public_webview);

        mRlError = (RelativeLayout) findViewById(R.id.rl_error);
        mWebviewLoadError = (TextView) findViewById(R.id.webview_load_error);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        String url = getIntent().getStringExtra("xml_url");
        // Cookies are set before loadUrl so that the very first request for the page already sends
        // the session id.
        syncCookie(mContext,url);
        WebSettings settings = mPublicWebview.getSettings();
        // No-cache mode, together with clearing cache and history, makes each opening fetch the
        // page fresh with no back stack from an earlier visit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置缓存模式
        mPublicWebview.clearCache(true);
        mPublicWebview.clearHistory();
        getIntent().getStringExtra("title");

        WebSettings webSettings = mPublicWebview.getSettings();
        // JavaScript must be on for the page to call the app bridge and for evaluateJavascript to
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        //注册供页面JS调用的接口
        mPublicWebview.addJavascriptInterface(new JsCallandroid(), "app");

        mPublicWebview.loadUrl(url);
    }

    public class JsCallandroid{
        @JavascriptInterface
        public void callandroid(String json){
            finish();
        }

        @JavascriptInterface
        public void callandroidexam(String json){
            // Bridge methods run on a WebView background thread, but evaluateJavascript must run
            // on the UI thread, so the call is posted to the WebView.
            mPublicWebview.post(new Runnable() {
                @Override
                public void run() {
                    mPublicWebview.evaluateJavascript("javascript:callexamid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String data) {
                                Intent intent = new Intent();
                                // evaluateJavascript delivers the script's result as JSON text, so
                                // a returned string arrives quoted; parsing it as String unwraps
                                // it to the bare value stored under exam_id.
                                intent.putExtra("exam_id",JSON.parseObject(data, String.class));
                                startActivity(intent);

                        }
                    });
                }
            });
        }


    }
    /***
     * 销毁webview
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPublicWebview.clearCache(true);
        mPublicWebview.clearHistory();
        //主要是为了把他从布局中移除后，再销毁
        ((ViewGroup)mPublicWebview.getParent()).removeView(mPublicWebview);
        mPublicWebview.destroy();
        // Drops the field's reference to the destroyed view.
        mPublicWebview = null;
    }


    /**
     * 同步一下cookie
     */
    private void syncCookie(Context context ,String url) {
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        // Session id saved in the shared preferences file named by AbAppConfig.SHARED_PATH; null
        // when none has been stored.
        JSESSIONID = abSharePreference.getString("JSESSIONID", null);
        // createInstance has to come before the CookieSyncManager.getInstance call below, which
        // fails otherwise on platforms that still use it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies, session ones included, are dropped first, so the WebView sends
        // only the cookie set here.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (JSESSIONID != null ){
            // path=/ scopes the cookie to every path on the url's host; with no stored id, the
            // page loads without a session cookie.
            String cookie = "JSESSIONID=" + JSESSIONID + ";path=/";
            cookieManager.setCookie(url, cookie);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied to BaseActivity through getLayoutId.
        return R.layout.webrws;
    }
}
