/*
 * Shows a resource's web page in a WebView, building the address from the intent's type and id or
 * path. For types other than 1 it sends the stored session id as a cookie. Pages can call the
 * getImages JavaScript object to open a native image pager at a chosen index. onCreate must run
 * initData before syncCookie and loadUrl, because both need webUrl and type, and onDestroy clears
 * all WebView cookies. Load progress drives a progress bar, and a load error replaces the WebView
 * with a message.
 */
package com.galravel.learningapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.tools.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceH5WebViewActivity extends Activity implements View.OnClickListener {
	private String resource_id;
	private String resource_url;
	private ImageView btnClose;
	private ProgressBar progressbar;
	// WebView
	public WebView shopWebView;
	private WebSettings settings;

	private TextView loadErrorTextView;
	/**
	 * 加载网页String
	 */
	private String webUrl = "";
	/**
	 * A value of 1 builds the page from resource_id and 3 from resource_url; any other value
	 * leaves webUrl empty.
	 */
	private int type;
	public SharedPreferences abSharePreference;
	/**
	 * 会话 JSESSIONID
	 */
	public String JSESSIONID = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_public_h5_webview);
		abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);

		// Must come first, because syncCookie reads type and binds the cookie to webUrl.
		initData();
		syncCookie(this, webUrl);
		progressbar = (ProgressBar) findViewById(R.id.webview_progress_bar);
		shopWebView = (WebView) findViewById(R.id.shop_index_webview);
		btnClose = (ImageView) findViewById(R.id.webview_goback);

		loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
		loadErrorTextView.setVisibility(View.GONE);

		btnClose.setOnClickListener(this);

		settings = shopWebView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLoadWithOverviewMode(true);

		shopWebView.setAlwaysDrawnWithCacheEnabled(true);

		settings.setAllowFileAccess(true);
		settings.setAllowContentAccess(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		String userAgentString = settings.getUserAgentString();
		// Appends a fixed token to the default user agent and keeps the rest of the string
		// unchanged.
		settings.setUserAgentString(userAgentString + " Hdcmb/trainapp");
		dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
		// A private app directory for the web cache, passed to setAppCachePath below.
		cachePath = getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();

		// 网页通过 getImages 调用原生图片浏览
		shopWebView.addJavascriptInterface(new JsGetImages(), "getImages");

		settings.setAppCachePath(cachePath);
		settings.setLoadsImagesAutomatically(true);
		shopWebView.loadUrl(webUrl);
		shopWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在当前 WebView 中打开链接
				view.loadUrl(url);
				// Each link is loaded in this same WebView, and returning true tells the WebView
				// the load was handled here.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressbar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressbar.setVisibility(View.GONE);
				// Turns image loading back on if it was switched off, so images appear once the
				// page has finished.
				if (!shopWebView.getSettings().getLoadsImagesAutomatically()) {
					shopWebView.getSettings().setLoadsImagesAutomatically(true);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling makes the WebView stop loading any page that has a certificate error.
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The WebView is hidden and the error message shown in its place.
				shopWebView.setVisibility(View.GONE);
				loadErrorTextView.setVisibility(View.VISIBLE);
				loadErrorTextView.setText("网络连接失败，或者找不到页面");
			}

			@Override
			public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
				super.onUnhandledKeyEvent(view, event);
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		shopWebView.setWebChromeClient(new WebChromeClient() {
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
				// newProgress is a percentage from 0 to 100.
				progressbar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

		});

	}

	String cachePath = "";
	String dbPath = "";

	/**
	 * 打开图片浏览
	 */
	protected void imageBrower(int index, List<ShareImageBean> list) {
		// The list is sent as a Serializable extra, so the list and its ShareImageBean elements
		// must be serializable; image_index picks the image shown first.
		Intent intent = new Intent(this.getApplicationContext(), ShowImagePagerView.class);
		intent.putExtra("image_lists", (Serializable) list);
		intent.putExtra("image_index", index);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_goback:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		removeCookie(this);
		super.onDestroy();
	}

	/**
	 * 根据传入的类型拼出要加载的网页地址
	 */
	public void initData() {
		// getExtras must not be null; the defaults are id "0", an empty path and type 1.
		resource_id = getIntent().getExtras().getString("resource_id", "0");
		resource_url = getIntent().getExtras().getString("resource_url", "");
		type = getIntent().getExtras().getInt("type", 1);
		if (type == 1) {
			webUrl = "http://app.training.example:17800/hm5/information/" + resource_id + "/index.html";
		} else if (type == 3) {
			// For type 3 a blank path leaves webUrl empty; otherwise the server root is prefixed
			// to resource_url.
			if (!(StringHelper.toTrim(resource_url)).equals("")) {
				webUrl = "http://app.training.example:17800" + resource_url;
			}
		}
	}

	/**
	 * 同步 Cookie
	 */
	private void syncCookie(Context context, String url) {
		// Reads the session id stored under JSESSIONID in the preferences opened in onCreate; it
		// is null when none has been stored.
		JSESSIONID = abSharePreference.getString("JSESSIONID", null);
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Session cookies from earlier screens are dropped before the new one is set.
		cookieManager.removeSessionCookie();

		// Type 1 pages never get the session cookie, even when one is stored.
		if (JSESSIONID != null && type != 1) {
			String cookieValueJS = "JSESSIONID=" + JSESSIONID;
			cookieManager.setCookie(url, cookieValueJS);
		}
		// Syncing flushes the cookie store so the cookie is in place before loadUrl runs.
		CookieSyncManager.getInstance().sync();

	}

	/**
	 * 清除 Cookie
	 */
	private void removeCookie(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Removes every cookie from the app's WebView cookie store, not only the session cookie
		// set here.
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Exposed to pages as window.getImages; its methods are called on a WebView background thread,
	 * not the main thread.
	 */
	public class JsGetImages {
		@JavascriptInterface
		public void showMenu(final String all_img) {
		}

		// 参数格式: 索引--地址1==地址2==...
		@JavascriptInterface
		public void toastMessage(final String all_img) {
			// For example, "1--a.jpg==b.jpg" splits into index "1" and two addresses, opening the
			// pager on b.jpg. A string that does not split into exactly two parts on "--" is
			// ignored.
			String[] temp_img = all_img.split("--");
			if (temp_img.length != 2) {
				return;
			}
			String temp_image = temp_img[1];
			if (StringHelper.toTrim(temp_image).equals("")) {

				return;
			}

			List<ShareImageBean> content_image = new ArrayList<>();
			String[] temp_pic = temp_image.split("==");
			for (int i = 0; i < temp_pic.length; i++) {
				ShareImageBean imageBean = new ShareImageBean();
				imageBean.setOriginalURL(temp_pic[i].toString());
				content_image.add(imageBean);
			}

			if (content_image.size() > 0) {
				// The index text is converted by NumberHelper, with 0 given as the fallback.
				imageBrower(NumberHelper.stringToInt(temp_img[0], 0), content_image);
			}
		}
	}

}
