/*
 * Shows a bundled local HTML page full-screen in a WebView with JavaScript enabled, and exposes a
 * bridge object named "jsObj" so the page can close the activity. The back key first steps back
 * through the WebView's own history and only leaves the screen when there is nothing left to go
 * back to. Every link is kept inside the same WebView rather than handed to another app. The text
 * size is pinned to a font scale of 1.0 from the moment the base context is attached, so the page
 * looks the same whatever the system font setting.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravel.learningapp.R;

public class BonusActivity extends Activity {

    /**
     * Holds the WebView that onCreate looks up; the key listener and the clients below reach it
     * through this field.
     */
    public WebView shopWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shop_index);
        shopWebView = (WebView) findViewById(R.id.shop_index_webview);
        // The bridge is added before the page is loaded so it already exists when the page's
        // scripts run; scripts then call jsObj.gobackIndex(...). Only methods marked
        // @JavascriptInterface are visible to the page.
        shopWebView.addJavascriptInterface(new HtmlObject(BonusActivity.this), "jsObj");
        shopWebView.loadUrl("file:///android_asset/html/bonus.html");
        WebSettings webSettings = shopWebView.getSettings();
        // JavaScript is needed for the page to call the bridge. The file-access flags let a page
        // under the app's asset folder load other local files through file URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        shopWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is handled here. Returning true consumes it after a step back
                // in the page history; returning false passes it on, so the activity's normal back
                // handling closes the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (shopWebView.canGoBack()){
                        shopWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        shopWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView, and returning true tells the
                // WebView the request has already been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Installing a chrome client lets the default JavaScript alert, confirm and prompt
        // handling run in this WebView.
        shopWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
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
    }
//固定字体缩放比例，不随系统字体设置变化
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // applyOverrideConfiguration has to be called before the activity first uses its
        // resources, which is why it runs here, straight after the base context is attached,
        // rather than in onCreate.
        overrideFontScale(newBase);

    }

    private void overrideFontScale(Context context) {
        if (context == null) return;
        // Copying the current configuration changes only fontScale and keeps locale, density and
        // the other settings. For example, a system font scale of 1.3 is replaced by 1.0.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * Non-static inner class, so finish() acts on the enclosing BonusActivity.
     */
    private class HtmlObject {
        private Context mContxt;

        public HtmlObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void gobackIndex(String num) {
            // Bridge methods are called on a WebView background thread rather than the UI thread.
            finish();
        }
    }

}
