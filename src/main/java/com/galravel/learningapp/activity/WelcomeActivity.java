/*
 * Runs the startup screen: a fade-in splash, a privacy consent dialog on first run, a background
 * version check and an automatic login that decides which screen opens next. When the 500 ms fade
 * ends, initData branches on network state and the stored consent flag. A worker thread runs
 * checkUpdate, which reports to the main-thread handler through message codes 1 to 4, and every
 * outcome other than a chosen update ends in redirectTo. redirectTo picks the guide, the login
 * screen, an offline entry or Locallogin, whose server reply selects the next activity and
 * refreshes the locally stored user row. Shared preference flags carry these decisions across
 * launches, and a stored user also triggers a separate refresh of cached activity info from
 * onCreate.
 */
package com.galravel.learningapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.http.AbHttpClient;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.act.ActActivity;
import com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity;
import com.galravel.learningapp.activity.mypage.OutMainActivity;
import com.galravel.learningapp.bean.act.ActBean;
import com.galravel.learningapp.bean.commonBean.UserPlayRecord;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.act.service.ActService;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.VersionInfo;
import com.galravel.learningapp.global.XMLParserUtil;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.player.utils.NetworkUtil;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xui.XUI;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class WelcomeActivity extends Activity {
    private View view;
    private GlobalApplication appliaction;
    /**
     * Version data parsed by checkUpdate on the worker thread. updateApk reads it after the
     * handler receives code 2, and checkUpdate assigns it before sending that code, so it is set
     * whenever the update button can be pressed.
     */
    private VersionInfo info;
    private AlphaAnimation start_anima;
    private Context context;
    //------------------获取permissions的flag--------------------------------------------------------------
    private static final int REQUEST_PERMISSION = 0;

    /**
     * 数据库操作类
     */
    public AbSqliteStorage mAbSqliteStorage = null;
    /**
     * DAO passed to every delete and insert made through mAbSqliteStorage; created once in
     * onCreate and reused by the save methods.
     */
    public UserDao mUserDao = null;
    //-----------------------数据请求-----------------------------
    private AbHttpUtil mAbHttpUtil;
    private boolean IsIntestIng = false;
    /**
     * Created lazily by checkActData and reused if that method runs again.
     */
    AbHttpClient httpClient;
    private ActService actService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26, a translucent or floating activity that requests a fixed orientation makes
        // super.onCreate throw. The requested orientation is therefore cleared first, and this
        // must happen before the super call.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows a few lines below; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        view = View.inflate(this, R.layout.welcome, null);
        appliaction = (GlobalApplication) getApplication();
        // Storage and DAO exist before initData starts the chain, so saveUserData can use them
        // from the login callback; finish() releases this storage.
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        mUserDao = new UserDao(this);
        setContentView(view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
        // Only runs when the application already holds a user. Its result only updates the local
        // activity cache and does not take part in the splash-to-login navigation.
        if (appliaction.getUserBean() != null) {
            checkActData();
        }
    }

    /**
     * Reads the framework's internal Window styleable array and passes this activity's styled
     * attributes to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure
     * is printed and yields false, so fixOrientation is then skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {

            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the activity's private ActivityInfo orientation to -1, the unspecified value, so the
     * framework no longer sees a fixed orientation request. Returns false if the field cannot be
     * reached; onCreate ignores the result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                REQUEST_PERMISSION);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //调用禁止系统设置改变字体大小的方法
        overrideFontScale(base);
    }

    /**
     * Copies the current configuration instead of editing the shared one and pins fontScale to
     * 1.0, so text in this screen ignores the system font size setting. It then installs the copy
     * with applyOverrideConfiguration, which only works before the activity's resources are first
     * used. The null check covers a missing base context.
     */
    private void overrideFontScale(Context context) {
        //传入的上下文为null情况下的处理，这里直接返回
        if (context == null) {
            return;
        }
        //获取配置资源
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        //设置configuration.fontScale = 1.0f 保证系统尺寸的rem值不会随着系统的改变而变化
        configuration.fontScale = 1.0f;
        //更新应用资源
        applyOverrideConfiguration(configuration);
    }


    /**
     * Fades the splash view from transparent to opaque over 500 ms. All further navigation waits
     * for the animation's end callback.
     */
    private void initData() {

        //渐变展示启动屏
        start_anima = new AlphaAnimation(0.0f, 1.0f);
        start_anima.setDuration(500);
        view.startAnimation(start_anima);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                //判断是否有网络
                if (NetUtils.isNetworkAvailable(WelcomeActivity.this)) {
                    if ((Boolean) SPUtils.get(WelcomeActivity.this, "SP_POLICY_ACTIVITY", false)) {
                        //有网络启动版本更新检测线程
                        new Thread(networkTask).start();
                    } else {
                        showpolicy();

                    }
                } else {
                    if ((Boolean) SPUtils.get(WelcomeActivity.this, "SP_POLICY_ACTIVITY", false)) {
                        redirectTo();
                    } else {
                        showpolicy();
                    }


                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Builds the consent dialog, whose message has two clickable ranges that open the privacy and
     * user agreement pages. Outside taps are disabled, so the user must press one of the buttons.
     */
    private void showpolicy() {
        SpannableStringBuilder builder = new SpannableStringBuilder("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在使用我们的产品前，请你务必审慎阅读、充分理解《隐私协议》和《用户协议》各条款。我们会按照上述政策收集、存储、保护和使用您的个人信息。\n" +
                "若您同意，请点击“同意”开始接受我们的服务。");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new TextClick();
        // Spans use character offsets into the message text; each is six characters wide, with one
        // character between them. If the wording changes, these offsets must be recomputed or the
        // links will cover the wrong text.
        builder.setSpan(clickableSpan, 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new TextClicks();
        builder.setSpan(clickableSpan1, 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CustomDialog.Builder builders = new CustomDialog.Builder(this);
        builders.setTitle("隐私协议");
        builders.setMessage(builder);
        builders.setcolor(1);
        builders.setCancelAbleOut(false);
        builders.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The UI framework and analytics SDK are initialized from this click, that is,
                // after the user has agreed.
                XUI.init(GlobalApplication.getInstance()); //初始化UI框架
                XUI.debug(true);
                UMConfigure.init(WelcomeActivity.this, Constant.UMENG_APPKEY
                        , "exampleApp"
                        , UMConfigure.DEVICE_TYPE_PHONE, "");
                // Two flags are stored. ispolicy gates the analytics calls in onResume and
                // onPause, and SP_POLICY_ACTIVITY makes initData skip this dialog on later
                // launches.
                AbSharedUtil.putBoolean(WelcomeActivity.this, "ispolicy", true);
                SPUtils.put(WelcomeActivity.this, "SP_POLICY_ACTIVITY", true);
                redirectTo();
                dialog.dismiss();

            }
        });
        // Refusing shows a second non-cancelable dialog. Acknowledging reopens the policy dialog
        // through a fresh showpolicy call, and choosing to exit finishes the activity, so the app
        // cannot go further without consent.
        builders.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CustomDialog.Builder builders = new CustomDialog.Builder(WelcomeActivity.this);
                builders.setMessage("示例学堂将严格按照上述政策为您提供服务，如您不同意我们的协议，将无法继续使用我们的产品");
                builders.setcolor(1);
                builders.setCancelAbleOut(false);
                builders.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showpolicy();

                    }
                });
                builders.setNegativeButton("继续退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                builders.create().show();

            }
        });
        builders.create().show();

    }

    /**
     * Worker-thread body started from initData; its results reach the UI only as handler messages.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            checkUpdate();
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so it handles checkUpdate's
     * messages there and can show dialogs. Codes: 1 means up to date, 2 a newer version, 3 a
     * failed or thrown request, and 4 missing version data or package info. Codes 1, 3 and 4 all
     * continue to redirectTo.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // obj carries the server's display text; a null value becomes an empty
                    // message.
                    String msgs = msg.obj == null ? "" : (String) msg.obj;
                    CustomDialog.Builder builder = new CustomDialog.Builder(WelcomeActivity.this);
                    builder.setTitle("发现新版本");
                    builder.setMessage(msgs);
                    builder.setCancelAbleOut(false);//屏蔽点击外部取消弹框
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateApk();
                            dialog.dismiss();
                        }
                    });

                    // arg1 holds the server's is_update value. With 0, a cancel button is added
                    // that continues to redirectTo. Any other value, for example 1, leaves only
                    // the confirm button with outside taps blocked, so the user cannot skip the
                    // update.
                    if (msg.arg1 == 0) {
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                redirectTo();
                            }
                        });
                    }
                    builder.create().show();

                    break;
                case 1:
                    //有网络但无需更新时处理
                    redirectTo();
                    break;
                case 3:
                    //版本检测请求失败处理
                    redirectTo();
                    break;
                case 4:
                    //未取得版本信息时处理
                    redirectTo();
                    break;
                default:
                    break;
            }
        }

        // Opens the download address from info with an ACTION_VIEW intent, handing it to whatever
        // app handles that address, then finishes. Off WiFi it asks first, and cancelling there
        // finishes the activity instead of continuing to redirectTo.
        private void updateApk() {
            if (!NetworkUtil.isWIFIActivate(WelcomeActivity.this)) {
                final CustomDialog.Builder builder = new CustomDialog.Builder(WelcomeActivity.this);
                builder.setTitle("发现新版本");
                builder.setMessage("您当前处于非wifi网络环境下，确定更新吗？");
                builder.setCancelAbleOut(false);//屏蔽点击外部取消弹框
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(info.getDownloadURL());
                        intent.setData(content_url);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(info.getDownloadURL());
                intent.setData(content_url);
                startActivity(intent);
                finish();
            }
        }
    };

    // 已看过引导页则走登录流程，否则先进入功能引导页
    private void redirectTo() {

        // The guide flag defaults to false, so a fresh install goes to GuideActivity before any
        // login handling.
        boolean isGuideShown = (Boolean) SPUtils.get(WelcomeActivity.this, "SP_GUIDE_VERSION", false);

        if (isGuideShown) {
            com.galravel.learningapp.bean.usesr.User user = appliaction.getUserBean();
            if (user != null) {
                String name = user.getRegname();
                String pwd = user.getPassword();
                // Both stored credentials must be non-empty after trimming. Otherwise, as with a
                // missing user, the login screen opens.
                if (!StringHelper.toTrim(name).equals("")
                        && !StringHelper.toTrim(pwd).equals("")) {

                    //本地库查本地用户信息作更新
                    UserService uds = new UserService(this);
                    // If a local row exists for this id, its values refresh the application's
                    // login state before any network call, so the offline branch also works from
                    // stored data.
                    com.galravel.learningapp.bean.usesr.User localuser = uds.getUser(user.getId());
                    if (localuser != null) {
                        appliaction.updateLoginParams(localuser);
                    }

                    // With a network, the stored name and password are re-verified with the
                    // server. Without one, the user enters ActActivity directly with
                    // setExit(false), the same result as a failed login request.
                    if (NetUtils.isNetworkAvailable(WelcomeActivity.this)) {
                        //有网络本地取密码登录验证刷新权限信息
                        Locallogin(name, pwd);
                    } else {
                        //本地登录
                        appliaction.setExit(false);
                        startActivity(new Intent(WelcomeActivity.this, ActActivity.class));
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, LoginActivity1.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, LoginActivity1.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(WelcomeActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the stored credentials with a 20 s timeout. A transport failure still lets the user in
     * through ActActivity. A reply is acted on only when OnSucessParamTool.onSucessResult accepts
     * it; otherwise this listener does nothing further and the activity stays open.
     */
    private void Locallogin(String name, String pwd) {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("regname", "" + name);
        params.put("password", "" + pwd);
        mAbHttpUtil.post("https://app.learning.example:17000/v3/login/login_login", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        appliaction.setExit(false);
                        startActivity(new Intent(WelcomeActivity.this, ActActivity.class));
                        finish();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(
                                WelcomeActivity.this, content)) {
                            // ------------------数据封装处理-------------
                            UserReturn user = GsonUtils.fromJson(content, UserReturn.class);
                            if (user != null) {
                                String status = user.getStatus();
                                String message = user.getMessage();
                                // Statuses 510, 511 and 512 send the user to the login screen with
                                // that code and the server message. Status 200 with a user payload
                                // logs in. Any other status, a missing payload or a null parse
                                // result falls back to code 510 with a generic failure message.
                                if (StringHelper.toTrim(status).equals("510")) {
                                    jumpLogin("510", message);
                                } else if (StringHelper.toTrim(status).equals(
                                        "511")) {
                                    jumpLogin("511", message);
                                } else if (StringHelper.toTrim(status).equals(
                                        "512")) {
                                    jumpLogin("512", message);
                                } else if (StringHelper.toTrim(status).equals(
                                        "200")) {
                                    com.galravel.learningapp.bean.usesr.User userbean = user.getData();
                                    if (userbean != null) {
                                        // Updates the application's login state and then the
                                        // preference values other screens read. teacher and cell
                                        // are written only when present, so earlier stored values
                                        // remain if the server omits them.
                                        appliaction.updateLoginParams(userbean);
                                        appliaction.setUserBean(userbean);
                                        // 保存用户是否是班主任
                                        if(userbean.getWhetherClassTeacher_()!=null){
                                            boolean teacher =userbean.getWhetherClassTeacher_();
                                            AbSharedUtil.putBoolean(getApplicationContext(), "teacher", teacher);
                                        }
                                        if(userbean.getCell()!=null){
                                            String cell =userbean.getCell();
                                            AbSharedUtil.putString(getApplicationContext(), "cell", cell);
                                        }
                                        //增加更新用户数据
                                        saveUserData(userbean);
//---------------------------------这里对青年人才荟数据进行存储----------------------------
                                        AbSharedUtil.putString(getApplicationContext(),"youngTalentPermission",content);
//---------------------------------角色判断---------------------------------------
                                        if (userbean.getUsertype() == 1) {
                                            // 若是学员角色，继续判断其兴趣知识选择状态
                                            int update_password = NumberHelper.getNull(userbean.getIs_update_password());
                                            // Type 1 users whose is_update_password is 1 must
                                            // change the password first, and
                                            // PersonalSettingPasswordActivity receives flag "1".
                                            // Otherwise they go to interest selection until
                                            // SP_INTEREST_KOWNLEGE is set, then to ActActivity.
                                            if (update_password == 1) {
                                                //默认密码跳转到修改密码页面
                                                Intent it = new Intent(WelcomeActivity.this, PersonalSettingPasswordActivity.class);
                                                it.putExtra("flag", "1");
                                                startActivity(it);
                                                finish();
                                            } else {
                                                boolean isInterest = (Boolean) com.galravel.learningapp.support.utils.SPUtils.get(WelcomeActivity.this, "SP_INTEREST_KOWNLEGE", false);
                                                if (!isInterest) {
                                                    IsIntestIng = true;
                                                    Intent intent = new Intent();
                                                    intent.setClass(WelcomeActivity.this, SelectInterestKownlegeActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    appliaction.setExit(false);
                                                    Intent it = new Intent(WelcomeActivity.this, ActActivity.class);
                                                    startActivity(it);
                                                    finish();
                                                }
                                            }
                                        } else {
                                            //其他角色到首页
                                            int update_password = NumberHelper.getNull(userbean.getIs_update_password());
                                            // Other user types get the same password check, then
                                            // OutMainActivity with extra name = 0 instead of the
                                            // interest or ActActivity screens.
                                            if (update_password == 1) {
                                                //默认密码跳转到修改密码页面
                                                Intent it = new Intent(WelcomeActivity.this, PersonalSettingPasswordActivity.class);
                                                it.putExtra("flag", "1");
                                                startActivity(it);
                                                finish();
                                            } else {
                                                Intent it = new Intent();
                                                it.setClass(WelcomeActivity.this, OutMainActivity.class);
                                                it.putExtra("name", 0);
                                                startActivity(it);
                                                finish();
                                            }
                                        }
                                    } else {
                                        jumpLogin("510", "登录失败");
                                    }
                                } else {
                                    jumpLogin("510", "登录失败");
                                }
                            } else {
                                jumpLogin("510", "登录失败");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Hands the status code and message to LoginActivity1 as the extras code and msg, then closes
     * this screen.
     */
    private void jumpLogin(String num, String msg) {
        Intent it = new Intent(WelcomeActivity.this, LoginActivity1.class);
        it.putExtra("code", num);
        it.putExtra("msg", msg);
        startActivity(it);
        finish();
    }

    /**
     * Looks up the local row by id. An existing row is deleted, and the insert happens only in the
     * delete's success callback, which keeps the two steps in order. A missing row is inserted
     * directly, and a null user is ignored.
     */
    public void saveUserData(com.galravel.learningapp.bean.usesr.User user) {
        if (user != null) {
            UserService uds = new UserService(this);
            com.galravel.learningapp.bean.usesr.User localuser = uds.getUser(user.getId());
            if (localuser != null) {
                deleteUserData(user);
            } else {
                insertUserData(user);
            }
        }
    }


    /**
     * 删除用户信息，先删再增
     */
    public void deleteUserData(final com.galravel.learningapp.bean.usesr.User user) {
        // 先删除本地数据再增加
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        // Deletes by matching the id column. A failed delete shows the storage error and skips the
        // insert, leaving the old row in place.
        AbStorageQuery mAbStorageQuery = new AbStorageQuery();
        mAbStorageQuery.equals("id", user.getId());
        mAbSqliteStorage.deleteData(mAbStorageQuery, mUserDao,
                new AbSqliteStorageListener.AbDataDeleteListener() {
                    @Override
                    public void onFailure(int arg0, String arg1) {
                        AbToastUtil.showToast(WelcomeActivity.this, arg1);
                    }

                    @Override
                    public void onSuccess(int arg0) {
                        insertUserData(user);
                    }
                });
    }

    /**
     * 增加用户信息
     */
    public void insertUserData(com.galravel.learningapp.bean.usesr.User user) {
        // Takes the storage instance through getInstance again instead of relying on the field.
        // Both outcomes finish the activity; a failure shows a toast first.
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        mAbSqliteStorage.insertData(user, mUserDao,
                new AbSqliteStorageListener.AbDataInsertListener() {
                    @Override
                    public void onSuccess(long insertId) {
                        finish();
                    }

                    @Override
                    public void onFailure(int arg0, String arg1) {
                        AbToastUtil.showToast(WelcomeActivity.this, arg1);
                        finish();
                    }
                });
    }

    private void ansyPlayRcord(String userid) {
        //数据请求
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userid);
        PlayHistoryService phs = new PlayHistoryService(this);
        UserPlayRecord uplr = new UserPlayRecord();
        List<PlayLearnHistoryTable> listLPH = phs.getPlayLearnHistoryListByUser(userid);
        List<PlayHistoryTable> listPH = phs.getPlayLessonHistoryListByUser(userid);
        if (listLPH != null && listLPH.size() > 0) {
            uplr.setLearnHistory(listLPH);
        }
        if (listPH != null && listPH.size() > 0) {
            uplr.setLessonHistory(listPH);
        }

        params.put("local_json", JackJson.fromObjectToJson(uplr));
        mAbHttpUtil.post("https://app.learning.example:17000/v3/login/login_ansyPlayRecord", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(WelcomeActivity.this, s)) {
                    UserPlayRecord uPLR = GsonUtils.fromJson(s, UserPlayRecord.class);
                    if (uPLR != null) {
                        PlayHistoryService phs = new PlayHistoryService(WelcomeActivity.this);
                        List<PlayLearnHistoryTable> listLPH = uPLR.getLearnHistory();
                        List<PlayHistoryTable> listPH = uPLR.getLessonHistory();
                        long lphnum = phs.saveLearnHistory(listLPH);//先存储学习中心回放数据
                        if (lphnum > 0) {
                            phs.saveLessonHistory(listPH);//再存储课程回放数据
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    版本更新=======================================
    protected void checkUpdate() {
        // Fetches the version XML with a 5 s connect timeout and sends one handler message. Code 2
        // means the installed versionCode is lower than the server's, 1 means equal or higher, 4
        // means the parse or package lookup gave null, and 3 covers a non-200 response or any
        // exception.
        Message msg = new Message();
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL("http://app.learning.example:17800/version.xml");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code == 200) {

                is = conn.getInputStream();
                info = XMLParserUtil.getUpdateInfo(is);
                PackageInfo versionName = getVersionName();
                if (info != null && versionName != null) {
                    // The server's islogout value is stored whenever both version objects are
                    // present, before versions are compared.
                    AbSharedUtil.putInt(WelcomeActivity.this, "islogout", info.getIslogout());
                    // Example: installed versionCode 12 against server 13 sends code 2 with the
                    // display text and is_update. Installed 13 against 13 sends code 1.
                    if (versionName.versionCode < info.getVersionCode()) {
                        msg.what = 2;
                        msg.obj = info.getDisplayMessage();
                        msg.arg1 = info.getIs_update();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } else {
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
            } else {
                msg.what = 3;
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            msg.what = 3;
            handler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            // Stream and connection are released in every outcome; a close failure is ignored
            // because the result message has already been sent.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns this app's full PackageInfo, not only a name. A lookup failure returns null, which
     * checkUpdate reports as code 4.
     */
    private PackageInfo getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * 查询活动信息
     */
    private void checkActData() {
        // Queries the current activity info with a 20 s timeout and syncs the single locally
        // cached ActBean. Failures are ignored and do not affect navigation.
        if (httpClient == null) {
            httpClient = new AbHttpClient(this);
        }
        AbRequestParams params = new AbRequestParams();
        httpClient.setTimeout(20000);
        httpClient.get("https://app.learning.example:17000/v3/act/act_queryActInfo", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // actService is created here, so onSuccess relies on onStart having run first for
                // this request.
                actService = new ActService(WelcomeActivity.this);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(WelcomeActivity.this, content)) {
                    // A literal false body means no activity is current, so the cached one is
                    // removed.
                    if ("false".equals(content)) {
                        actService.delActInfo();
                        return;
                    }
                    ActBean actBean = GsonUtils.fromJson(content, ActBean.class);
                    if (actBean != null) {
                        ActBean abEx = actService.getActInfo();
                        // The cache is replaced only when the stored id differs from the trimmed
                        // new id. For example, cached "7" against received " 7 " keeps the cache,
                        // while "8" deletes and re-adds it. With no cache, the bean is simply
                        // added.
                        if (abEx != null) {
                            if (!abEx.getId().equals(StringHelper.toTrim(actBean.getId()))) {
                                actService.delActInfo();
                                actService.AddActInfo(actBean);
                            }
                        } else {
                            actService.AddActInfo(actBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    @Override
    public void finish() {
        //注意，这里一定要释放
        mAbSqliteStorage.release();
        // Releases the storage instance taken in onCreate before the activity closes.
        // deleteUserData and insertUserData take the instance again through getInstance when they
        // run.
        super.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        //判断是否同意隐私协议
        if (AbSharedUtil.getBoolean(this, "ispolicy", false)) {
            // Runs only once ispolicy has been stored as true by the consent dialog, so analytics
            // records no sessions before consent. onPause uses the same guard, keeping the two
            // calls paired.
            MobclickAgent.onResume(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //判断是否同意隐私协议
        if (AbSharedUtil.getBoolean(this, "ispolicy", false)) {
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Span for the privacy agreement link. A tap opens PublicWeb1ViewActivity with a title and
     * page address as extras, and the consent dialog stays open behind it. The TextView highlight
     * is made transparent so the tapped text is not tinted.
     */
    class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            Intent it = new Intent(WelcomeActivity.this, PublicWeb1ViewActivity.class);
            //标题
            it.putExtra("title", "隐私协议");
            //网址
            it.putExtra("xml_url", "http://app.learning.example:17800/page/privacyPolicy.html");
            startActivity(it);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in the paint's link color, underlined and without shadow, replacing
            // the default span appearance.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);//显示超链接的下划线
            ds.clearShadowLayer();//去除阴影
        }
    }

    /**
     * Same behavior as TextClick, but opens the user agreement page; the two classes differ only
     * in the title and address extras.
     */
    class TextClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            Intent it = new Intent(WelcomeActivity.this, PublicWeb1ViewActivity.class);
            //标题
            it.putExtra("title", "用户协议");
            //网址
            it.putExtra("xml_url", "http://app.learning.example:17800/page/userProtocol.html");
            startActivity(it);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);//显示超链接的下划线
            ds.clearShadowLayer();//去除阴影
        }
    }


}
