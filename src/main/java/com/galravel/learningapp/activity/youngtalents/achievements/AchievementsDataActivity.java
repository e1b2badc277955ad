/*
 * Shows achievement charts by loading local HTML chart pages into WebViews and passing JSON to
 * their JavaScript. initView finds five WebViews and gives each the same settings through
 * loadWebView. loadDataa then loads asset pages into the first two views and sends each its data
 * once the page has finished loading. attachBaseContext pins the font scale to 1.0 for this
 * activity. loadData posts a user name to a review list endpoint and passes the reply to the
 * shared result check.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AchievementsDataActivity extends FragmentActivity {

	/**
	 * All five views get the same settings. Only the first two are given a page in loadDataa.
	 */
	private WebView webViewone, webViewtwo, webViewthree, webViewfour, webViewfive;
	
	private CustomDialog dialog;
    private String name;

	/**
	 * Created lazily on the first loadData call.
	 */
	private AbHttpUtil mAbHttpUtil = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_achievements_data);
		initView();
		loadDataa();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Copies the current configuration and sets fontScale to 1.0, so the system font-size
		// setting does not scale text in this activity. With a null context, nothing is
		// overridden.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0F;
		applyOverrideConfiguration(configuration);
	}
	
	private void loadDataa(){
		Map<String, Object> Params01 = new HashMap<String, Object>();
		// An empty parameter map is serialized and handed to the first chart.
		String jsonString01 = GsonUtils.toJson(Params01);
		
		webViewone.loadUrl("file:///android_asset/echart/achievements_columnarone.html");
		// Calls createBarLineChart only after the page has finished loading, because that function
		// is defined by the loaded page.
		webViewone.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, final String url) {
				webViewone.loadUrl("javascript:createBarLineChart(" + jsonString01 + ");");
			}
		});

		Map<String, Object> map = new HashMap<String, Object>();
		// Six category labels, with six matching percent labels in valuea. The value, values and
		// valuee series hold seven numbers each, and color is passed as a hex string.
		String[] types = {"巴西","印尼","美国","印度","中国","世界人口(万)",};
		String[] valuea = {"50%","60%","70%","40%","90%","20%",};
		map.put("types", types);
		map.put("value", new int[]{320, 302, 301, 334, 390, 330, 320});
		map.put("values", new int[]{120, 132, 101, 134, 90, 230, 210});
		map.put("valuee", new int[]{440, 434, 402, 468, 480, 560, 530});
		map.put("valuea", valuea);
		map.put("color", "#f08a64");
		final String jsonString = GsonUtils.toJson(map);
		webViewtwo.loadUrl("file:///android_asset/echart/achievements_columnartwo.html");
		webViewtwo.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, final String url) {
				// The JSON is inserted directly as the argument of the page function, so it
				// arrives there as an object literal.
				webViewtwo.loadUrl("javascript:createBarLineChart(" + jsonString + ");");
			}
		});
	}

	
	private void initView(){

		webViewone = (WebView) findViewById(R.id.webview_one);
		loadWebView(webViewone);

		webViewtwo = (WebView) findViewById(R.id.webview_two);
		loadWebView(webViewtwo);
		webViewthree = (WebView) findViewById(R.id.webview_three);
		loadWebView(webViewthree);

		webViewfour = (WebView) findViewById(R.id.webview_four);
		loadWebView(webViewfour);

		webViewfive = (WebView) findViewById(R.id.webview_five);
		loadWebView(webViewfive);
	}
	
	private void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("userName", name);
		if (mAbHttpUtil == null) {
			// The helper is created with the base context.
			mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
		}
		String url = "https://app.training-portal.example:17200/ytApi/performanceReview/reviewApplyList";
		// Timeout of 20000 ms for this request.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams param = new AbRequestParams(true);
		// Only String, Integer and File values are copied. Any other type, or a null value such as
		// an unset name, fails every instanceof check and is left out of the request.
		for (Map.Entry<String, Object> entry : params.entrySet()){
			if(entry.getValue() instanceof String){
				param.put(entry.getKey(), (String)entry.getValue());
			} else if(entry.getValue() instanceof Integer){
				param.put(entry.getKey(), (Integer)entry.getValue());
			} else if(entry.getValue() instanceof File){
				param.put(entry.getKey(), (File)entry.getValue());
			}
		}
		mAbHttpUtil.post(url, param, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The reply goes only through the shared result check; nothing is parsed here.
				OnSucessParamTool.onSucessResult(AchievementsDataActivity.this, content);
			}
			@Override
			public void onStart() {
				dialog.show();
			}
			@Override
			public void onFinish() {
				// Checked so that closing an absent or hidden dialog does nothing.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from RxBus before the activity is torn down.
		RxBus.get().unRegister(this);
		super.onDestroy();
	}

	/**
	 * Applies the settings each chart page needs: file access for the asset page, and JavaScript
	 * for the chart script.
	 */
	private void loadWebView(WebView webView) {
		//设置是否可以打开本地文件
		webView.getSettings().setAllowFileAccess(true);
		//设置是否支持JavaScript, 一定要设置支持否则无法展示
		webView.getSettings().setJavaScriptEnabled(true);
		//设置是否能够自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebChromeClient(new WebChromeClient() {
        	@Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// Shows the page's alert text as a toast and cancels the alert. Returning true
				// tells the WebView the alert is handled, so it opens no dialog of its own.
				AbToastUtil.showToast(getBaseContext(), message);
                result.cancel();
                return true;
            }
        });
	}
}
