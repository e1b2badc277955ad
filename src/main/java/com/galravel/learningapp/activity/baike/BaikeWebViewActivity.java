package com.galravel.learningapp.activity.baike;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ab.global.AbAppConfig;
import com.galravel.learningapp.R;

/**
 * An article page on the web server: "type" 1 an information article, 2 an encyclopedia entry,
 * 4 a training class introduction; "resource_id" names the article. The session cookie goes
 * with the page request.
 */
public class BaikeWebViewActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private String webUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_public_h5_webview);
		String resource_id = getIntent().getStringExtra("resource_id");
		int type = getIntent().getIntExtra("type", 1);
		String folder = type == 2 ? "baike" : (type == 4 ? "trainclass" : "information");
		webUrl = "http://app.training.example:17800/hm5/" + folder + "/" + resource_id + "/index.html";

		SharedPreferences preferences = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
		String jsessionId = preferences.getString("JSESSIONID", null);
		if (jsessionId != null) {
			CookieManager.getInstance().setCookie(webUrl, "JSESSIONID=" + jsessionId);
		}
		findViewById(R.id.webview_goback).setOnClickListener(this);
		final View progressbar = findViewById(R.id.webview_progress_bar);
		webView = (WebView) findViewById(R.id.shop_index_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressbar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
		webView.loadUrl(webUrl);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_goback) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}
}
