/*
 * Opens a message's event page in a WebView and, as the screen is created, sends a GET with the
 * message id to the server and passes the reply to OnSucessParamTool. The page address and the id
 * come from the intent extras "xml_url" and "id". A progress bar shows and tracks each page load.
 * Page script can close the screen through the bridge object "jsObj". The Back key steps back
 * through the WebView's history first.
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
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.tools.OnSucessParamTool;

/**
 * 消息事件
 */
public class PersonalMessageEventActivity extends Activity {
	/*载入事件专区*/
	public WebView eventWebView;
	private ImageView btnClose;
	private String xml_url;
	private ProgressBar progressbar;
	/**
	 * Read from the intent extra "id" and sent as the request parameter "id" by updateStatus.
	 */
	private String id;
	private AbHttpUtil mAbHttpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//要求该窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_message_event);
		// This must run before updateStatus on the next line, because updateStatus puts the field
		// into the request parameters when it is called.
		id=getIntent().getStringExtra("id");
		updateStatus(this);
		eventWebView = (WebView) findViewById(R.id.personal_message_event_webview);
		// Registers HtmlObject under the name "jsObj", so page script can call
		// jsObj.gobackIndex(...); only its @JavascriptInterface methods can be reached from
		// script.
		eventWebView.addJavascriptInterface(new HtmlObject(this),"jsObj");

		xml_url = getIntent().getStringExtra("xml_url");
		progressbar = (ProgressBar) findViewById(R.id.message_event_webview_progress_bar);
		eventWebView.loadUrl(xml_url);

		/*按钮返回键*/
		btnClose = (ImageView) findViewById(R.id.message_event_goback);
		// The close button finishes the screen at once, unlike the Back key, which first goes back
		// through the page history.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		WebSettings webSettings;
		webSettings = eventWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		eventWebView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// While the WebView has history, Back goes to the previous page and the event is
				// consumed. Returning false on the first page lets the normal Back handling close
				// the activity.
				if (keyCode == KeyEvent.KEYCODE_BACK && eventWebView.canGoBack()) {
					eventWebView.goBack();
					return true;
				}
				return false;
			}
		});
		eventWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String uri) {
				// Every link is loaded in this same WebView instead of being handed to another
				// app; returning true tells the WebView that the host handled it.
				view.loadUrl(uri);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The bar is shown when a page starts and hidden in onPageFinished, so it is
				// visible only during a load.
				progressbar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				progressbar.setVisibility(View.GONE);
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
		eventWebView.setWebChromeClient(new WebChromeClient()
		{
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
				// newProgress runs from 0 to 100, which matches a ProgressBar's default maximum;
				// at 45 the bar shows 45 of 100.
				progressbar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// 设置字体不跟随系统大小变化
		overrideFontScale(newBase);
	}

	/**
	 * Copies the current configuration, pins fontScale to 1 and applies it as an override, so sp
	 * text sizes ignore the system font setting. The override has to be applied before the
	 * activity first uses its resources, which is why it is called from attachBaseContext.
	 */
	private void overrideFontScale(Context context) {
		// With no base context there is nothing to copy, so the system font scale is left
		// unchanged.
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	//供javascript调用的内部类
	private class  HtmlObject{
		private Context mContxt;
		public HtmlObject(Context c){

			mContxt = c;
		};

		//供javascript调用的method
		@JavascriptInterface
		public void gobackIndex(String index){
			// Ignores its argument and closes the screen, so page script can return to the
			// previous screen.
			finish();
		}
	}

	/**
	 * 更新消息状态
	 */
	private void updateStatus(Context context) {
		// The HTTP helper is fetched once and reused on later calls in this activity.
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(context);
		}
		// The timeout is in milliseconds, so this is 20 seconds.
		mAbHttpUtil.setTimeout(20000);

		String url = "https://app.learning.example:17000/v3/user/user_updateUserMessage";
		AbRequestParams params = new AbRequestParams();

		params.put("id",id);

		// The request is asynchronous. onSuccess hands the raw reply text to OnSucessParamTool
		// with this activity as context.
		mAbHttpUtil.get(url,params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(PersonalMessageEventActivity.this,content);

			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure, the throwable's message is shown as a toast through the context
				// passed to updateStatus.
				AbToastUtil.showToast(context,error.getMessage());
			}
			@Override
			public void onFinish() {

			}
		});

	}

}
