/*
 * Opens the address passed as the "linkUrl" extra in a WebView with JavaScript and DOM storage on.
 * It keeps navigation inside the view, mirrors the page's loading progress and title into the bar
 * above it, and sends both the on-screen back arrow and the system back key through one
 * history-aware handler.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravel.tools.StringHelper;

import com.galravel.learningapp.R;

/**
 * Shows a campaign or shared link (extra "linkUrl") in the in-app browser; the title is the page's
 * own. Back walks the page history first, then closes the screen.
 */
public class WebViewActivity extends Activity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_webview);
        webView = (WebView) findViewById(R.id.public_webview);
        progressBar = (ProgressBar) findViewById(R.id.public_webview_progress_bar);
        titleView = (TextView) findViewById(R.id.public_webview_title);
        // The shared layout's load-error text is hidden from the start and never shown by this
        // screen.
        findViewById(R.id.webview_load_error).setVisibility(View.GONE);
        ImageView goback = (ImageView) findViewById(R.id.public_webview_goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the arrow through onBackPressed gives it the same step-back-in-history
                // behaviour as the system back key.
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        // A plain WebViewClient makes links open in this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs 0 to 100: at 40 the bar shows 40 percent, and once it reaches 100
                // the bar is hidden.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Whatever title the page declares replaces the bar text on each change.
                titleView.setText(title);
            }
        });
        webView.loadUrl(StringHelper.toTrim(getIntent().getStringExtra("linkUrl")));
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while there is history, for example from a followed link to the first
        // page; only with no history left does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
