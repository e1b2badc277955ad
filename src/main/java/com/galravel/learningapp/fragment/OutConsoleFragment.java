/*
 * Hosts a web console page inside a WebView and bridges it to native screens. initView looks up
 * the views, registers a broadcast receiver and records the private cache and database
 * directories. It then calls initconfig, which clears the web cache and calls retry. retry syncs
 * the saved session cookie, configures the WebView, loads the console and installs key, navigation
 * and chrome clients, plus the JsCallandroid bridge that page scripts use to open activities. A
 * timer shows the back button when a page is still loading after timeout milliseconds.
 * File-chooser callbacks are kept in fields until onActivityResult delivers the picked URIs.
 */
package com.galravel.learningapp.fragment;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.learningapp.R;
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
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment has only a no-argument constructor, so every instance starts with empty fields and
 * builds its state in initView.
 */
@SuppressLint({"JavascriptInterface", "ValidFragment"})
public class OutConsoleFragment extends Fragment {

    // Set on every syncCookie call; it is the shared-preferences file that holds the saved
    // JSESSIONID value.
    public SharedPreferences abSharePreference;
    // Taken from getActivity() in initView, so it stays null until the view has been created.
    private Context mContext;

    public OutConsoleFragment() {
    }

    private AbHttpUtil mAbHttpUtil;
    // Registered for the MUSIC_SHOW_HIDE_FLAG action in initView and unregistered in onDestroy.
    private DiscoverBoastResever resever;

    private GlobalApplication appliaction;

    // Stays null when the application has no user bean; onResume checks for null before reading
    // it.
    private User userInfo;

    private TextView gonback;
    // Filled in by initView before initconfig runs, so clearcache and setAppCachePath always see
    // the real directory path rather than the empty string.
    String cachePath = "";
    String dbPath = "";
    // Overlay shown while a page is opening or after a load error; it is hidden when loading
    // finishes or progress reaches 100.
    private RelativeLayout rlerror;

