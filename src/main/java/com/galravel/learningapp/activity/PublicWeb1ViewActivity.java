/*
 * Shows the page given by the "xml_url" extra in a WebView, under a title from the "title" extra.
 * Links stay inside the WebView, so the goback image steps back through page history before
 * closing the screen. JavaScript and DOM storage are on, with UTF-8 as the default encoding.
 * onDestroy clears the cache and history, detaches the view and destroys it.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.galravel.learningapp.R;

public class PublicWeb1ViewActivity extends Activity {
	private ImageView goback;// 回退按钮
	private TextView public_webview_title;//活动标题
	private TextView loadErrorTextView;
	private ProgressBar progressbar;// 进度条
	public SharedPreferences abSharePreference;
	public String JSESSIONID = null;//sessionld ,默认为 null
	public WebView eventWebView;//内置 浏览器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_webview);
		abSharePreference = this.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
		progressbar = (ProgressBar) findViewById(R.id.public_webview_progress_bar);
		// 取得webview对象
		eventWebView = (WebView) findViewById(R.id.public_webview);
		//背景透明
        eventWebView.setBackgroundColor(0);
		// Links open inside this WebView so its history builds up.
		eventWebView.setWebViewClient(new WebViewClient());
		loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
		// The error view starts hidden.
		loadErrorTextView.setVisibility(View.GONE);
		
		//为webview加载xml文件
		String xml_url=this.getIntent().getStringExtra("xml_url");
		// Loading starts here, so the back button's canGoBack check works against the history
		// built from this first page.
		eventWebView.loadUrl(xml_url);
		
		//显示的标题
		String title=this.getIntent().getStringExtra("title");
		public_webview_title=(TextView)findViewById(R.id.public_webview_title);
		public_webview_title.setText(title);
		
		goback=(ImageView)findViewById(R.id.public_webview_goback);
		goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//若页面能后退，则后退。否则，关闭 PublicWeb1ViewActivity 活动
				if (eventWebView.canGoBack()) 
					eventWebView.goBack();
				else
					PublicWeb1ViewActivity.this.finish();				
			}
		});
		
		WebSettings webSettings = eventWebView.getSettings();
		
		//让webView支持javaScript
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		
		//Sets whether the DOM storage API is enabled. The default value is false.
		webSettings.setDomStorageEnabled(true);
        
		//设置WebView編碼
		webSettings.setDefaultTextEncodingName("utf-8");
		
		// SINGLE_COLUMN reflows content to the screen width, and wide viewport honours the page's
		// viewport meta tag.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * 处理字体改变问题 统一设置为系统默认大小
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale=1;
		applyOverrideConfiguration(configuration);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 先从父布局移除，再销毁 WebView
		eventWebView.clearCache(true);  
		eventWebView.clearHistory();
		((ViewGroup) eventWebView.getParent()).removeView(eventWebView);
		eventWebView.destroy();
		// Drops the field's reference so the destroyed WebView is not used again.
		eventWebView = null;
		// super.onDestroy runs last, after the WebView is fully torn down.
		super.onDestroy();
	}

}
