/*
 * Hosts a web-based workbench page in a WebView, inside a fragment on the main sliding-menu
 * screen, and bridges that page to native screens. Setup runs from onCreateView through initView
 * and initconfig: it clears stored web data, copies the saved JSESSIONID into the WebView cookie
 * store, configures the WebView and loads the start page; retry repeats that load and error path.
 * The page calls the JsCallandroid methods through the "app" object to open activities, while a
 * loading overlay, a Timer-driven back button and a broadcast-controlled gif report state.
 * Lifecycle and visibility callbacks pause, resume, clear or re-find the WebView, and
 * onActivityResult delivers picked images back to the page.
 */
package com.galravel.learningapp.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.baike.BaiKeIndexActivity;
import com.galravel.learningapp.activity.chengdu.CDMainActivity;
import com.galravel.learningapp.activity.dtw.DtwActivity;
import com.galravel.learningapp.activity.index.GoodPersonBean;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.newtypeapprentice.activity.MaintainGradeActivity;
import com.galravel.learningapp.activity.newtypeapprentice.activity.NewTypeHomeActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassOverActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsDataActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsAdminActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsNoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.MainContentFragment;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：控制台
 */
public class ConsoleFragment extends Fragment{
    private GlobalApplication appliaction;
    private WebView mWebView;
    private  TextView gonback;
    /**
     * Directory given to the WebView as its app cache path; clearcache deletes its contents. Empty
     * until initView fills it, so initView must fill it before initconfig calls clearcache and
     * retry.
     */
    String cachePath = "";
    /**
     * Private directory given to the WebView as its database path. Filled in initView just before
     * the first retry that passes it to the settings.
     */
    String dbPath = "";
    private SlidingMenu menu;
    private RelativeLayout share_index_menu;
    /**
     * Receiver for the "MUSIC_SHOW_HIDE_FLAG" broadcast, kept so initView can unregister an
     * earlier instance and onDestroy can unregister the current one.
     */
    private DiscoverBoastResever resever;
    private ImageView gifView;
    private TextView loadErrorTextView;
    private RelativeLayout rlerror;
    private View layout;
    /**
     * Signed-in user copied from the application in initconfig; stays null when the application
     * holds none, and onResume then skips the unread-share check.
     */
    private User userInfo;

    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment; the Timer
     * thread sends message 1 here so the back button is changed on that thread and not on the
     * Timer thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The view may not exist yet or may already be gone when a delayed message
                    // arrives.
                    if (gonback != null){
                        gonback.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Load watchdog: onPageStarted replaces it for each page, and onPageFinished, onDestroy or the
     * task itself cancels it.
     */
    private Timer timer;
    /**
     * Delay in milliseconds before the watchdog first checks load progress: 20000 ms, so the back
     * button appears about 20 seconds into a load that is not yet at 100.
     */
    private long timeout = 20000;
    /**
     * Client for the version check in initData (10 s timeout); httpUtil below is a separate lazily
     * fetched client for loadLastData (20 s timeout).
     */
    private AbHttpUtil mAbHttpUtil;
    private AbHttpUtil httpUtil;
    private Context mContext;

    /**
     * Request code for the image chooser, matched in onActivityResult and onActivityResultAboveL
     * so other results are ignored.
     */
    private static final int FILECHOOSER_RESULTCODE = 101;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; held until onActivityResult
     * delivers a Uri or null, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; onActivityResultAboveL delivers to it and
     * clears it, and it takes precedence over mUploadMessage when both are set.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Shows or hides the menu gif when the music show/hide broadcast arrives; registered on the
     * activity in initView.
     */
    public class DiscoverBoastResever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the exact value "hide", after trimming, hides the gif; any other value shows
            // it.
            if (StringHelper.toTrim(intent.getStringExtra("control")).equals("hide")){
                gifView.setVisibility(View.GONE);
            }else{
                gifView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState,
                R.layout.fragment_console);
    }

