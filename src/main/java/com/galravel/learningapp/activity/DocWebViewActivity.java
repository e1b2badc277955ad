/*
 * Shows a lesson document in a WebView and lets the user collect it, open related documents or
 * comments, resize text and view page images full screen. onCreate reads the launch parameters,
 * puts the stored session cookie in place for the document URL and then loads the page. onResume
 * asks the server for the comment count and collect state, and the collect button toggles that
 * state optimistically and rolls back on failure. Leaving through the close button or the back key
 * records a play history entry, and onDestroy clears every WebView cookie. The page calls back
 * into the app through the JsGetImages bridge to open an image pager.
 */
package com.galravel.learningapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.resource.ResourceUtils;
import com.galravel.learningapp.bean.CollectCommentBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles its own button clicks and WebView touches; the suppressed lint checks cover
 * enabling JavaScript and exposing JsGetImages to the page.
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class DocWebViewActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	private ProgressBar progressbar;
	public  WebView shopWebView;
	String  cachePath = "";
	String  dbPath = "";
	
	private WebSettings settings;
	
	private ImageView btnClose;
	private Button btnCollect;
	private Button btnRelate;
	private Button btnContent;
	private RelativeLayout buttomLayout,topLayout;
	private Button frontSizeBig,frontSizeSmall,frontSizeNormal;
	private Button doc_menu_view;
	private TextView loadErrorTextView;
	// Whether the document is collected: set by the server's reply in loadCommentCollect, flipped
	// by doCollect, and restored by doCollect's failure callback.
	private boolean collectFlag = false;
	
	private AbHttpUtil mAbHttpUtil = null;
	
	private String user_id;
	private String webUrl = "";
	
	private String lesson_id,learn_id;
	private String learn_name,lesson_name;
	private String doc_type_detail,menu_view;
	
	// Text size step, kept between 1 and 5 by onClick; frontSizeMenu maps it to a zoom percent,
	// and 3 is 100%.
	private int frontSize = 3;
	
	private GlobalApplication application ;
	
	public SharedPreferences abSharePreference;
	// Session id read from shared preferences in syncCookie; null when none is stored, and then no
	// cookie is set.
	public String JSESSIONID = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_doc_webview);
		
		// user_id stays null when no user is logged in, and is then sent as-is in the collect,
		// comment and play-finish requests.
		application = (GlobalApplication) this.getApplication();
		User userBean = application.getUserBean();
		if (userBean != null) {
			user_id = userBean.getId();
		}
		
		abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE); 
		
		// initData must run before syncCookie, because it builds webUrl, which is the URL the
		// session cookie is attached to.
		initData();
		
		syncCookie(this, webUrl);
		
		progressbar   = (ProgressBar) findViewById(R.id.webview_progress_bar);
		shopWebView   = (WebView) findViewById(R.id.shop_index_webview);
		btnClose      = (ImageView) findViewById(R.id.webview_goback);
		btnCollect    = (Button) findViewById(R.id.doc_collect_read_id);
		btnRelate     = (Button) findViewById(R.id.doc_relate_id);
		btnContent    = (Button) findViewById(R.id.doc_content_btn);
		buttomLayout  = (RelativeLayout) findViewById(R.id.document_tool_bottom);
		topLayout     = (RelativeLayout) findViewById(R.id.document_tool_top);
		frontSizeBig  = (Button) findViewById(R.id.doc_html_front_size_big);
		frontSizeSmall= (Button) findViewById(R.id.doc_html_front_size_small);
		frontSizeNormal=(Button) findViewById(R.id.doc_html_front_size_normal);
		loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
		
		loadErrorTextView.setVisibility(TextView.GONE);
		
		// A non-empty menu_view extra shrinks the enlarge button to a 37dp square with an 8dp
		// right margin and shows the menu button; otherwise doc_menu_view is never looked up, so
		// its click case cannot fire.
		if (!StringHelper.toTrim(menu_view).equals("")) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(DocWebViewActivity.this,37), GlobalUtils.dipToPixel(DocWebViewActivity.this,37));
			params.setMargins(0, 0, GlobalUtils.dipToPixel(DocWebViewActivity.this,8), 0);
			frontSizeBig.setLayoutParams(params);
			doc_menu_view = (Button) findViewById(R.id.doc_menu_view);
			doc_menu_view.setVisibility(View.VISIBLE);
			doc_menu_view.setOnClickListener(this);
		}
		
		btnCollect.setOnClickListener(this);
		btnRelate.setOnClickListener(this);
		btnContent.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		frontSizeBig.setOnClickListener(this);
		frontSizeSmall.setOnClickListener(this);
		frontSizeNormal.setOnClickListener(this);
		// onTouch returns false, so the WebView still scrolls; the listener only shows or hides
		// the toolbars.
		shopWebView.setOnTouchListener(this);
		
		settings = shopWebView.getSettings();

        WebChromeClient wvcc = new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                    String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                    JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        };
        // JavaScript is needed for the page to call the getImages bridge added below.
        settings.setJavaScriptEnabled(true);                  //支持JS脚本
        settings.setDefaultTextEncodingName("utf-8");     //设置编码
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//排版适应屏幕
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);      //缓存
        settings.setLoadWithOverviewMode(true);               //适应屏幕
        shopWebView.setAlwaysDrawnWithCacheEnabled(true);

        //访问本地文件
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        String userAgent = settings.getUserAgentString();
        // Appends an app token to the default user agent, so every request from this WebView
        // carries it.
        settings.setUserAgentString(userAgent + " Hdcmb/learningapp");//在这里修改默认请求头部
        
        //获取数据库文件夹路径
        dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
        //获取缓存文件夹路径
        cachePath = this.getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();
        // The page reaches JsGetImages as the global object getImages; only its
        // @JavascriptInterface methods can be called.
        shopWebView.addJavascriptInterface(new JsGetImages(), "getImages");
        // 设置缓存目录
        settings.setAppCachePath(cachePath);
        //自动加载图片
    	settings.setLoadsImagesAutomatically(true);
    	
		// The cookie from syncCookie is already in the cookie store at this point, so this first
		// request can send the session id.
		shopWebView.loadUrl(webUrl);		
		shopWebView.setWebViewClient(new WebViewClient(){
			
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	progressbar.setVisibility(ProgressBar.VISIBLE);
            	super.onPageStarted(view, url, favicon);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(ProgressBar.GONE);
                // Turns automatic image loading back on if something turned it off, so images
                // appear once the page has finished.
                if ( !shopWebView.getSettings().getLoadsImagesAutomatically()  ) {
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
                handler.cancel();// 证书无效时不加载
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            	super.onReceivedError(view, errorCode, description, failingUrl);
            	// On a load error the WebView is hidden and the error text is shown in its place;
            	// nothing here reverses this afterwards.
            	shopWebView.setVisibility(WebView.GONE);
            	loadErrorTextView.setVisibility(TextView.VISIBLE);
            	loadErrorTextView.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u6216\u8005\u627e\u4e0d\u5230\u9875\u9762");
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
		
		shopWebView.setWebChromeClient(wvcc);

	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// The fixed font scale must be applied here, because applyOverrideConfiguration is only
		// allowed before the activity's resources are first used.
		overrideFontScale(newBase);
	}
	
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context
				.getResources().getConfiguration());
		// A font scale of 1 keeps page and toolbar text at its normal size whatever the system
		// font setting is; text size is changed only through setTextZoom.
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}
	
	// Walks dir recursively and deletes each regular file; directories are walked but not deleted,
	// and a path that does not exist is ignored.
	public void getFiles(File dir) {
		if (dir.exists()) {// 判断文件是否存在
			if (dir.isFile()) {// 判断是否是文件
				dir.delete();// 删除文件
			} else if (dir.isDirectory()) {// 否则如果它是一个目录
				File[] files = dir.listFiles();// 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
					this.getFiles(files[i]);// 把每个文件用这个方法进行迭代
				}
			}
		}
	}
	
	// Opens the image pager with the list and the starting index; the list must be Serializable,
	// as ArrayList is, to travel in the Intent.
	protected void imageBrower(int position, List<ShareImageBean> images) {
		Intent intent = new Intent(getApplicationContext(), ShowImagePagerView.class);
		intent.putExtra("image_lists", (Serializable) images);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		
		switch (v.getId()) {
		
		case R.id.webview_goback:
			
			// The play record is saved before finish, the same as the back key does in onKeyDown.
			saveDocPlayRecord();
			
			finish();
			
			break;
		
		case R.id.doc_collect_read_id:
			
			// The three network actions return early after a toast when offline, so no request or
			// screen is started.
			if (NetUtils.isNetworkAvailable(DocWebViewActivity.this) == false) {
				AbToastUtil.showToast(DocWebViewActivity.this, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
				return;
			}
			doCollect();
			
			break;
			
		case R.id.doc_relate_id:
			
			if (NetUtils.isNetworkAvailable(DocWebViewActivity.this) == false) {
				AbToastUtil.showToast(DocWebViewActivity.this, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
				return;
			}
			
			intent.putExtra("learn_id", learn_id);
			intent.setClass(DocWebViewActivity.this, DocRelativeActivity.class);	
			startActivity(intent);
		
			break;
			
		case R.id.doc_content_btn:
			
			if (NetUtils.isNetworkAvailable(DocWebViewActivity.this) == false) {
				AbToastUtil.showToast(DocWebViewActivity.this, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
				return;
			}
			Intent intent1 = new Intent();
			intent1.setClass(DocWebViewActivity.this, BbsActivity.class);
			intent1.putExtra("learn_id", learn_id);
			intent1.putExtra("res_type", "5");
			startActivity(intent1);
			
			break;
			
		case R.id.doc_html_front_size_big:
			
			// Stops at 5: for example, two presses from the default 3 give 4 (120%) and 5 (140%),
			// and a third press does nothing.
			if ( frontSize < 5) {
				frontSize = frontSize + 1;
				frontSizeMenu(frontSize);
			}
			
			break;
		case R.id.doc_html_front_size_small:
			
			if (frontSize > 1) {
				frontSize = frontSize - 1;
				frontSizeMenu(frontSize);
			}
			
			break;
		case R.id.doc_html_front_size_normal:
			
			// Resets to step 3, which is 100% zoom.
			frontSize = 3;
			frontSizeMenu(frontSize);
			
			break;
			
		// Opens the document's detail screen using the learn id and learn name read in initData.
		case R.id.doc_menu_view:
			
			String doc_id = learn_id;
			String doc_name  = learn_name;
			
			Intent intent_menu = new Intent();
			intent_menu.putExtra("doc_id", doc_id);
			intent_menu.putExtra("name", doc_name);
			intent_menu.setClass(DocWebViewActivity.this, DocDetailActivity.class);
			startActivity(intent_menu);
			
			break;
			
		default:
			break;
		}
	}
	
	
	private void doCollect() {
		
		// The server flag is 1 when the document becomes collected and 2 when it is removed,
		// chosen from the state before the toggle.
		String collectDesc = "1";
		
		Drawable drawable = null;
		
		if (collectFlag == false) {
			
			collectFlag = true;
			collectDesc = "1";
			drawable = getResources().getDrawable(R.drawable.tool_favour_focus);
			
		} else {
			collectFlag = false;
			collectDesc = "2";
			drawable = getResources().getDrawable(R.drawable.tool_favour_noraml);
		
		}
		
		// The icon changes before the request is sent, so the button responds at once; onFailure
		// puts it back.
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
		
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("id", learn_id);
		params.put("user_id", user_id);
		params.put("collectFlag", collectDesc);
		// Captures the state that was requested, so the failure callback can restore the opposite
		// even if collectFlag changes while the request is running.
		final boolean requestedFlag = collectFlag;
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_doCollect", params, new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(DocWebViewActivity.this, content);
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Restores the state from before the tap: if true was requested, collectFlag goes
				// back to false and the normal icon returns.
				collectFlag = !requestedFlag;
				Drawable restored = getResources().getDrawable(collectFlag ? R.drawable.tool_favour_focus : R.drawable.tool_favour_noraml);
				btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, restored, null, null);
				AbToastUtil.showToast(DocWebViewActivity.this, error.getMessage());
			}
			
			@Override
			public void onFinish() {
					
				
			}
		});
		
	}
	
	public void initData() {
		
		// With no doc_param extra, every field stays unset and webUrl stays empty, so the WebView
		// gets an empty URL.
		DocParamBean docParamBean = (DocParamBean) this.getIntent().getSerializableExtra("doc_param");
		if  (docParamBean != null) {
			// The play URL from the bean is a path appended to the fixed server prefix.
			webUrl = "http://app.learning.example:17800"+docParamBean.getPlay_url();
			learn_id  = docParamBean.getLearn_id();
			lesson_id = docParamBean.getLesson_id();
			lesson_name = StringHelper.toTrim(docParamBean.getLesson_name());
			learn_name  = StringHelper.toTrim(docParamBean.getLearn_name());
			doc_type_detail = StringHelper.toTrim(docParamBean.getDoc_type_detail());
			
			menu_view  = this.getIntent().getStringExtra("menu_view");
		}
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the comment count and collect state are refreshed after
		// returning from the comment screen.
		loadCommentCollect();
		super.onResume();
	}
	
	private void loadCommentCollect() {
		
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getCommentCollect", params, new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				boolean result = OnSucessParamTool.onSucessResult(DocWebViewActivity.this, content);
				if (result == true) {
					CollectCommentBean bean = GsonUtils.fromJson(content, CollectCommentBean.class);
					if (bean != null) {
						// Counts under 100 are shown as they are; for example 37 shows as 37 and
						// 150 shows as 99+.
						int commentCount = NumberHelper.stringToInt(bean.getCommentnums());
						if ( commentCount < 100) {
							btnContent.setText("\u8bc4\u8bba("+commentCount+")");
						} else {
							btnContent.setText("\u8bc4\u8bba(99+)");
						}
						
						// The reply only ever sets the flag to collected; a count of 0 leaves
						// collectFlag and the icon as they were.
						if (NumberHelper.stringToInt(bean.getCollectnums()) > 0) {
							collectFlag = true;
							Drawable drawable = getResources().getDrawable(R.drawable.tool_favour_focus);
							btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
						}
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content,Throwable error) {
				AbToastUtil.showToast(DocWebViewActivity.this, error.getMessage());
			}
			
			@Override
			public void onFinish() {
					
				
			}
		});
		
	}
	
	// startY keeps the Y position of the last ACTION_DOWN, so ACTION_UP can measure the vertical
	// drag.
	int flag = 0;
	float MOVE_DENSITY = 0;
	
	float startY = 0;
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			startY = event.getY();
			
			break;
			
		case MotionEvent.ACTION_UP:
			
			float endY = event.getY();
			// With MOVE_DENSITY at 0, any downward drag (endY greater than startY) shows both
			// toolbars, while a tap with no movement or an upward drag hides them.
			if ((endY - startY) > MOVE_DENSITY) {
				
				buttomLayout.setVisibility(RelativeLayout.VISIBLE);
				topLayout.setVisibility(RelativeLayout.VISIBLE);
				
			} else {
				buttomLayout.setVisibility(RelativeLayout.GONE);
				topLayout.setVisibility(RelativeLayout.GONE);
				
			}
		
			break;
		}
		return false;
	}
	
