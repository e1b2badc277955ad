/*
 * Shows a bundled HTML page in a full-screen WebView and links it to the app in two directions.
 * onCreate hides the system bars and turns on the WebView's script, storage, file access and media
 * autoplay. It then registers a bridge object under the name "app" and loads the page from assets.
 * When the application holds a user, a WebViewClient puts that user into window.myself as JSON
 * each time a page finishes loading. The page closes the screen through the bridge, onDestroy
 * destroys the WebView, and orientation changes switch the window's full-screen flags.
 */
package com.galravel.learningapp.activity.dtw;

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

import com.galravel.dtw.JSONUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;

import java.lang.reflect.Method;

public class DtwActivity extends Activity {

    /**
     * mWebView and wvBookPlay are looked up from the same layout id, so they refer to one WebView;
     * all the setup below goes through wvBookPlay.
     */
    Context mContext;
    WebView mWebView;


    private GlobalApplication appliaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dtw);
        mContext=this;
        hideBottomUIMenu();
        appliaction= (GlobalApplication) getApplication();
        mWebView = findViewById(R.id.forum_context);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        wvBookPlay = findViewById(R.id.forum_context);
        wvBookPlay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings mWebSettings = wvBookPlay.getSettings();
        // Script and DOM storage must stay on, because the bridge object and the injected user are
        // only reachable from page script.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        // Lets page audio or video start without a tap.
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        // 启用数据库
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Only the video poster differs from the default behaviour; the dialog, progress and title
        // callbacks hand straight back to the base class.
        wvBookPlay.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // The poster is what a video element shows before it plays; the splash drawable is
                // decoded again on every request.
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
        // Exposes JsCallandroid to page script as window.app, so the page closes this screen by
        // calling app.callandroid(...).
        wvBookPlay.addJavascriptInterface(new JsCallandroid(), "app");


        // Loading is asynchronous, so the WebViewClient set below is already in place when the
        // page reports that it has finished.
        wvBookPlay.loadUrl("file:///android_asset/web-mobile2/index.html");


        User user=appliaction.getUserBean();

        // Without a logged-in user no client is set, so the page never receives window.myself.
        if (user!=null)
        {
            wvBookPlay.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    //加载完成运行js
                    wvBookPlay.loadUrl("javascript:(function () { window.myself="+ JSONUtil.toJSON(user)+"})();");

                }

            });
        }
        //支持缩放，是下面那个的前提。
        wvBookPlay.getSettings().setBuiltInZoomControls(true);
        //设置是否支持变焦
        wvBookPlay.getSettings().setSupportZoom(true);
        try {

            // Reaches the same file-URL setting as above through reflection; any failure is only
            // printed and setup carries on.
            Method m = wvBookPlay.getSettings().getClass().getMethod("setAllowFileAccessFromFileURLs", new Class[]{Boolean.TYPE});
            if (m != null) {
                m.invoke(wvBookPlay.getSettings(), new Object[]{true});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compatibility mode leaves it to the platform to decide which insecure subresources a
        // secure page may still load.
        wvBookPlay.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    WebView wvBookPlay;

    /**
     * Landscape clears the force-not-fullscreen flag and sets full screen, portrait does the
     * reverse, and any other value leaves the flags unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                //设置全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
            case  Configuration.ORIENTATION_PORTRAIT: //竖屏
                //取消全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Flips the requested orientation: portrait asks for landscape, and anything else asks for
     * portrait.
     */
    private void fullScreen() {
        //横竖屏切换
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity goes away, which stops its page, scripts and
        // media.
        if (wvBookPlay != null) {
            wvBookPlay.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hides the page while a custom view is shown and keeps that view's callback; on exit it flips
     * the orientation through fullScreen and shows the page again.
     */
    private class MyWebChromeClient extends WebChromeClient {
        CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            wvBookPlay.setVisibility(View.GONE);
            mCallback=callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            wvBookPlay.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }
    }

    /**
     * Sticky immersive mode hides the navigation and status bars; a swipe from the edge shows them
     * briefly, and they hide again by themselves.
     */
    protected void hideBottomUIMenu() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //下面是接口类
    public class JsCallandroid {
        /**
         * Page script calls this on a WebView background thread; the message is ignored and the
         * activity finishes.
         */
        @JavascriptInterface
        public void callandroid(final String message) {
            DtwActivity.this.finish();
        }
    }
}