    private TextView loadErrorTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view creation runs initView, which reloads the console and clears the web cache
        // again.
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_console_out);
    }

    // Setup has to happen right after inflation because initView looks up child views on the new
    // view and then starts loading the page.
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResourceId) {
        View view = inflater.inflate(layoutResourceId, container, false);
        initView(view);
        return view;
    }

    // Runs at the end of initView, after mWebView and cachePath are set, because both clearcache
    // and retry depend on them.
    private void initconfig() {
        appliaction = (GlobalApplication) getActivity().getApplication();
        // The user stays at its previous value when the application has no user bean, so a later
        // null does not erase it.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        // The cache is cleared before the first load, so the console is always fetched fresh on
        // view creation.
        clearcache();
        retry();
    }

    // Fetches a version file and clears the web cache only when the server version is newer than
    // the one stored under "youxiuversion". Every branch ends in retry, so the console reloads
    // even when the request fails or the reply is malformed.
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        // Timeout of 10000 ms, half of the 20000 ms used by loadLastData.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams mAbRequestParams = new AbRequestParams();
        String urladdress = "https://app.learning.example:19220/cache/static/updateversion/talentcacheversion.json";
        mAbHttpUtil.get(urladdress, mAbRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the body counts as a usable result before it
                // is parsed into GoodPersonBean.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    GoodPersonBean returnData = GsonUtils.fromJson(content, GoodPersonBean.class);
                    if (returnData.isSuccess()) {
                        if (returnData.getData() != null) {
                            if (returnData.getData().getVersion() != null) {
                                // Worked example: with 3 stored and a server version of 4, the
                                // cache is cleared, 4 is stored and the page reloads. With 4
                                // stored and 4 received, only the store and the reload happen.
                                Integer versionnumber = AbSharedUtil.getInt(mContext, "youxiuversion");
                                if (versionnumber != null) {
                                    if (returnData.getData().getVersion() > versionnumber) {
                                        clearcache();
                                    }
                                }
                                // The server version is stored even when no clearing took place,
                                // so the next comparison is made against the latest value seen.
                                AbSharedUtil.putInt(getActivity(), "youxiuversion", returnData.getData().getVersion());
                                retry();
                            } else {
                                retry();
                            }
                        } else {
                            retry();
                        }
                    } else {
                        retry();
                    }
                } else {
                    retry();
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed version check still loads the console, without clearing the cache.
                retry();
            }
        });
    }

    // Binds the views, records the private directories and then hands off to initconfig. The order
    // matters because clearcache and retry read mWebView, cachePath and dbPath.
    private void initView(View view) {

        mContext = getActivity();
        mWebView = (WebView) view.findViewById(R.id.mWebView);
        rlerror = (RelativeLayout) view.findViewById(R.id.rl_error);
        gonback = (TextView) view.findViewById(R.id.tv_back);
        // If this fragment instance builds its view a second time, the earlier receiver is
        // unregistered first, so the same fragment never holds two registrations.
        if (resever != null) {
            getActivity().unregisterReceiver(resever);
        }
        resever = new DiscoverBoastResever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_SHOW_HIDE_FLAG");
        getActivity().registerReceiver(resever, filter);
        loadErrorTextView = (TextView) view.findViewById(R.id.webview_load_error);
        // The overlay is shown before loading starts, so the user sees it until onPageFinished or
        // a progress of 100 hides it.
        rlerror.setVisibility(View.VISIBLE);
        gonback = (TextView) view.findViewById(R.id.tv_back);
        // getDir creates the directory if it is missing. dbPath and cachePath are later passed to
        // WebSettings and, for cachePath, deleted by clearcache.
        dbPath = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
        cachePath = getActivity().getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();
        gonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Must stay last: it clears the cache and starts loading, both of which need the fields
        // set above.
        initconfig();
    }

    // Removes the WebView databases and the in-memory cache, history and form data, then deletes
    // the files directly inside cachePath and the directory itself. Files in subdirectories are
    // not removed, so deleting a directory that still holds a subdirectory fails silently through
    // File.delete's return value.
    private void clearcache() {
        Log.e("11111111111", "清理了网页缓存缓存");
        try {
            // deleteDatabase returns false when the database does not exist, so a fresh install
            // passes through without an exception.
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clearCache(true) also removes disk files, so the next load fetches every resource from
        // the network.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();

        // cachePath starts as an empty string, not null, so this test passes even before initView
        // sets it.
        if (cachePath != null) {
            // listFiles is only called once isDirectory is true; for a plain file or a missing
            // path the else branch deletes the file if it exists.
            if (new File(cachePath).isDirectory()) {
                File[] files = new File(cachePath).listFiles();
                for (File file : files) {
                    file.delete();
                }
                new File(cachePath).delete();
            } else {
                deleteFileByDirectory(new File(cachePath));
            }
        }
    }

    // Deletes a single file, not a tree; a null or missing file is ignored.
    private static void deleteFileByDirectory(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    // Applies all WebView settings, loads the console URL and replaces the key, navigation and
    // chrome clients. It is called from initconfig, from every branch of initData and from the
    // reload button, so each step has to be safe to repeat.
    @SuppressLint("SetJavaScriptEnabled")
    private void retry() {
        // The session cookie has to be in place before loadUrl, so the first request already
        // carries JSESSIONID.
        syncCookie(mContext, "http://console.learning.example:28000");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        // retry runs many times, so the contains check keeps the marker from being appended once
        // per call. Because the marker is appended without a separator, it joins the last token of
        // the existing user agent.
        if (!settings.getUserAgentString().contains("Hdcmb/learnapp")) {
            settings.setUserAgentString(settings.getUserAgentString() + "Hdcmb/learnapp");
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        mWebView.setAlwaysDrawnWithCacheEnabled(true);

        // The app-cache and database paths point at the private directories that clearcache
        // empties.
        settings.setAppCachePath(cachePath);
        //设置数据库路径
        settings.setDatabasePath(dbPath);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setLoadsImagesAutomatically(true);
        // Lets the page load http subresources even when the page itself is served over https.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The load starts before the clients below are installed, so callbacks for the very first
        // moments of this load may reach the previously installed client, if any.
        mWebView.loadUrl("http://console.learning.example:28000");
        // Page scripts reach JsCallandroid as the global object "app", for example
        // app.androidDealItemFunc(json).
        mWebView.addJavascriptInterface(new JsCallandroid(), "app");

        // The back key first walks the WebView history. Only when there is nothing to go back to
        // does it return false, so the activity handles the key.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mWebView != null) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never navigates on its own; this method decides
            // every link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links under the console origin load in place. Every other link goes to an
                // external app through ACTION_VIEW, and when no app can handle it the exception is
                // only logged.
                if (url.startsWith("http://console.learning.example:28000/")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the overlay with the "opening workbench" text and restarts
                // the load timer, so the timeout is measured per page.
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("正在打开工作台");
                if (timer != null) {
                    timer.cancel();
                }
                // A new Timer is created per page start; the old one is cancelled first, so only
                // one watchdog runs at a time.
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the timer thread. If progress is below 100 once the delay
                            // has passed, message 1 asks mHandler to show the back button on the
                            // main thread, and the timer stops. While progress is 100, the task
                            // keeps checking every millisecond until onPageFinished cancels the
                            // timer.
                            if (mWebView.getProgress() < 100) {
                                Message mess2 = new Message();
                                mess2.what = 1;
                                mHandler.sendMessage(mess2);
                                timer.cancel();
                                timer.purge();
                            }
                        } catch (Exception e) {
                            Message mess2 = new Message();
                            mess2.what = 1;
                            mHandler.sendMessage(mess2);
                            cancel();
                        }
                    }
                };
                // First check after timeout (20000 ms), then a repeat period of 1 ms.
                timer.schedule(task, timeout, 1);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishing a page hides the overlay and stops the watchdog, so the back button is
                // not revealed later by a stale timer.
                rlerror.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // Loading images is already enabled in retry; this check turns it back on if
                // anything disabled it during the load.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
                // Any TLS certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden and the overlay becomes a "reload" button
                // with the back button shown. The click listener is reattached on each error, and
                // clicking shows the WebView again and runs retry.
                mWebView.setVisibility(View.GONE);
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("重新加载");
                gonback.setVisibility(View.VISIBLE);
                loadErrorTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.setVisibility(View.VISIBLE);
                        retry();
                    }
                });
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

        mWebView.setWebChromeClient(new WebChromeClient() {

            // Each openFileChooser overload and onShowFileChooser stores its callback and opens an
            // image picker with the same request code, FILECHOOSER_RESULTCODE. The picked result
            // is later delivered through onActivityResult.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }


            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            // Returning true tells the WebView the chooser was handled, so mUploadCallbackAboveL
            // must later receive a value (null on cancel) before the page can open another
            // chooser.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                return true;
            }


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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 percent hides the overlay even if onPageFinished has not run yet.
                if (newProgress == 100) {
                    rlerror.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    // Refreshed from shared preferences on every syncCookie call; null means no saved session.
    public String JSESSIONID = null;

    // Rebuilds the cookie jar for one URL: accepts cookies, drops all existing ones and then sets
    // only the saved JSESSIONID with path "/", so every page under the console origin receives it.
    // The mContext parameter shadows the field of the same name.
    private void syncCookie(Context mContext, String url) {
        abSharePreference = getActivity().getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        JSESSIONID = abSharePreference.getString("JSESSIONID", null);
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All cookies are cleared before the session is set, so cookies left from earlier loads
        // never reach the console.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        // With no saved session the jar is left empty and the console loads without a session
        // cookie.
        if (JSESSIONID != null) {
            String cook = "JSESSIONID=" + JSESSIONID + ";path=/";
            cookieManager.setCookie(url, cook);
        }
        // sync flushes the change to storage through the legacy CookieSyncManager created above.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 移除cookie
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    private void removeCookie(Context context) {
        // Called from onDestroy, so session cookies set by syncCookie do not outlive the fragment;
        // persistent cookies stay in place.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    // Per-page load watchdog; created in onPageStarted and cancelled on finish, on timeout or on
    // an error inside the task.
    private Timer timer;
    // Request code shared by every file-chooser path; onActivityResult ignores results with any
    // other code.
    private static final int FILECHOOSER_RESULTCODE = 101;
    // Created when the fragment is constructed, so it is bound to that thread's looper; the timer
    // thread sends message 1 here to show the back button on the UI thread.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (gonback != null)
                        gonback.setVisibility(View.VISIBLE);
            }
        }
    };
    // Delay in milliseconds before the watchdog first checks page progress.
    private long timeout = 20000;

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers in onPause applies to every WebView in the process, so resuming here is
        // needed for any WebView's JavaScript timers to run again.
        mWebView.resumeTimers();
        mWebView.onResume();
        // The share-time fetch runs only for users whose is_exam_message flag equals 1.
        if (userInfo != null && userInfo.getIs_exam_message() == 1) {
            ShareTools.getShareNewTime(getContext());
        }
    }


    private AbHttpUtil httpUtil;


    // Asks the server whether new share data exists since date and shows the message dot when the
    // trimmed reply is exactly "true". Any other reply, or a failure, leaves the dot untouched.
    public void loadLastData(String date) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        String url = "https://app.learning.example:17000/v3/share/share_loadShareLastDataNum";
        AbRequestParams mAbRequestParams = new AbRequestParams();
        mAbRequestParams.put("curTime", date);
        // Timeout of 20000 ms for this request.
        httpUtil.setTimeout(20000);
        httpUtil.get(url, mAbRequestParams, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    // The check compares the whole trimmed body, so a reply such as "true\n"
                    // counts, while JSON like {"data":true} does not.
                    boolean flag = "true".equals(StringHelper.toTrim(content));
                    if (flag) {
                        showDot();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }

        });

    }

    // Shows the dot through the static MainContentFragment.mainMessageLoading reference; nothing
    // happens when that reference is null.
    private void showDot() {
        if (MainContentFragment.mainMessageLoading != null) {
            MainContentFragment.mainMessageLoading.showMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports focus loss and hidden UI to the WebView before pausing it, so the page sees the
        // fragment as backgrounded.
        mWebView.onWindowFocusChanged(false);
        mWebView.onWindowSystemUiVisibilityChanged(View.INVISIBLE);
        mWebView.onPause();
        mWebView.pauseTimers(); //小心这个！！！暂停整个 WebView 所有布局、解析、JS定时器操作，切换到后台，可以这么干
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        removeCookie(getActivity());
        // The WebView is destroyed and the field set to null. After this, any callback that still
        // reads mWebView, such as the timer task, gets a NullPointerException; the timer task
        // catches that and posts message 1.
        mWebView.destroy();
        mWebView = null;
        // Matches the registerReceiver call in initView.
        getActivity().unregisterReceiver(resever);
        super.onDestroy();
    }

    private WebView mWebView;

    // Methods marked with JavascriptInterface are called by page scripts through the "app" object
    // on a WebView background thread, not the UI thread.
    public class JsCallandroid {
        @JavascriptInterface
        public void callandroid(final String str) {
            // The str argument is ignored; any call closes the host activity.
            getActivity().finish();

        }

        /**
         * 考试中心，二次调用
         */
        @JavascriptInterface
        public void callandroidexam(final String str) {
            // Posting to the WebView moves the call from the bridge thread onto the UI thread,
            // which evaluateJavascript requires.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("javascript:callexamid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Intent intent = new Intent();
                            // evaluateJavascript delivers its result JSON-encoded, so a returned
                            // string literal "\"42\"" is decoded to 42 before it is put in the
                            // exam_id extra.
                            intent.putExtra("exam_id", JSON.parseObject(value, String.class));
                            startActivity(intent);
                        }
                    });
                }
            });
        }

        /**
         * h5工作台
         * arg=JSON.stringify({type:1,href:item.href,name:item.name})
         *   type 2 带返回键的url  3 原生调起（按href打开对应页面）
         *name 在type为2时作为标题
         *
         * @param arg
         */
        @JavascriptInterface
        public void androidDealItemFunc(String arg) {

            Log.e("=============--", "shar" + "---" + arg);

            // The argument is parsed with fastjson. Example:
            // {"type":2,"href":"page.html","name":"Help"} opens PublicWeb1ViewActivity titled
            // "Help" at page.html.
            JSONObject argObj = JSON.parseObject(arg);
            // type is unboxed to int, so the JSON must contain a numeric type field.
            int type = argObj.getInteger("type");
            String href = argObj.getString("href");
            String name = argObj.getString("name");
            switch (type) {
                case 1:
                    // Type 1 opens nothing natively.
                    break;
                case 2:
                    // 带返回键的动态网页
                    Intent intent = new Intent(getActivity(), PublicWeb1ViewActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("xml_url", href);
                    startActivity(intent);
                    break;
                case 3:
                    // For type 3, href selects a native screen by exact, case-sensitive match; an
                    // href that matches no branch does nothing.
                    if (href.equals("share")) {
                        if (MainContentFragment.mainMessageLoading != null) {
                            MainContentFragment.mainMessageLoading.hideMessage();
                        }
                        Intent intent1 = new Intent(getActivity(), ShareIndexActivity.class);
                        startActivity(intent1);
                    } else if (href.equals("trainclass")) {
                        //我的培训
                        Intent intent2 = new Intent(mContext, TrainIndexActivity.class);
                        startActivity(intent2);

                    } else if (href.equals("trainclassMgr")) {
                        //培训班管理、学习管理
                        Intent intent2 = new Intent(mContext, TrainClassMangerActivity.class);
                        startActivity(intent2);
                    } else if (href.equals("youngtalent")) {

                        // Reads the young-talent permission list cached in shared preferences. A
                        // null result, missing data or missing list all lead to
                        // YoungTalentsNoActivity.
                        UserReturn returnData = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);
                        List<UserBean> list = new ArrayList<>();
                        Intent intent2 = new Intent();
                        if (returnData != null) {

                            if (returnData.getData() != null) {
                                if (returnData.getData().getYoungTalentPermission_() != null) {
                                    list.clear();
                                    list.addAll(returnData.getData().getYoungTalentPermission_());
                                    // With exactly one permission entry, its type picks the
                                    // screen. Example: type 1 with permission "4" opens
                                    // AchievementsGrowthActivity with type "1"; type 2 opens the
                                    // entry's url in WebViewNotitleActivity with the entry's name
                                    // as title.
                                    if (list.size() == 1) {
                                        intent2.putExtra("title", list.get(0).getName());
                                        // If type is neither 1 nor 2, or permission matches none
                                        // of the listed codes, no class is set, and the check
                                        // before startActivity skips the launch.
                                        if (list.get(0).getType() == 2) {
                                            intent2.setClass(mContext, WebViewNotitleActivity.class);
                                            intent2.putExtra("xml_url", list.get(0).getUrl());
                                        } else if (list.get(0).getType() == 1) {
                                            if (list.get(0).getPermission().equals("1")) {
                                                intent2.setClass(mContext,
                                                        YoungTalentsActivity.class);
                                            } else if (list.get(0).getPermission().equals("2")) {
                                                intent2.setClass(mContext,
                                                        AchievementsExamineActivity.class);
                                            } else if (list.get(0).getPermission().equals("4")) {
                                                intent2.setClass(mContext,
                                                        AchievementsGrowthActivity.class);
                                                intent2.putExtra("type", "1");
                                            } else if (list.get(0).getPermission().equals("5")) {
                                                intent2.setClass(mContext,
                                                        AchievementsGrowthActivity.class);
                                                intent2.putExtra("type", "2");
                                            } else if (list.get(0).getPermission().equals("6")) {
                                                intent2.setClass(mContext,
                                                        AchievementdevelopmentActivity.class);
                                                intent2.putExtra("type", "1");
                                            } else if (list.get(0).getPermission().equals("7")) {
                                                intent2.setClass(mContext,
                                                        AchievementdevelopmentActivity.class);
                                                intent2.putExtra("type", "2");
                                            } else if (list.get(0).getPermission().equals("8")) {
                                                intent2.setClass(mContext,
                                                        AchievementbenchmarkingActivity.class);
                                            } else if (list.get(0).getPermission().equals("9")) {
                                                intent2.setClass(mContext,
                                                        AchievementsoveralldataActivity.class);
                                                intent2.putExtra("type", "1");
                                            } else if (list.get(0).getPermission().equals("10")) {
                                                intent2.setClass(mContext,
                                                        AchievementsoveralldataActivity.class);
                                                intent2.putExtra("type", "2");
                                            }
                                        }
                                    } else if (list.size() > 1) {

                                        // More than one permission entry opens the admin screen,
                                        // regardless of what the entries contain.
                                        intent2.setClass(mContext, YoungTalentsAdminActivity.class);
                                    } else {
                                        // An empty list is handled like a missing one.
                                        intent2.setClass(mContext, YoungTalentsNoActivity.class);

                                    }
                                } else {
                                    intent2.setClass(mContext, YoungTalentsNoActivity.class);
                                }
                            } else {
                                intent2.setClass(mContext, YoungTalentsNoActivity.class);
                            }
                        } else {
                            intent2.setClass(mContext, YoungTalentsNoActivity.class);
                        }
                        // getComponent is set only by setClass, so this test separates a chosen
                        // screen from the unmatched cases.
                        if (intent2.getComponent() != null) {
                            startActivity(intent2);
                        }
                    } else if (href.equals("baike")) {

                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), BaiKeIndexActivity.class);
                        startActivity(intent25);
                    } else if (href.equals("chengdu")) {
                        //成都
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), CDMainActivity.class);
                        startActivity(intent25);

                    } else if (href.equals("xuetu")) {
                        //学徒
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), NewTypeHomeActivity.class);
                        startActivity(intent25);

                    } else if (href.equals("XTscore")) {
                        //学徒打分
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), MaintainGradeActivity.class);
                        startActivity(intent25);
                    } else if (href.equals("datiwang")) {
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), DtwActivity.class);
                        startActivity(intent25);
                    } else if (href.equals("TJ_TrainDevelopSituation")) {
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), TrainStatisticsActivity.class);
                        startActivity(intent25);
                    } else if (href.equals("TJ_TrainDevelopRecord")) {
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), TrainStatisticsDataActivity.class);
                        startActivity(intent25);
                    } else if (href.equals("TJ_TrainCompletion")) {
                        Intent intent25 = new Intent();
                        intent25.setClass(getActivity(), TrainClassOverActivity.class);
                        startActivity(intent25);
                    }
                    break;
            }
        }

    }

    // Callback for the single-URI openFileChooser overloads; cleared after one value is delivered.
    private ValueCallback<Uri> mUploadMessage;
    // Callback from onShowFileChooser, which takes an array of URIs; it takes priority over
    // mUploadMessage when both are set.
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only results carrying FILECHOOSER_RESULTCODE are handled, and only while a chooser
        // callback is waiting.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage && null == this.mUploadCallbackAboveL) return;
            // A cancelled pick or a missing intent gives null, which still has to reach the
            // callback so that the page is released.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

            // The array-based callback is served first; the single-URI callback receives result
            // only when no array callback is waiting.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    // Builds the URI array for onShowFileChooser and always clears the callback, so the page can
    // open a chooser again. A cancelled pick delivers null.
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;

        // Any result code other than RESULT_OK leaves results null.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-pick arrives as ClipData. Example: two items give an array of two URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data URI replaces any ClipData array, so when both are present only the
                // data URI is delivered.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Delivery happens exactly once per request; the callback is nulled right after.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    // Receives MUSIC_SHOW_HIDE_FLAG broadcasts while the fragment is alive, between initView and
    // onDestroy.
    public class DiscoverBoastResever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The control extra is read, and getStringExtra returns null when it is absent.
            intent.getStringExtra("control");

        }
    }

}
