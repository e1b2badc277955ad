/*
 * Shows the page named by the intent's "url" extra in a WebView that is built in code and placed
 * inside a FrameLayout, along with a title, a progress bar and an overlay that shows a hint while
 * loading and a reload prompt on failure. retry() is the only place the WebView is created: it
 * destroys any earlier instance, sets it up, attaches the JsGetImages bridge and both clients, and
 * loads the URL. RxBus events reaching rxBusEvent reload, rebuild or pause the current view. Page
 * JavaScript can call the bridge to open a pager of images.
 */
package com.galravel.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.examine.utils.SM3.SM3Utils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.galravel.tools.security.AESCryptos;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@ContentView(R.layout.my_error_correction_activity)
public class CommonWebViewActivity extends BaseExamActivity {
    @BindView(R.id.top_center_txt)
    TextView mTopCenterTxt;
    private WebSettings settings;
    public boolean flag = false;
    /**
     * Null until retry() first runs and again after onDestroy; every retry() replaces it with a
     * new instance.
     */
    public WebView shopWebView;
    String cachePath = "";
    String dbPath = "";
    private ImageView btnClose;
    private TextView tv_back;
    /**
     * Overlay shown during loading and after an error, and hidden once a page finishes.
     */
    public RelativeLayout rlerror;
    private TextView loadErrorTextView;
    private ProgressBar progressbar;
    public FrameLayout mWebContainer;
    private User userinfo;
    private String mUrl;
    private String mHintStr;
    private String webUrl = "";
    private GlobalApplication application;

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadErrorTextView = (TextView) findViewById(R.id.webview_load_error);
        tv_back = (TextView) findViewById(R.id.tv_back);
        // The "url", "hint" and "title" extras are read once here; the hint stays on the overlay
        // until the first page starts loading.
        mUrl = getIntent().getStringExtra("url");
        mHintStr = getIntent().getStringExtra("hint");
        loadErrorTextView.setText(mHintStr);
        mTopCenterTxt.setText(getIntent().getStringExtra("title"));
        // The application must be set before retry() runs, because retry() reads the current user
        // from it.
        if (application == null) {
            application = (GlobalApplication) getApplication();
        }
        progressbar = (ProgressBar) findViewById(R.id.webview_progress_bar);
        btnClose = (ImageView) findViewById(R.id.webview_goback);
        mWebContainer = (FrameLayout) findViewById(R.id.web_container) ;
        rlerror = (RelativeLayout) findViewById(R.id.rl_error);
        rlerror.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the WebView history first and closes the activity only when
                // no history is left.
                if (shopWebView.canGoBack()) {
                    shopWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // From here until onDestroy unregisters, bus events reach rxBusEvent.
        RxBus.get().register(this);
        retry();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Entity codes 1, 3 and 9 reload the page, rebuild it, and pause it; a null entity or any
     * other code does nothing.
     */
    @Subscribe(code = 20007)
    public void rxBusEvent(Entity entity) {

        if (entity != null) {
            if (entity.getCode() == 1) {
                shopWebView.reload();
            } else if (entity.getCode() == 3) {
                if (shopWebView != null) {
                    // Timers and the view are resumed before retry() swaps in a fresh WebView that
                    // loads mUrl again.
                    shopWebView.resumeTimers();
                    shopWebView.onResume();
                    retry();
                }

            } else if (entity.getCode() == 9) {
                if (shopWebView != null) {
                    // Reports lost focus and a low-profile UI before pausing, and then stops
                    // JavaScript timers.
                    shopWebView.onWindowFocusChanged(false);
                    shopWebView.onWindowSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    shopWebView.onPause();
                    shopWebView.pauseTimers();
                }
            }
        }

    }

    /**
     * Rebuilds the WebView from scratch and reloads mUrl; it is used for the first load, for bus
     * code 3 and for the reload tap. userinfo must not be null here, because its getters are
     * called without a check.
     */
    private void retry() {
        flag = false;
        userinfo = application.getUserBean();
        long timestamp = System.currentTimeMillis();
        DateHelper.longToDate(timestamp, "yyyy-MM-dd hh:mm:ss");
        String cell = "";
        String mobile = "";
        /*手机号码*/
        if (null != userinfo.getCell()) {
            // The stored cell number is decrypted with AESCryptos.SEND_KEY and kept as an
            // "&mobile=" segment; the decrypted regname is used for both empNo and openId.
            cell = "&mobile=" + AESCryptos.aesDecrypt(userinfo.getCell(), AESCryptos.SEND_KEY);
        }
        if (null != userinfo.getRegname()) {
            mobile = AESCryptos.aesDecrypt(userinfo.getRegname(), AESCryptos.SEND_KEY);
        } else {
            mobile = "";
        }
        // A UUID string has 36 characters; removing its 4 hyphens leaves a 32-character lowercase
        // hex nonce.
        String nonce = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        String strs = "";
        // The keys appear in alphabetical order (appId, authCorpId, empNo, mobile, nickname,
        // nonce, openId, signType, timestamp); nickname is included only when the name is
        // non-empty.
        if (null != userinfo.getName() && !userinfo.getName().equals("")) {
            URLEncoder.encode(userinfo.getName());
            strs = "appId=YOUR_APP_ID&" + "authCorpId=YOUR_CORP_ID" + "&empNo=" + mobile + cell +
                    "&nickname=" + userinfo.getName() +
                    "&nonce=" + nonce + "&openId=" + mobile + "&signType=3" + "&timestamp=" + timestamp;
        } else {
            strs = "appId=YOUR_APP_ID&" + "authCorpId=YOUR_CORP_ID" + "&empNo=" + mobile + cell +
                    "&nonce=" + nonce + "&openId=" + mobile + "&signType=3" + "&timestamp=" + timestamp;
        }
        // appSecret is appended last, and the whole string is then passed to SM3Utils.encryptData
        // and upper-cased.
        strs += "&appSecret=YOUR_APP_SECRET";
        strs = SM3Utils.encryptData(strs).toUpperCase();
        String nickname = "";
        if (null != userinfo.getName()) {
            if (!userinfo.getName().equals("")) {
                nickname = "&nickname=" + userinfo.getName();
            } else {
                nickname = "";
            }
        } else {
            nickname = "";
        }
        // The old view is detached from the container before it is destroyed, so the container
        // never holds a destroyed WebView.
        mWebContainer.removeAllViewsInLayout();
        if (shopWebView != null) {
            shopWebView.destroy();
        }
        shopWebView = new WebView(this);//初始化WebView
        settings = shopWebView.getSettings();
        shopWebView.getSettings().setJavaScriptEnabled(true);// 设置支持HTML、Javascript
        shopWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load go to the network and ignore cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        shopWebView.setAlwaysDrawnWithCacheEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        settings.setDomStorageEnabled(true);  //设置可以使用localStorage
        settings.setDatabaseEnabled(true);  //存储数据库支持
        settings.setAppCacheEnabled(true);
        // getDir creates each private directory if it is absent, so both paths always exist.
        dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getAbsolutePath();
        cachePath = this.getApplicationContext().getDir("webview", Context.MODE_PRIVATE)
                .getAbsolutePath();
        // The page reaches the bridge as the JavaScript object getImages, for example
        // getImages.toastMessage("0--a.jpg").
        shopWebView.addJavascriptInterface(new JsGetImages(), "getImages");
        settings.setAppCachePath(cachePath);//应用缓存的路径
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebContainer.addView(shopWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shopWebView.loadUrl(mUrl);

        shopWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same view, and returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation shows the overlay with the loading message again.
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("正在打开我的纠错");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This undoes onReceivedError, which hid the WebView; a successful retry load
                // makes it visible again.
                shopWebView.setVisibility(View.VISIBLE);
                rlerror.setVisibility(View.GONE);
                if (!shopWebView.getSettings().getLoadsImagesAutomatically()) {
                    shopWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The close button appears as soon as the first resource of a page loads.
                if (btnClose.getVisibility() == View.GONE) {
                    btnClose.setVisibility(View.VISIBLE);
                }
                if (null != shopWebView) {
                    shopWebView.canGoBack();
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The page is hidden and the overlay becomes a tappable reload link; a tap runs
                // retry(), which builds a new WebView.
                shopWebView.setVisibility(View.GONE);
                rlerror.setVisibility(View.VISIBLE);
                loadErrorTextView.setText("重新加载");
                loadErrorTextView.setTextColor(getResources().getColor(R.color.blue_light));
                loadErrorTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        shopWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, and that value is passed straight to the
                // bar.
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
            }
        });
    }


    /**
     * Returns false when no AudioManager is available; otherwise it reports whether any app is
     * playing music.
     */
    boolean isFmActive() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        } else {
            return audioManager.isMusicActive();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens ShowImagePagerView with the list under "image_lists" and the starting position under
     * "image_index"; the list must be Serializable to travel in the intent.
     */
    protected void imageBrower(int position, List<ShareImageBean> entities) {
        Intent intent = new Intent(this, ShowImagePagerView.class);
        intent.putExtra("image_lists", (Serializable) entities);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching the view after it has been destroyed
        // and set to null.
        RxBus.get().unRegister(this);
        shopWebView.destroy();
        shopWebView = null;
        super.onDestroy();


    }

    /**
     * 获取webview中图片集合
     * 回调实现类
     */
    public class JsGetImages {

        @JavascriptInterface
        public void toastMessage(String message) {
            // Expects "index--url1==url2". For example, "1--a.jpg==b.jpg" gives two beans and
            // passes "1" to NumberHelper.stringToInt with 0 as the second argument. A message
            // without exactly one "--", or with a blank URL part, is ignored.
            String[] split = message.split("--");
            if (split.length != 2) {
                return;
            }
            if (StringHelper.toTrim(split[1]).equals("")) {
                return;
            }

            List<ShareImageBean> entities = new ArrayList<>();
            String[] split1 = split[1].split("==");
            for (String picStr : split1) {
                ShareImageBean entity = new ShareImageBean();
                entity.setOriginalURL(picStr);
                entities.add(entity);
            }
            if (entities.size() > 0) {
                imageBrower(NumberHelper.stringToInt(split[0], 0), entities);
            }
        }

        @JavascriptInterface
        public void showMenu(String message) {
        }
    }

    public class SchoolWebView extends WebView {

        public SchoolWebView(Context context) {
            super(context);
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            // When webUrl contains the given host, every non-visible state is passed up as
            // INVISIBLE, so GONE is never forwarded; for all other URLs the value is passed up
            // unchanged.
            if (webUrl.contains("qingxuetang.com")) {
                if (visibility == View.VISIBLE) {
                    super.onWindowVisibilityChanged(View.VISIBLE);
                } else {
                    super.onWindowVisibilityChanged(View.INVISIBLE);
                }
            } else {
                super.onWindowVisibilityChanged(visibility);
            }
        }
    }
}
