/*
 * Shows a training guide page in a WebView, with the URL and title taken from the launch Intent.
 * onCreate shows an error text instead of the page when the URL is null or empty, then initView
 * configures the WebView. Only an https URL is loaded. It uses a pinning WebViewClient and a
 * JavaScript bridge named "app". The progress bar is hidden 4 seconds after the page finishes or
 * reaches 100%. This works by a Timer thread sending a message to the main-thread handler. That
 * handler also shows a toast for message code 0, which PublicTrainingGuideTimeoutTask sends.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.http.LoadedListener;
import com.ab.http.SslPinningWebViewClient;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 公需课培训指南webview
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class PublicTrainingGuideActivity extends Activity {

	private ImageView goback;
	private TextView public_webview_title;
	private String url;
	public WebView mWebView;
	public String JSESSIONID = null;
	public SharedPreferences abSharePreference;
	private TextView loadErrorTextView;
	private ProgressBar progressbar;
	// Handler message codes: COMPLETED (0) shows a toast and WEVVIEWCOMPLETEDM (1) hides the
	// progress bar; PublicTrainingGuideTimeoutTask sends a literal 0, so COMPLETED must stay 0.
	private static final int COMPLETED = 0;
	private static final int WEVVIEWCOMPLETEDM = 1;

	// Set in initView and used as the Context for the pinning client and for the handler's toast.
	private Context contex;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_webview);
		loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
		progressbar = (ProgressBar) findViewById(R.id.public_webview_progress_bar);
		// Visible from the start; it is hidden only through the handler's WEVVIEWCOMPLETEDM
		// branch.
		progressbar.setVisibility(View.VISIBLE);
		url = getIntent().getStringExtra("xml_url");
		String title = getIntent().getStringExtra("title");

		TextView tv = (TextView) findViewById(R.id.public_webview_title);
		mWebView = (WebView) findViewById(R.id.public_webview);
		tv.setText(title);
		findViewById(R.id.public_webview_goback).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						PublicTrainingGuideActivity.this.finish();
					}
				});
		// With no URL the error text replaces the WebView; initView still runs, but its load
		// branch needs an https URL, so nothing is loaded.
		if (url == null || url.equals("")) {
			mWebView.setVisibility(View.GONE);
			loadErrorTextView.setVisibility(View.VISIBLE);
			loadErrorTextView.setText("网络连接失败，或者找不到页面");
		} else {
			mWebView.setVisibility(View.VISIBLE);
			loadErrorTextView.setVisibility(View.GONE);
		}
		initView();
	}

	public void initView() {

		this.contex = this;
		// 设置支持js
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccess(true); // 设置允许访问文件数据

		// Pages loaded from file URLs may not read other file URLs, and the setting at 392 also
		// stops them from reading any other origin.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true); // 扩大比例的缩放

		settings.setAllowUniversalAccessFromFileURLs(false);
		SslPinningWebViewClient sslPinningWebViewClient = null;
		try {

			// The listener's start re-shows the progress bar, and finish schedules the same
			// delayed hide used at 100% progress.
			sslPinningWebViewClient = new SslPinningWebViewClient(contex,new LoadedListener() {

				@Override
				public void Loaded(String url) {
				}

				@Override
				public void start() {
					progressbar.setVisibility(View.VISIBLE);

				}

				@Override
				public void finish() {
					// The Timer runs on its own thread, which must not touch views, so it only
					// sends a message to the main-thread handler; cancelling inside run ends the
					// timer after this single shot.
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							Message message = new Message();
							message.what = WEVVIEWCOMPLETEDM;
							handler.sendMessage(message);
							timer.cancel();
						}
					};
					timer.schedule(task, 4000);
				}

				@Override
				public void PinningPreventedLoading(String url) {

				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The scheme check ignores case, so "HTTPS" passes and "http" does not; a string with no
		// scheme parses to a null scheme and fails.
		if (this.url != null && "https".equalsIgnoreCase(Uri.parse(this.url).getScheme())){
			// 加载URL
			mWebView.loadUrl(this.url);
			mWebView.addJavascriptInterface(new JsCallandroid(), "app");
			// 设置WebViewClient类
			mWebView.setWebViewClient(sslPinningWebViewClient);
			// 设置WebChromeClient类
			mWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
										 JsResult result) {
					return super.onJsAlert(view, url, message, result);

				}

				@Override
				public boolean onJsConfirm(WebView view, String url, String message,
										   JsResult result) {
					return super.onJsConfirm(view, url, message, result);
				}

				@Override
				public boolean onJsPrompt(WebView view, String url, String message,
										  String defaultValue, JsPromptResult result) {
					return super.onJsPrompt(view, url, message, defaultValue, result);
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					progressbar.setProgress(newProgress);
					// At 100% a second 4-second hide may be scheduled alongside the listener's
					// finish; both only set the bar to GONE, so running twice has no further
					// effect.
					if (newProgress == 100) {
						final Timer timer = new Timer();
						TimerTask task = new TimerTask() {
							@Override
							public void run() {
								Message message = new Message();
								message.what = WEVVIEWCOMPLETEDM;
								handler.sendMessage(message);
								timer.cancel();
							}
						};
						timer.schedule(task, 4000);
					}
					super.onProgressChanged(view, newProgress);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}

			});

		}else {

			// For a non-https URL, only a plain client with default behaviour is installed, and
			// this method makes no loadUrl call.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

			});
		}


	}

	// Reads JSESSIONID from abSharePreference, clears session cookies, and sets
	// "JSESSIONID=<value>" for url only when a value was stored; then it syncs the cookie store.
	private void syncCookie(Context context, String url) {
		JSESSIONID = abSharePreference.getString("JSESSIONID", null);

		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		//设置需要携带的cookie值
		if (JSESSIONID!=null){
			String cookie = "JSESSIONID=" + JSESSIONID;
			cookieManager.setCookie(url, cookie);
		}

		CookieSyncManager.getInstance().sync();
	}

	// Exposed to page JavaScript as app.playerWeb(id); it only logs the id, and
	// @JavascriptInterface is what makes the method callable from the page.
	public class JsCallandroid {
		@JavascriptInterface
		public void playerWeb(final String studentId) {
			Log.e("Publicccccccc","Publicccccccc"+studentId);
		}
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == COMPLETED) {
				AbToastUtil.showToast(contex, "出于安全考虑，请将安卓手机系统提升至5.0以上");
			} else if (msg.what == WEVVIEWCOMPLETEDM) {
				if (progressbar != null)
					progressbar.setVisibility(View.GONE);
			}
		}
	};

	
}
