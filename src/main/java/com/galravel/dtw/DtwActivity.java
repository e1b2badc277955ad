/*
 * Hosts a full-screen WebView that runs a local HTML bundle from the app's assets and lets that
 * page close the activity. onCreate hides the system bars and sets up the WebView for JavaScript,
 * DOM storage, media autoplay and file access. It then registers a bridge object under the name
 * "app", loads the page and, when a user is logged in, injects that user as JSON into
 * window.myself after each page load. attachBaseContext pins the font scale before resources are
 * used, orientation changes swap the window's fullscreen flags, and onDestroy tears the WebView
 * down.
 */
package com.galravel.dtw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;

import java.lang.reflect.Method;

public class DtwActivity extends Activity {

    Context mContext;
    WebView mWebView;

    WebView wvBookPlay;

    private GlobalApplication appliaction;



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dtw);

        mContext = this;
        hideBottomUIMenu();
        appliaction = (GlobalApplication) this.getApplication();
        mWebView = (WebView)findViewById(R.id.forum_context);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams. FLAG_HARDWARE_ACCELERATED);

        // Same view as mWebView, because both look up the same id, so all the settings below apply
        // to that one WebView.
        wvBookPlay = (WebView) findViewById(R.id.forum_context);
        wvBookPlay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wvBookPlay.getSettings().setJavaScriptEnabled(true);
        wvBookPlay.getSettings().setBlockNetworkImage(false);// 画面图片显示
        wvBookPlay.getSettings().setGeolocationEnabled(true);//启用地理定位
        wvBookPlay.getSettings().setLoadWithOverviewMode(true);
        wvBookPlay.getSettings().setUseWideViewPort(true);
        //本地webView播放视频需要加入此行代码
        wvBookPlay.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wvBookPlay.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvBookPlay.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvBookPlay.getSettings().setDomStorageEnabled(true);
        wvBookPlay.getSettings().setDatabaseEnabled(true);
        wvBookPlay.getSettings().setAppCacheEnabled(true);
        wvBookPlay.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvBookPlay.getSettings().setAllowFileAccess(true);//启用或禁止WebView访问文件数据
        wvBookPlay.getSettings().setAllowFileAccessFromFileURLs(true);
        // File pages may read other file URLs, but universal access stays off, so those pages
        // cannot read content from any other origin.
        wvBookPlay.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvBookPlay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The poster hook gives video elements that have no poster the app's launch background
        // instead of a blank frame; the other overrides only delegate to the default behaviour.
        wvBookPlay.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.appstart_bg);
                return bitmap;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }



            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        // Page JavaScript reaches the bridge as window.app.callandroid(...); only methods
        // annotated with @JavascriptInterface are exposed.
        wvBookPlay.addJavascriptInterface(new JsCallandroid(), "app");
        wvBookPlay.loadUrl("file:///android_asset/web-mobile2/index.html"); //加载本地的html
        User user= appliaction.getUserBean();
        // The custom WebViewClient is only installed for a logged-in user; without one the WebView
        // keeps its default client and window.myself is never set.
        if(null!=user){
            wvBookPlay.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    // This runs on every page finish, including later navigations inside the
                    // WebView, so window.myself is set again each time. The JSON text is inserted
                    // directly as an object literal into a javascript: URL.
                    wvBookPlay.loadUrl("javascript:(function () { window.myself="+JSONUtil.toJSON(user)+"})();");


                }
            });
        }


        wvBookPlay.getSettings().setBuiltInZoomControls(true);
        wvBookPlay.getSettings().setSupportZoom(true);

        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images and
        // media, while still blocking riskier ones.
        wvBookPlay.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }


    /**
     * Copies the current configuration with fontScale forced to 1.0, so the system font-size
     * setting cannot resize the page. applyOverrideConfiguration has to run before the activity
     * first uses its resources, which is why it is called from attachBaseContext.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());  //先获取当前配置
        configuration.fontScale = 1.0f;  //修改原始配置
        applyOverrideConfiguration(configuration);  //覆写配置
    }
    /**
     * 当系统配置发生改变时调用此方法
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are handled; any other orientation value leaves the window
        // flags as they are.
        switch (newConfig.orientation){
            //切换到横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏设置，隐藏窗口所有装饰
                break;
            //切换到竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }
    /**
     * Flips the requested orientation: portrait becomes landscape, and any other current
     * orientation becomes portrait.
     */
    private void fullScreen() {
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    public class JsCallandroid {

        @JavascriptInterface //sdk17版本以上加上注解
        public void callandroid(final String funName) {
            // Any call from the page closes the activity; the funName argument is ignored.
            finish();
        }

    }



    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its page, media and the bridge
        // are released along with the activity.
        if(wvBookPlay!=null){
            wvBookPlay.destroy();
        }
        super.onDestroy();
    }


    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the status and navigation bars for a moment, then
        // hides them again without clearing these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * While a custom view such as a fullscreen video is shown, the WebView is hidden and the
     * callback is kept. Hiding that view flips the orientation and makes the WebView visible
     * again.
     */
    private class MyWebChromeClient extends WebChromeClient {
        WebChromeClient.CustomViewCallback mCallback;
        @Override
        public void onShowCustomView(View view,WebChromeClient.CustomViewCallback callback) {
            wvBookPlay.setVisibility(View.GONE);
            mCallback = callback;
            super.onShowCustomView(view,callback);
        }

        @Override
        public void onHideCustomView() {
           fullScreen();
            wvBookPlay.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }
    }

}