// Maps steps 1 to 5 to 60, 80, 100, 120 and 140 percent; any other value leaves the zoom
// unchanged.
private void frontSizeMenu(int selectNum) {
		
		switch (selectNum) {
		
		case 1:
			settings.setTextZoom(60);
			break;
			
		case 2:
			settings.setTextZoom(80);
			break;
		
		case 3:
			settings.setTextZoom(100);
			break;
			
		case 4:  
			settings.setTextZoom(120);
			break;
			
		case 5:
			settings.setTextZoom(140);
			
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The record is saved, then the default handling runs, which finishes the activity on
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveDocPlayRecord();
		}
		return super.onKeyDown(keyCode, event);
	}

	// Stores the lesson in local play history with a fixed sort number of 100, then reports the
	// finished play for this user, document and lesson.
	private void saveDocPlayRecord() {
		/** 记录此学习历程 */
		PlayHistoryService service = new PlayHistoryService(DocWebViewActivity.this);
		Lesson lesson = new Lesson();
		lesson.setId(lesson_id);
		lesson.setName(lesson_name);
		lesson.setSortnum_(100);
		lesson.setDoc_type_detail(doc_type_detail);
		service.updatePlayHistory(learn_id, lesson, 1, Constant.doc_index);
		ResourceUtils.getInstance(DocWebViewActivity.this).playFinish(user_id, learn_id, lesson_id);
	}
	
	@Override
	protected void onDestroy() {
		// Clears all WebView cookies, including the session cookie set in syncCookie, when the
		// activity is destroyed.
		removeCookie(this);
		super.onDestroy();
	}
	
	private void syncCookie(Context context, String url) {
        // Reads the stored session id, clears existing session cookies, and then sets JSESSIONID
        // for url only, so a different URL gets no session cookie.
        JSESSIONID = abSharePreference.getString("JSESSIONID", null);
        CookieSyncManager.createInstance(context);  
        CookieManager cookieManager = CookieManager.getInstance();  
        cookieManager.setAcceptCookie(true);   
        
        cookieManager.removeSessionCookie();
        
        if (JSESSIONID != null) { 
        	cookieManager.setCookie(url, "JSESSIONID=" + JSESSIONID);
        }
        
        CookieSyncManager.getInstance().sync();  
    }

    private void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
    
    // The page-side bridge; WebView calls these methods on its own background thread, not on the
    // UI thread.
    public class JsGetImages {
		@JavascriptInterface
		public void showMenu(String param) {
			
		}
		@JavascriptInterface  
	    public void toastMessage(String message){  
	       
			// The message must look like "index--url1==url2": for "1--a.jpg==b.jpg" the pager
			// opens at index 1 with two images; a message without exactly one "--" or with an
			// empty list is ignored.
			String [] img_ = message.split("--");
			 
			if (img_.length == 2) {
				if (!StringHelper.toTrim(img_[1]).equals("")) {
					List<ShareImageBean> shareImages = new ArrayList<ShareImageBean>();
					String [] images = img_[1].split("==");  
					for (String img:images) {
						ShareImageBean bean = new ShareImageBean();
						bean.setOriginalURL(img);
						shareImages.add(bean);
					}
					if (shareImages.size() > 0) {
						imageBrower(NumberHelper.stringToInt(img_[0],0), shareImages);
					}
				}
			}
	    }
	}
}
