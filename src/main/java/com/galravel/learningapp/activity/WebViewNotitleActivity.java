/*
 * Displays the address from the "xml_url" extra in a full-screen WebView, hiding the title, back
 * arrow, progress bar and error text of the shared layout. The page renders at a fixed font scale
 * of 1 whatever the system font size is, because attachBaseContext overrides the configuration
 * before onCreate runs. The back key steps through the page history and falls through to the
 * default close once none is left.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravel.learningapp.R;

/**
 * Web page without a title bar: loads the intent's "xml_url" in a full-screen WebView ("title" is
 * not shown). Back walks the page history first and closes the screen when there is none left.
 */
public class WebViewNotitleActivity extends Activity {
	public WebView eventWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_webview);
		// The layout is shared with the titled web screen, so its chrome is hidden here one view
		// at a time.
		findViewById(R.id.public_webview_title).setVisibility(View.GONE);
		findViewById(R.id.public_webview_goback).setVisibility(View.GONE);
		findViewById(R.id.public_webview_progress_bar).setVisibility(View.GONE);
		findViewById(R.id.webview_load_error).setVisibility(View.GONE);

		eventWebView = (WebView) findViewById(R.id.public_webview);
		WebSettings webSettings = eventWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setUseWideViewPort(true);
		// Together with the wide viewport, pages with a wide layout start zoomed out to fit the
		// screen width.
		webSettings.setLoadWithOverviewMode(true);
		// Links stay inside this screen.
		eventWebView.setWebViewClient(new WebViewClient());
		eventWebView.loadUrl(getIntent().getStringExtra("xml_url"));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// The configuration is copied so the base context's own configuration object is left
		// unchanged.
		Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
		configuration.fontScale = 1;
		// This must happen here, before resources are first used in onCreate, for the fixed font
		// scale to take effect.
		applyOverrideConfiguration(configuration);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only when there is a page to go back to; otherwise the default
		// handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && eventWebView.canGoBack()) {
			eventWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		((ViewGroup) eventWebView.getParent()).removeView(eventWebView);
		eventWebView.destroy();
		// Cleared after destroy so the public field no longer refers to a destroyed WebView.
		eventWebView = null;
		super.onDestroy();
	}
}
