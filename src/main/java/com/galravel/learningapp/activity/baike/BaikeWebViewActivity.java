/*
 * Opens an entry chosen by the "resource_id" and "type" extras. Type 2 is fetched as JSON from the
 * encyclopedia endpoint and rendered as local HTML; any other type loads a per-id web page,
 * optionally with the stored session cookie. Both paths share one WebView, which keeps every
 * followed link inside itself, and a progress bar that is hidden when the page finishes or the
 * request ends. A failed request or unparsable reply swaps the WebView for the error text.
 */
package com.galravel.learningapp.activity.baike;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.R;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import org.json.JSONObject;

/**
 * The page of one entry, started with "resource_id" and "type": type 1 is a news article (the
 * information page on the web host), type 2 an encyclopedia entry, fetched with baike_getBaikeById
 * and shown as its title and content.
 */
public class BaikeWebViewActivity extends Activity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressbar;
    private TextView loadErrorTextView;
    /**
     * Source of the stored JSESSIONID value used for the web-page path.
     */
    private SharedPreferences abSharePreference;
    private String resource_id;
    private int type;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_public_h5_webview);
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        progressbar = (ProgressBar) findViewById(R.id.webview_progress_bar);
        webView = (WebView) findViewById(R.id.shop_index_webview);
        loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
        loadErrorTextView.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.webview_goback)).setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from opening it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also fires for the HTML built from the encyclopedia reply, so the bar is hidden
                // on both paths.
                progressbar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        resource_id = getIntent().getStringExtra("resource_id");
        // A missing extra defaults to 1, and any value other than 2, such as 0 or 3, takes the
        // web-page path.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            loadBaike();
        } else {
            // The id is joined into the path as it is, so a missing extra produces the text "null"
            // in the address.
            String url = "http://app.training.example:17800/hm5/information/" + resource_id + "/index.html";
            String jsessionid = abSharePreference.getString("JSESSIONID", null);
            // The cookie is set only when a session id is stored and the address is https, and it
            // is then marked Secure.
            if (jsessionid != null && url.startsWith("https://")) {
                CookieManager.getInstance().setCookie(url, "JSESSIONID=" + jsessionid + "; Secure");
            }
            webView.loadUrl(url);
        }
    }

    private void loadBaike() {
        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        // Gives up after 20000 milliseconds, which is 20 seconds.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("id", resource_id);
        httpUtil.get("https://app.trainhub.example:17000/v3/baike/baike_getBaikeById", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // A reply that OnSucessParamTool.onSucessResult rejects leaves the page blank
                // without showing the error text.
                if (OnSucessParamTool.onSucessResult(BaikeWebViewActivity.this, content)) {
                    try {
                        JSONObject o = new JSONObject(StringHelper.toTrim(content));
                        // The content field is inserted as HTML unchanged; only when it is missing
                        // or empty does the brief replace it.
                        String body = o.optString("content", "");
                        if (TextUtils.isEmpty(body)) {
                            // The brief is escaped as plain text, so a brief of a<b is shown
                            // literally as a&lt;b; if both fields are empty the body is empty.
                            body = TextUtils.htmlEncode(o.optString("brief", ""));
                        }
                        // The title is escaped the same way and shown as a heading above the body.
                        String html = "<html><head><meta charset=\"utf-8\"/></head><body><h3>"
                                + TextUtils.htmlEncode(o.optString("title", "")) + "</h3>" + body + "</body></html>";
                        // A base URL on the API host lets relative links and images inside the
                        // content resolve against that host.
                        webView.loadDataWithBaseURL("https://app.trainhub.example:17000/", html, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        // A reply that is not valid JSON ends here instead of crashing the
                        // activity.
                        showError();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showError();
            }
        });
    }

    private void showError() {
        // The WebView is hidden rather than cleared, so the error text takes its place on screen.
        webView.setVisibility(View.GONE);
        loadErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen directly; it does not walk back through the WebView's
        // history.
        if (v.getId() == R.id.webview_goback) {
            finish();
        }
    }
}
