/*
 * Shows a document page from the learning server in a WebView, with a top and bottom toolbar for
 * closing, collecting, related items, discussion, an optional catalogue button and five text zoom
 * steps. onCreate first calls initData to build webUrl and the ids from the launch bean. It then
 * seeds a session cookie from shared preferences through syncCookie, and only after that
 * configures and loads the page. Each onResume asks the server for the comment count and collect
 * state. The collect button flips its state at once and reverts if the request fails. Leaving
 * through the close button or the back key records play history locally and on the server, and
 * onDestroy clears all WebView cookies. Script in the page can call JsGetImages to open a
 * full-screen image pager.
 */
package com.galravel.learningapp.activity;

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

public class DocH5WebViewActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set in onCreate to the app's private "webview" directory; it is used as the WebView app
	 * cache path, and its files are deleted when the close button is pressed.
	 */
	String cachePath = "";
	String dbPath = "";
	
	private ProgressBar progressbar;
	private RelativeLayout topLayout;
	private RelativeLayout buttomLayout;
	private ImageView btnClose;  //关闭按钮
	private Button frontSizeBig;  //字体
	private Button frontSizeSmall;
	private Button frontSizeNormal;
	private Button btnCollect;    //收藏按钮
	private Button btnRelate;     //推荐按钮
	private Button doc_menu_view; //目录按钮
	private Button btnContent;    //讨论按钮
	
	/**
	 * Mirrors the collect icon: true means collected. loadCommentCollect sets it when the server
	 * reports a positive count, doCollect toggles it, and setCollectState restores it after a
	 * failed request.
	 */
	private boolean collectFlag = false;
	private GlobalApplication application;	
	private AbHttpUtil mAbHttpUtil = null;
	
	private String webUrl="";
	// 记录WebView当前字号的数字
	private int frontSize = 3;
	
	public SharedPreferences abSharePreference;
	private WebSettings settings;
	private TextView loadErrorTextView;
	
	/**
	 * These ids are filled by initData from the launch bean and stay null when the intent carries
	 * no bean; user_id is set in onCreate only when a user is logged in.
	 */
	private String learn_id;  //内容Id
	private String user_id;    //用户Id 
	private String lesson_id;  //章节Id
	/**
	 * Read from the intent only when a bean is present; any non-blank value makes the catalogue
	 * button appear.
	 */
	private String menu_view;  //目录View
	
	public WebView shopWebView;  //加载网页
	
	private String learn_name;
	private String lesson_name;
	private String doc_type_detail;
	/**
	 * Loaded from shared preferences in syncCookie; when nothing is stored it stays null and no
	 * session cookie is set.
	 */
	public String JSESSIONID =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: abSharePreference must be assigned before syncCookie reads it,
		// and initData must run first so the cookie is set for the same URL that is later loaded.
		super.onCreate(savedInstanceState);
		//--1--
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_doc_h5_webview);
		// 获取应用程序
		application = (GlobalApplication) getApplication();
		User user = application.getUserBean();
		// With no logged-in user, user_id stays null and is sent that way in the collect and
		// comment requests.
		if (user != null) {
			user_id = user.getId();
		}
		//获取保存的sessionId
		abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
		//--2--获取数据
		initData();
		//--3--首先同步Cookie
		syncCookie(DocH5WebViewActivity.this,webUrl);
		
		// 组件
		progressbar = (ProgressBar) findViewById(R.id.webview_progress_bar);
		shopWebView = (WebView) findViewById(R.id.shop_index_webview);
		btnClose = (ImageView)findViewById(R.id.webview_goback);
		btnCollect = (Button) super.findViewById(R.id.doc_collect_read_id);
		btnRelate = (Button) super.findViewById(R.id.doc_relate_id);
		btnContent = (Button) super.findViewById(R.id.doc_content_btn);
		buttomLayout = (RelativeLayout) findViewById(R.id.document_tool_bottom);
		topLayout    = (RelativeLayout) findViewById(R.id.document_tool_top);
		
		// 次标题相关
		frontSizeBig = (Button) super.findViewById(R.id.doc_html_front_size_big);
		frontSizeSmall = (Button) super.findViewById(R.id.doc_html_front_size_small);
		frontSizeNormal = (Button) super.findViewById(R.id.doc_html_front_size_normal);

		//加载错误的文件
		loadErrorTextView = (TextView)findViewById(R.id.webview_load_error);
		loadErrorTextView.setVisibility(View.GONE);
		
		topLayout.setVisibility(View.VISIBLE);
		buttomLayout.setVisibility(View.VISIBLE);
		
		//如果存在目录显示按钮，不存在不显示
		if (!("").equals(StringHelper.toTrim(menu_view))) {
			// When the catalogue button is shown, the large-font button gets a fixed 37 dp width
			// and height and an 8 dp right margin, using LinearLayout params for its parent.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(DocH5WebViewActivity.this, 37), GlobalUtils.dipToPixel(DocH5WebViewActivity.this, 37));
	        params.setMargins(0, 0, GlobalUtils.dipToPixel(this, 8), 0);
			frontSizeBig.setLayoutParams(params);
			doc_menu_view   = (Button) findViewById(R.id.doc_menu_view);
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

		// Kept in a field so that frontSizeMenu can change the text zoom after the page has
		// loaded.
		settings = shopWebView.getSettings();
		// 支持Java Script
		settings.setJavaScriptEnabled(true);
		//设置编码
		settings.setDefaultTextEncodingName("utf-8");
		//这段代码可以适应屏幕的大小
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		//--5--设置缓存
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//--6--以概览模式加载页面
		settings.setLoadWithOverviewMode(true);
		shopWebView.setAlwaysDrawnWithCacheEnabled(true);
		//-7--允许访问文件
		settings.setAllowFileAccess(true);
		//-8--允许访问内容
		settings.setAllowContentAccess(true);
		settings.setDomStorageEnabled(true);
		//-9-启用数据库存储
		settings.setDatabaseEnabled(true);
		// --10--
		settings.setAppCacheEnabled(true);
		//--11--设置UserAgent标志
		String userAgent = settings.getUserAgentString();	
		// Keeps the default user agent and appends a fixed marker token to it.
		settings.setUserAgentString(userAgent + " Hdcmb/zhiqiao");
		
		//--12--设置数据库
		dbPath = this.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getAbsolutePath();
        //--13--设置缓存路径
		cachePath = this.getApplicationContext().getDir("webview",Context.MODE_PRIVATE).getAbsolutePath();
        //--14---设置图片获取方式
		shopWebView.addJavascriptInterface(new JsGetImages(), "getImages");
        //设置缓存路径
        settings.setAppCachePath(cachePath);
        //显示图片
        settings.setLoadsImagesAutomatically(true);
		//--15-为shopWebView设置一个显示url
		shopWebView.loadUrl(webUrl);
		shopWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在当前的webview中跳转到新的url
				view.loadUrl(url);
				// Loading the URL here and returning true keeps every navigation, links included,
				// inside this WebView instead of handing it to another app.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressbar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				//加载完成后隐藏进度条，并确保加载图片
 				progressbar.setVisibility(View.GONE);
				// onCreate already turns image loading on, so this branch only acts if something
				// has turned it off during the load.
				if(!shopWebView.getSettings().getLoadsImagesAutomatically()){
					shopWebView.getSettings().setLoadsImagesAutomatically(true);
				}
				super.onPageFinished(view, url);
			}
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			@Override
			public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {  
                // Any certificate error cancels that load, so the page or resource is not shown.
                handler.cancel();  
            }
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				//加载失败以后直接便显示文件加载错误
				shopWebView.setVisibility(View.GONE);
				// After any load error the WebView is hidden and the error text replaces it.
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
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}

			@Override
			// 载入进度改变而触发
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100, which matches the progress bar's default
				// maximum.
				progressbar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			// 当网页标题改变时触发
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

		});
	}
	//--字体相关处理部分--
	 @Override
	 protected void attachBaseContext(Context newBase) {
		 // Forcing fontScale to 1.0 makes this screen ignore the system font size setting, so text
		 // size is controlled only by the zoom buttons.
		 super.attachBaseContext(newBase);
		 overrideFontScale(newBase); // 这样就可以在attachBaseContext中设置字体大小不跟随系统变动了。
	 }
	 private void overrideFontScale(Context context) {
		 if (context == null)
				return;
		 // The configuration is copied first, so the context's own configuration object is left
		 // unchanged.
		 Configuration configuration = new Configuration(context.getResources().getConfiguration());
		 configuration.fontScale = 1.0f;
		 applyOverrideConfiguration(configuration);
	 }
	/**
	  * 删除文件夹下的所有文件
	  */
	public void getFiles(File file) {
		// Recurses through the tree and deletes each regular file; the directories themselves are
		// kept. A path that does not exist is ignored.
		if(file.exists()){
			if(file.isFile()){
				file.delete();
			}
			else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for(int i = 0 ; i < files.length ; i++){
					this.getFiles(files[i]);
				}
			}
		}
	}
	 /**
	 * 查看图片
	 * @param position 显示的图片位置
	 * @param imgsList
	 */
	protected void imageBrower(int position, List<ShareImageBean> imgsList) {
		// The list goes into the intent as a Serializable extra, and position is the index the
		// pager opens at.
		Intent intent = new Intent(getApplicationContext(), ShowImagePagerView.class);  
		intent.putExtra("image_lists", (Serializable) imgsList); //序列化，要注意转化(Serializable)
        intent.putExtra("image_index", position);
        startActivity(intent);  
	}
	@Override
	public void onClick(View v) {
		// Only the related-documents case uses this intent; the other cases build their own.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.webview_goback:
			//1.记录播放记录
			saveDocPlayRecord();
			//2.删除缓存问题
			getFiles(new File(cachePath));
			finish();
			break;
		case R.id.doc_collect_read_id:
			// Each network action checks connectivity first; with no network it shows a toast and
			// changes nothing.
			if (NetUtils.isNetworkAvailable(this)) {
				doCollect();
			} else {
				AbToastUtil.showToast(this,"无法连接到网络");
			}
			break;
		case R.id.doc_relate_id:
			if (NetUtils.isNetworkAvailable(this)) {
				intent.putExtra("learn_id", learn_id);
				intent.setClass(this, DocRelativeActivity.class);
				startActivity(intent);
			} else {
				AbToastUtil.showToast(this,"无法连接到网络");
			}
			break;
		case R.id.doc_content_btn:
			if (NetUtils.isNetworkAvailable(this)) {
				//讨论
				Intent intentBBS = new Intent();
				intentBBS.setClass(this, BbsActivity.class);
				intentBBS.putExtra("learn_id", learn_id);
				intentBBS.putExtra("res_type", "5");
				startActivity(intentBBS);
			} else {
				AbToastUtil.showToast(this,"无法连接到网络");
			}
			break;
		case R.id.doc_html_front_size_big:
			// frontSize stays between 1 and 5. For example, from 3, two presses of the large
			// button reach 5 (zoom 140), and a third press is ignored.
			if (frontSize < 5) {
				frontSize++;
				frontSizeMenu(frontSize);
			}
			break;
		case R.id.doc_html_front_size_small:
			if (frontSize > 1) {
				frontSize--;
				frontSizeMenu(frontSize);
			}
			break;
		case R.id.doc_html_front_size_normal:
			frontSize = 3;
			frontSizeMenu(frontSize);
			break;
		// This id only receives clicks when menu_view was non-blank, because only then is the
		// listener attached.
		case R.id.doc_menu_view:
			Intent menuIntent = new Intent();
			String doc_id = learn_id;
			String name = learn_name;
			menuIntent.putExtra("doc_id", doc_id); 
			menuIntent.putExtra("name", name);
			menuIntent.setClass(this, DocDetailActivity.class);
			startActivity(menuIntent);
			break;
		}
	}
	//处理收藏
	private void doCollect() {	
		// The flag and icon are flipped before the request is sent; oldFlag is captured as final
		// so the callbacks can put the old state back. For example, starting uncollected sends "1"
		// and shows the focus icon; if the server reply is not judged a success, the state goes
		// back to false.
		String collectType = "";  //1收藏，2取消收藏
		final boolean oldFlag = collectFlag;
		Drawable top;
		if (!collectFlag) {
			collectFlag = true;
			top = getResources().getDrawable(R.drawable.tool_favour_focus);
			collectType = "1";
		} else {
			collectFlag = false;
			top = getResources().getDrawable(R.drawable.tool_favour_noraml);
			collectType = "2";
		}
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, null);
		//开始收藏
		//获取httpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(DocH5WebViewActivity.this);
		//设置超时
		mAbHttpUtil.setTimeout(20*1000);
		AbRequestParams params = new AbRequestParams();
		params.put("id", this.learn_id);
		params.put("user_id", this.user_id);
		params.put("collectFlag", collectType);
		//执行方法
		mAbHttpUtil.get("https://learning.example:17000/v3/knowledge/knowledge_doCollect", params,new AbStringHttpResponseListener() {
			@Override	
			public void onStart() {				
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				if (!OnSucessParamTool.onSucessResult(DocH5WebViewActivity.this,content)) {
					// A reply that arrives but is not judged a success also reverts the flag and
					// icon.
					setCollectState(oldFlag);
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				setCollectState(oldFlag);
				AbToastUtil.showToast(DocH5WebViewActivity.this, error.getMessage());
			}
			@Override
			public void onFinish() {
			}
		});
	}
	/**
	 * Sets the flag and the icon together so they cannot disagree.
	 */
	private void setCollectState(boolean flag) {
		collectFlag = flag;
		Drawable top = getResources().getDrawable(flag ? R.drawable.tool_favour_focus : R.drawable.tool_favour_noraml);
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, null);
	}
	public void initData() {
		//获取传过来的值
		Intent intent = getIntent();
		// Without a bean, webUrl stays empty and the ids stay null. With one, webUrl is the fixed
		// server prefix followed by the play URL, so the play URL must begin with a path.
		DocParamBean docParamBean = (DocParamBean)intent.getSerializableExtra("doc_param");
		if (docParamBean != null) {
			// play_url is added directly after the port, with no separator.
			webUrl = "http://learning.example:17800" + docParamBean.getPlay_url();
			learn_id = docParamBean.getLearn_id();
			lesson_id = docParamBean.getLesson_id();
			lesson_name = StringHelper.toTrim(docParamBean.getLesson_name());
			learn_name = StringHelper.toTrim(docParamBean.getLearn_name());
			doc_type_detail = StringHelper.toTrim(docParamBean.getDoc_type_detail());
			//***************目录页***********************
			menu_view = intent.getStringExtra("menu_view");
		}
	}
	@Override
	protected void onResume() {
		//获取点击量、评论数量、是否收藏
		loadCommentCollect();
		super.onResume();
	}
	//获取点击量、评论数量、是否收藏
	private void loadCommentCollect() {
		//获取httpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(DocH5WebViewActivity.this);
		//设置超时
		mAbHttpUtil.setTimeout(20*1000);
		AbRequestParams params = new AbRequestParams();
		params.put("learn_id", this.learn_id);
		params.put("user_id", this.user_id);
		//执行方法
		mAbHttpUtil.get("https://learning.example:17000/v3/knowledge/knowledge_getCommentCollect", params,new AbStringHttpResponseListener() {	
			@Override	
			public void onStart() {	
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(DocH5WebViewActivity.this,content)) {
					CollectCommentBean collcetBean = GsonUtils.fromJson(content,CollectCommentBean.class);	
					int commentnums = NumberHelper.stringToInt(collcetBean.getCommentnums());
					// The label is capped: 42 shows as "评论(42)", while 100 or more shows as
					// "评论(99+)".
					if (commentnums < 100)
						btnContent.setText("评论(" + commentnums + ")");
					else
						btnContent.setText("评论(99+)");
					//收藏量
					int collectnums = NumberHelper.stringToInt(collcetBean.getCollectnums());
					// Only a positive count marks the document as collected; a zero count leaves
					// collectFlag and the icon as they are.
					if (collectnums > 0) {
						collectFlag = true;
						Drawable top = getResources().getDrawable(R.drawable.tool_favour_focus);
						btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, null);
					}
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(DocH5WebViewActivity.this, error.getMessage());
			}
			@Override
			public void onFinish() {
			}
		});
	}
	//进行字体的调整
	private void frontSizeMenu(int size) {
		// Maps steps 1 to 5 to text zoom 60 to 140 percent, in steps of 20; any other value leaves
		// the zoom unchanged.
		switch (size) {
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
	
	/**
	 * 监听按键，按返回键时保存播放记录
	 * @param keyCode 针对手机上的类型
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		// The back key saves the play record and then passes the event on. Unlike the close
 		// button, it does not delete the cache files.
 		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveDocPlayRecord();
		}
 		//交给父类处理
 		return super.onKeyDown(keyCode, event);
	}
/**保存播放记录*/
	private void saveDocPlayRecord() {
			//数据库操作
			PlayHistoryService service = new PlayHistoryService(this);
			//章节
			Lesson lesson = new Lesson();
			// Builds the lesson with a fixed sort number of 100, writes it to local play history
			// through PlayHistoryService, and then reports completion through
			// ResourceUtils.playFinish. Both the close button and the back key call this.
			lesson.setId(lesson_id);
			lesson.setName(lesson_name);
			lesson.setSortnum_(100);
			lesson.setDoc_type_detail(doc_type_detail);
			//保存put播放历史
			service.updatePlayHistory(learn_id, lesson, 1, Constant.doc_index);
			//将数据上传到服务器
			ResourceUtils.getInstance(this).playFinish(user_id,
					learn_id, lesson_id);
	}
	
	/**
	  * 重写退出事件。
	  */
	 @Override
	 protected void onDestroy() {
		 //删除Cookie
		 removeCookie(this);
	  	 // removeCookie clears every WebView cookie, not only the session cookie set in
	  	 // syncCookie.
	  	 super.onDestroy();
	 }
	 
	 /**
	  * 同步一下cookie
	  */
	 private void syncCookie(Context context, String url){
		// Session cookies are removed before the stored id is set, so only the current JSESSIONID
		// is attached to url. For example, a stored value abc becomes the cookie "JSESSIONID=abc";
		// sync then flushes the cookie store.
		JSESSIONID = abSharePreference.getString("JSESSIONID", null);
		// 创建一个对象来管理cookie
		CookieSyncManager.createInstance(context);
  		CookieManager cookieManager = CookieManager.getInstance();
  		cookieManager.setAcceptCookie(true);  //设置为true，表示允许在当前的WebView中使用cookies
  		cookieManager.removeSessionCookie(); 
  		
		if(null != JSESSIONID){
  		    String value = "JSESSIONID="+JSESSIONID;
  	        //url为cookie对应的地址
  			cookieManager.setCookie(url, value);  
		}
   		CookieSyncManager.getInstance().sync();
	}
	 
	 /**
	  * 移除cookie 
	  * @param context
	  * void
	  */
	 private void removeCookie(Context context){
		// 创建一个对象来管理cookie
		CookieSyncManager.createInstance(context);
        // 拿到当前配置cookie的管理器
        CookieManager cookieManager = CookieManager.getInstance();
        // 移除所有的cookies
        cookieManager.removeAllCookie();
        // 同步管理cookies
        CookieSyncManager.getInstance().sync();
	 }
	/**
	 * Exposed to page script under the name "getImages"; methods marked with JavascriptInterface
	 * are called from a WebView background thread, not the UI thread.
	 */
	public class JsGetImages {
		
		@JavascriptInterface 
	    public void toastMessage(String message) {  
			// Expects a message of the form index--url1==url2. For example, "1--a.jpg==b.jpg"
			// opens a pager with two images at index 1. A message without exactly one "--", or
			// with a blank image part, is ignored.
			String images[] = message.split("--");
			if(images.length==2 && !StringHelper.toTrim(images[1]).equals("")){
				List<ShareImageBean> imgsList = new ArrayList<ShareImageBean>();
				//将图片信息转为对象
				String imgsArr[] = images[1].split("==");
				for(String imgurl : imgsArr){
					ShareImageBean imgBean = new ShareImageBean();
					imgBean.setOriginalURL(imgurl);
					imgsList.add(imgBean);
				}
				//放大显示
				if(imgsList.size()>0){
					imageBrower(NumberHelper.stringToInt(images[0], 0), imgsList);
				}
			}
			} 

	    @JavascriptInterface 
	    public void showMenu(String message) {  

		}
		
	}
}