    /**
     * The root view is also kept in layout so setUserVisibleHint can look the WebView up again
     * after dropping the reference.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        View rootView = inflater.inflate(layoutId, container, false);
        layout=rootView;
        initView(layout);
        return layout;
    }

    /**
     * Requires the activity and mWebView to be set, since clearcache uses both. Clearing before
     * retry means the new page starts without the previous user's cache, history or form data.
     */
    private void initconfig() {
        appliaction= (GlobalApplication)getActivity().getApplication();
        if(appliaction.getUserBean() != null){
            userInfo = appliaction.getUserBean();
        }
        clearcache();//清理上一个用户在发现栏中登陆信息
        retry();//加载发现栏
    }
    /**
     * Fetches a JSON version document and clears the WebView cache only when the server version is
     * newer than the stored "youxiuversion". Whatever the outcome, including failure or an
     * unexpected body, it ends by calling retry, so the page always gets loaded.
     */
    public void initData(){
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        mAbHttpUtil.get("https://app.learning.example:19220/cache/static/updateversion/talentcacheversion.json",params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the body is usable; when it returns false, the
                // page is loaded without a version comparison.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    GoodPersonBean user = GsonUtils.fromJson(content, GoodPersonBean.class);
                    if (user.isSuccess()){
                        if (user.getData() != null) {
                            if (user.getData().getVersion() != null){
                                // Example: stored 3 and server 4 clears the cache; stored 4 and
                                // server 4 keeps it. When nothing is stored, getInt's result
                                // decides the branch, and the version is saved below either way.
                                Integer youxiuversion = AbSharedUtil.getInt(mContext, "youxiuversion");
                                if (youxiuversion != null){
                                    if (user.getData().getVersion() > youxiuversion) {
                                        clearcache();
                                    }
                                }
                                // Saved whenever the server gives a version, so the next
                                // comparison is against the version just loaded.
                                AbSharedUtil.putInt(getActivity(), "youxiuversion", user.getData().getVersion());
                                retry();//加载发现栏
                            }else{
                                retry();//加载发现栏
                            }
                        }else{
                            retry();//加载发现栏
                        }
                    }else{
                        retry();//加载发现栏
                    }
                }else{
                    retry();//加载发现栏
                }
            }
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                retry();//加载发现栏
            }
        });
    }
    /**
     * Order matters here: views are found, the receiver registered and cache paths computed before
     * initconfig, because clearcache and retry read mWebView, cachePath and dbPath.
     */
    private void initView(View inflaterView) {
        mContext = getActivity();
        mWebView = (WebView) inflaterView.findViewById(R.id.mWebView);
        rlerror = (RelativeLayout)inflaterView.findViewById(R.id.rl_error);
        gonback = (TextView)inflaterView.findViewById(R.id.tv_back);
        share_index_menu = (RelativeLayout)inflaterView.findViewById(R.id.discover_index_menu);
        // The listener reads menu when clicked, not now, so it sees the value assigned from
        // IndexActivity.getMenu() a few lines below.
        share_index_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (menu.isMenuShowing()) {

                    menu.showContent();

                } else {

                    menu.showMenu();

                }

            }
        });
        menu = IndexActivity.getMenu();
        gifView = (ImageView)inflaterView.findViewById(R.id.imageSet_menu_gif);
        Glide.with(getActivity()).asGif().load(R.drawable.top_fu).into(gifView);
        // Hidden until a broadcast or onResume shows it.
        gifView.setVisibility(View.GONE);
        // If the view is created again for the same fragment instance, the old receiver is
        // unregistered first so only one stays registered.
        if (resever != null) {
            getActivity().unregisterReceiver(resever);
        }
        resever = new DiscoverBoastResever();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("MUSIC_SHOW_HIDE_FLAG");
        getActivity().registerReceiver(resever, intentfilter);
        this.loadErrorTextView = (TextView) inflaterView.findViewById(R.id.webview_load_error);
        // The overlay is shown from the start and hidden once the page finishes or reaches 100
        // percent progress.
        rlerror.setVisibility(View.VISIBLE);
        gonback = (TextView)inflaterView.findViewById(R.id.tv_back);
        //数据库缓存路径
        this.dbPath = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
        //缓存路径
        this.cachePath = getActivity().getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();

        gonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Runs last because it loads the page, which needs every view and path set above.
        initconfig();
    }

    /**
     * Methods the page can call as app.callandroid, app.callandroidexam and
     * app.androidDealItemFunc after retry registers this object. Calls arrive off the main thread,
     * so work that touches the WebView is posted to it.
     */
    public  class JsCallandroid {
        @JavascriptInterface
        public void callandroid(String a){
            // Closes the hosting activity; the argument is not read.
            getActivity().finish();

        }

        @JavascriptInterface
        public void callandroidexam(String examId) {
            // evaluateJavascript must run on the WebView's thread, hence the post. The page
            // function callexamid supplies the exam id, and the examId argument is not used.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(
                            "javascript:callexamid()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Intent intent = new Intent();
                                    // The evaluated result arrives as JSON text, for example
                                    // "\"12\"", which parses to the plain string 12 before it is
                                    // passed on as the exam_id extra.
                                    intent.putExtra("exam_id",JSON.parseObject(value, String.class));
                                    startActivity(intent);
                                }
                            });
                }
            });
        }

        @JavascriptInterface
        public void androidDealItemFunc(String dealItemJson) {
            Log.e("=============--", "shar---" + dealItemJson);
            JSONObject dealItem = JSON.parseObject(dealItemJson);

            // getInteger returns a boxed value that is unboxed here, so the JSON must contain
            // type.
            int type = dealItem.getInteger("type");
            String url = dealItem.getString("href");
            String title = dealItem.getString("name");
            if(type == 1){//外部链接
            }else if(type == 2){//内部链接
                Intent intent1 = new Intent(getActivity(), PublicWeb1ViewActivity.class);
                intent1.putExtra("title", title);
                intent1.putExtra("xml_url",url);
                startActivity(intent1);
            }else if(type == 3){
                // Before opening the share screen, the unread marker on the main content fragment
                // is hidden, if that fragment has one.
                if(url.equals("share")){
                    if (MainContentFragment.mainMessageLoading != null){
                        MainContentFragment.mainMessageLoading.hideMessage();
                    }
                    Intent intent = new Intent(getActivity(), ShareIndexActivity.class);
                    startActivity(intent);
                }else if(url.equals("trainclass")){
                    /** 课堂首页*/
                    Intent intent = new Intent(mContext, TrainIndexActivity.class);
                    startActivity(intent);
                }else if(url.equals("trainclassMgr")){
                    /**管理者模块  课堂*/
                    Intent intent = new Intent(mContext, TrainClassMangerActivity.class);
                    startActivity(intent);
                }else if (url.equals("youngtalent")) {
                    // Permissions come from the JSON cached under "youngTalentPermission" in
                    // shared storage, not from the page. When that data or its list is missing,
                    // the no-permission screen opens and the method returns.
                    UserReturn userReturn = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);
                    List<UserBean> userBeens = new ArrayList<>();
                    Intent intent = new Intent();
                    if (userReturn != null && userReturn.getData() != null && userReturn.getData().getYoungTalentPermission_()!= null) {
                        userBeens.clear();
                        userBeens.addAll(userReturn.getData().getYoungTalentPermission_());
                    } else {
                        intent.setClass(mContext, YoungTalentsNoActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // A single entry picks the screen directly; more than one opens the admin
                    // screen, and an empty list opens the no-permission screen.
                    if (userBeens.size() == 1) {
                        intent.putExtra("title", userBeens.get(0).getName());
                        // Type 2 entries are web pages: the entry's url opens in
                        // WebViewNotitleActivity.
                        if (userBeens.get(0).getType() == 2) {
                            intent.setClass(mContext, WebViewNotitleActivity.class);
                            intent.putExtra("xml_url", userBeens.get(0).getUrl());
                        } else if (userBeens.get(0).getType() == 1) {
                            // Type 1 entries choose a screen by permission code, with an optional
                            // type extra. Example: permission "5" opens AchievementsGrowthActivity
                            // with type "2", while "4" opens the same screen with type "1".
                            if (userBeens.get(0).getPermission().equals("1")) {
                                //管理员
                                intent.setClass(mContext, YoungTalentsActivity.class);

                            } else if (userBeens.get(0).getPermission().equals("2")) {
                                //推荐
                                intent.setClass(mContext, AchievementsExamineActivity.class);
                            } else if (userBeens.get(0).getPermission().equals("4")) {
                                //选拔
                                intent.setClass(mContext, AchievementsGrowthActivity.class);
                                intent.putExtra("type", "1");
                            } else if (userBeens.get(0).getPermission().equals("5")) {
                                //晋升
                                intent.setClass(mContext, AchievementsGrowthActivity.class);
                                intent.putExtra("type", "2");
                            } else if (userBeens.get(0).getPermission().equals("6")) {
                                //未来发展
                                intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                intent.putExtra("type", "1");
                            } else if (userBeens.get(0).getPermission().equals("7")) {
                                //继续培养
                                intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                intent.putExtra("type", "2");
                            } else if (userBeens.get(0).getPermission().equals("8")) {
                                //标杆
                                intent.setClass(mContext, AchievementbenchmarkingActivity.class);
                            } else if (userBeens.get(0).getPermission().equals("9")) {
                                //基层
                                intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                intent.putExtra("type", "1");
                            } else if (userBeens.get(0).getPermission().equals("10")) {
                                //后勤
                                intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                intent.putExtra("type", "2");
                            }
                        }
                    } else if (userBeens.size() > 1) {
                        //跳转到管理页面
                        intent.setClass(mContext, YoungTalentsAdminActivity.class);
                    } else {
                        //空
                        intent.setClass(mContext, YoungTalentsNoActivity.class);
                    }
                    // A single entry whose type or permission code matches no branch leaves the
                    // intent without a class, for example permission "3", and nothing is started.
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }else if(url.equals("baike")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BaiKeIndexActivity.class);
                    startActivity(intent);
                }else if(url.equals("chengdu")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CDMainActivity.class);
                    startActivity(intent);
                }else if(url.equals("xuetu")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewTypeHomeActivity.class);
                    startActivity(intent);
                }else if(url.equals("XTscore")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MaintainGradeActivity.class);
                    startActivity(intent);
                }else if(url.equals("datiwang")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DtwActivity.class);
                    startActivity(intent);
                }else if(url.equals("TJ_TrainDevelopSituation")){
                    //= 岗位培养统计
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TrainStatisticsActivity.class);
                    startActivity(intent);
                }else if(url.equals("TJ_TrainDevelopRecord")){
                    //=  培养记录统计
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TrainStatisticsDataActivity.class);
                    startActivity(intent);
                }else if(url.equals("TJ_TrainCompletion")){
                    //= 完成情况统计
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TrainClassOverActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    //清理网页缓存
    private void clearcache() {
        Log.e("11111111111","清理了网页缓存缓存");
        try {
            // Removes the WebView database files by name; a failure is printed and the rest of the
            // clearing still runs.
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the memory and disk cache (true includes disk files), back history and saved form
        // data of this WebView.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        // Deletion goes one level deep: each direct entry of the cache directory is deleted, then
        // the directory itself. A path that is not a directory is handed to deleteFileByDirectory.
        if (this.cachePath != null) {
            File cacheFile = (new File(this.cachePath));
            if (cacheFile.isDirectory()) {
                File[] cachedFiles = new File(this.cachePath).listFiles();
                for (File file : cachedFiles) {
                    file.delete();
                }
                cacheFile.delete();
            } else {
                deleteFileByDirectory(cacheFile);
            }
        }
    }
    //删除文件
    private static void deleteFileByDirectory(File fileDir) {
        // Deletes the path only when it exists; null or a missing path is ignored.
        if ((fileDir != null) &&  (fileDir.exists())) {
            fileDir.delete();
        }
    }
    private void retry(){
        //设置WebView属性，能够执行Javascript脚本
        syncCookie(mContext,"http://jnjd.learning.example:28000");
        // Runs syncCookie before any settings or loading so the first request carries the stored
        // JSESSIONID. Every call rebuilds settings and clients and reloads the start page, which
        // is how the error screen's retry works.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // File and content URLs may load in the page, but scripts from file URLs get no access to
        // other file or remote origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // Requests from this WebView carry this marker appended to the default user agent text.
        webSettings.setUserAgentString(mWebView.getSettings().getUserAgentString() + "Hdcmb/learning");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setAlwaysDrawnWithCacheEnabled(true);
        // Cache and database paths come from initView; they stay empty strings if retry runs
        // before it.
        webSettings.setAppCachePath(cachePath);
        webSettings.setDatabasePath(dbPath);

        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //混合内容按兼容模式加载

        //加载初始页面
        mWebView.setVisibility(View.VISIBLE);
        // The visibility reset undoes onReceivedError, which hides the WebView on failure.
        mWebView.loadUrl("http://jnjd.learning.example:28000");
        // The bridge is added here on each retry under the name the page uses, "app".
        mWebView.addJavascriptInterface(new JsCallandroid(), "app");
        // The back key steps back through page history while there is any; otherwise returning
        // false lets the activity handle the key.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 返回键：网页可后退时在网页内后退
                if (mWebView != null
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        // Navigations on the start page's host and port stay in this WebView; all others are
        // handed to the system. Returning true in both cases means the WebView never loads the URL
        // by itself.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,  String url) {
                if (url.startsWith("http://jnjd.learning.example:28000/")) {
                    webView.loadUrl(url);//加载请求的链接
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//其他站点交给系统打开，不在带 app 接口的页面里加载
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView webView,  String url,  Bitmap icon) {
                // Each page start shows the overlay with the loading text and replaces any running
                // watchdog timer.
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("正在打开工作台");
                if (timer != null){
                    timer.cancel();
                }
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // The task runs on the Timer thread: if progress is still below 100 it
                            // sends message 1 so the handler shows the back button, then stops the
                            // timer. If progress is already 100, it keeps checking until
                            // onPageFinished cancels it.
                            if (mWebView!= null && mWebView.getProgress() < 100){
                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                timer.cancel();//停止该任务计时器
                                timer.purge();//从任务队列停止
                            }
                        } catch (Exception e) {
                            // Any exception during the check also shows the back button, so the
                            // user is never left with no way out.
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    }
                };
                // First run after timeout (20000 ms), then every 1 ms until cancelled.
                timer.schedule(task, timeout, 1);
                super.onPageStarted(webView, url, icon);
            }
            @Override
            public void onPageFinished( WebView view,  String url) {
                // Finishing a page hides the overlay and stops the watchdog so the back button is
                // not shown for a page that did load.
                rlerror.setVisibility(View.GONE);
                if (timer != null){
                    timer.cancel();
                    timer.purge();
                }
                // Turns image loading back on if anything had switched it off during loading;
                // retry already enables it.
                if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource( WebView view,  String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError( WebView view,  SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时停止加载
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the WebView is hidden and the overlay becomes a "reload" button
                // whose click calls retry, and the back button is shown at once.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(mWebView!= null){
                    mWebView.setVisibility(View.GONE);
                }
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("重新加载");
                gonback.setVisibility(View.VISIBLE);
                loadErrorTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
            }

            @Override
            public void onUnhandledKeyEvent(WebView view,  KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view,  KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

        });
        // All four chooser entry points open a system picker for images through the hosting
        // activity with FILECHOOSER_RESULTCODE, and store the page's callback for
        // onActivityResult.
        mWebView.setWebChromeClient(new WebChromeClient(){
            // The openFileChooser overloads fill mUploadMessage, which takes one Uri;
            // onShowFileChooser fills mUploadCallbackAboveL, which takes an array.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // Returning true tells the WebView the request is being handled, so the stored
            // callback must receive a value later, which onActivityResultAboveL does even when it
            // is null.
            @Override
            public boolean onShowFileChooser(WebView webView,  ValueCallback<Uri[]> filePathCallback,  FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView,  String s,  String s1,  JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView,  String s,  String s1,  JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView,  String s,  String s1,  String s2,  JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public void onReceivedTitle(WebView webView,  String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged( WebView view,  int newProgress) {
                // Reaching 100 percent hides the overlay even if onPageFinished has not yet been
                // called.
                if (newProgress == 100) {
                    rlerror.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * resumeTimers undoes the pauseTimers call in onPause; it affects JavaScript timers of every
     * WebView in the process, not just this one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        // The gif is shown whenever MusicService.state is anything other than 290; only the
        // broadcast receiver hides it again.
        if (MusicService.state != 290){
            gifView.setVisibility(View.VISIBLE);
        }
        // Users with is_exam_message equal to 1 get an unread-share check on every resume,
        // measured from the time ShareTools stored.
        if(userInfo != null && userInfo.getIs_exam_message() == 1){
            loadLastData(ShareTools.getShareNewTime(getContext()));
        }
    }

    /**
     * Asks the server whether there is share content newer than curTime; a body of exactly "true"
     * after trimming shows the unread marker, and any other reply or failure leaves it as it is.
     */
    public void loadLastData(final String curTime) {
        if(httpUtil == null){
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        AbRequestParams params = new AbRequestParams();
        params.put("curTime", curTime);

        // The timeout is set on every call because the client is shared and initData's client is
        // configured for 10 s.
        httpUtil.setTimeout(20000);

        httpUtil.get("https://app.learning.example:17000/v3/share/share_loadShareLastDataNum", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    if("true".equals(StringHelper.toTrim(content))) {
                        showDot();
                    }
                }

            }
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

        });
    }

    /**
     * The marker belongs to MainContentFragment and is set only when that fragment has created it.
     */
    private void showDot() {
        if( MainContentFragment.mainMessageLoading != null ){
            MainContentFragment.mainMessageLoading.showMessage();
        }

    }

    /**
     * The WebView is told it lost window focus, then paused along with JavaScript timers, which
     * pauseTimers stops for every WebView in the process until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onWindowFocusChanged(false);
            mWebView.onWindowSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }
    public SharedPreferences abSharePreference;

    /**
     * Session id read from shared storage on each syncCookie call; null when nothing has been
     * stored.
     */
    public String JSESSIONID = null;

    /**
     * Replaces the whole cookie store with one cookie. Example: a stored id "abc" becomes
     * "JSESSIONID=abc;path=/" set for url; with no stored id, the WebView starts with no cookies
     * at all.
     */
    private void syncCookie(Context context,String url) {
        abSharePreference = getActivity().getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        JSESSIONID = abSharePreference.getString("JSESSIONID", null);
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // Every cookie, not only session cookies, is removed first, so cookies from an earlier
        // login cannot mix with the current id.
        cm.removeAllCookie();
        cm.removeSessionCookie();
        if (JSESSIONID != null) {
            String value = "JSESSIONID=" + JSESSIONID + ";path=/";
            cm.setCookie(url, value);
        }
        // Pushes the cookie changes to storage before the page load that follows in retry.
        CookieSyncManager.getInstance().sync();
    }
    /**
     * Removes session cookies only; persistent cookies stay. The context parameter is not used,
     * and the activity is passed to createInstance instead.
     */
    private void removeCookie(Context context) {
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();// clean session cookies
    }
    /**
     * Cookies are cleared and the WebView destroyed before the timer is stopped, so a late timer
     * task sees mWebView as null.
     */
    @Override
    public void onDestroy() {
        removeCookie(getActivity());
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (timer != null){
            timer.cancel();
        }
        // The receiver was registered in initView, so this relies on the view having been created;
        // unregistering a receiver that is not registered throws.
        getActivity().unregisterReceiver(resever);
        super.onDestroy();
    }

    /**
     * Only the image chooser's request code is handled, and only while a callback is waiting. A
     * cancelled pick or missing intent gives a null Uri, which still must be delivered so the page
     * is released.
     */
    @Override
    public void onActivityResult( int requestCode,  int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
                    : intent.getData();
            // The array callback wins when set; the single-Uri one is used otherwise, and each is
            // cleared after use so one result is never delivered twice.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser. A cancelled or empty result gives null. Multiple
     * selections are read from ClipData, but when a single data URI is also present it replaces
     * that array.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Example: picking one image usually sets the data string, so results becomes a
                // one-element array holding that Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Becoming hidden clears stored web data and session cookies and drops the WebView reference;
     * becoming visible finds the same view again in layout. clearcache runs before the reference
     * is dropped because it uses mWebView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) { //相当于Fragment的onPause
            if (mWebView != null){
                clearcache();
                removeCookie(getActivity());
                // With the reference null, onResume, onPause and onDestroy skip their WebView
                // calls until the fragment is shown again.
                mWebView = null;
            }

        } else { //相当于Fragment的onResume
            // layout is null before onCreateView, so a visibility change before the view exists
            // leaves mWebView unset.
            if(layout != null){
                mWebView = layout.findViewById(R.id.mWebView);
            }

        }
    }
}
