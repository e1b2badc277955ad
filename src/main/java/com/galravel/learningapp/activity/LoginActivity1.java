/*
 * Runs the login screen: a silent, looping background video behind two switchable forms, one for
 * account and password and one for phone number plus SMS code. A login button checks the visible
 * form, AES-encrypts the identifiers with AESCryptos.SEND_KEY (the password is MD5-hashed first)
 * and posts them to the login endpoint. The send-code button posts the encrypted phone number to a
 * separate endpoint and starts a 60-second countdown. On status 200 the returned User is spread
 * across the application object, shared preferences, the station table and the local user
 * database. The activity then routes to password change, interest selection, ActActivity or
 * OutMainActivity, while two customer-service labels open a WeChat customer-service chat.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.common.ResponseMsg;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.act.ActActivity;
import com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity;
import com.galravel.learningapp.activity.mypage.OutMainActivity;
import com.galravel.learningapp.activity.mypage.RegisterActivity;
import com.galravel.learningapp.activity.mypage.view.FullScreenVideoView;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.learningapp.table.StationTable;
import com.galravel.learningapp.view.CountDownButtonHelper;
import com.galravel.personal.forget.activity.ForgetPasswdActivity;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class LoginActivity1 extends Activity implements View.OnClickListener {
    // 全局上下文
    private Context mContext;
    /**
     * Application object that receives the logged-in user through updateLoginParams and
     * setUserBean, after setExit(false), on a successful login.
     */
    private GlobalApplication appliaction;
    /**
     * Private preferences file named by AbAppConfig.SHARED_PATH; a successful login writes
     * SP_USER_MY_JURISDICTION into it when the user carries that value.
     */
    SharedPreferences preferences;
    /**
     * DAO handed to AbSqliteStorage for both the delete and the insert in the replace-user flow
     * started by saveUserData.
     */
    public UserDao mUserDao = null;
    public AbSqliteStorage mAbSqliteStorage = null;

    /**
     * Created in login(); sendCellValidateCode creates it only when it is still null, so a code
     * request made before any login attempt still gets an instance.
     */
    private AbHttpUtil mAbHttpUtil;
    private FullScreenVideoView mVideoView;
    /**
     * one and second are the two form containers; tv_code shows one and hides second, and
     * tv_phonecode does the reverse.
     */
    private RelativeLayout one;
    private RelativeLayout second;
    private TextView logincode;
    private TextView loginpaw;
    private EditText etusername;
    private EditText etcode;
    private EditText etuserpaw;
    private EditText etphone;
    private TextView tvcode;
    private TextView tvpaw;
    private RelativeLayout all;
    private ImageView see;
    private TextView tvsend;
    /**
     * Countdown bound to the send-code label; it starts only after the phone number passes
     * checkMobile.
     */
    private CountDownButtonHelper helper;
    private InputMethodManager imm;

    private View lineusername;
    private View lineuserpaw;
    private View linephone;
    private View linecode;
    private TextView tvregister;
    private TextView tvregister1;
    private TextView tvforget;
    private Animation animationrightout;
    private Animation animationrightin;
    private Animation animationleftout;
    private Animation animationleftin;

    /*登录标记 1为手机 2为帐号*/

    /**
     * 验证码
     */
    private String codenum;
    /**
     * 用户名
     */
    private String uname;
    /**
     * 用户密码
     */
    private String paw;
    /**
     * 用户电话号码
     */
    private String phonecode;
    /**
     * Set to true just before the interest-selection screen is started.
     */
    private boolean IsIntestIng = false;

    private TextView tv_rgkf, tv_rgkf1;

    /**
     * Static WeChat API handle, created again by every initView call and used only by the
     * customer-service click.
     */
    private static IWXAPI api;
    /**
     * App id passed to WXAPIFactory.createWXAPI when the handle is built.
     */
    String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
    /**
     * Created anew on each successful login; it is opened, cleared, filled and closed within that
     * one response handler.
     */
    private StationInsideDao stationdao;
    /**
     * Together with forgotPasswordPromt, hidden whenever the server refuses the login or returns
     * no user data.
     */
    TextView forgotPasswordTh;

    TextView forgotPasswordPromt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // initView must run first: setListener attaches to the views it finds, and playVideoView
        // needs mVideoView.
        initView();
        setListener();
        playVideoView();
        // WelcomeActivity's re-login sends the refusal (510/511/512) here as "msg"
        String msg = getIntent().getStringExtra("msg");
        // A toast appears only when the extra, after StringHelper.toTrim, is not empty, so an
        // ordinary launch shows nothing.
        if (!StringHelper.toTrim(msg).equals("")) {
            AbToastUtil.showToast(this, msg);
        }

    }
    private void setListener() {
        // The password field gets its own focus listener instead of setlinebacgroud because it
        // also shows the eye icon only while the field has focus.
        etuserpaw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    see.setVisibility(View.GONE);
                    lineuserpaw.setBackgroundResource(R.color.login_no_focus_color);
                } else {
                    see.setVisibility(View.VISIBLE);
                    lineuserpaw.setBackgroundResource(R.color.login_focus_color);
                }

            }

        });
        // Each call installs a focus listener that recolours the underline of the matching field.
        setlinebacgroud(etusername, lineusername);
        setlinebacgroud(etphone, linephone);
        setlinebacgroud(etcode, linecode);

        // The four text watchers have empty bodies, so typing triggers no checks; every validation
        // happens in login() and in the send-code branch of onClick.
        etusername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etuserpaw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every clickable view routes to onClick, which dispatches on the view id.
        see.setOnClickListener(this);
        tvcode.setOnClickListener(this);
        tvpaw.setOnClickListener(this);
        all.setOnClickListener(this);
        tvsend.setOnClickListener(this);
        logincode.setOnClickListener(this);
        loginpaw.setOnClickListener(this);
        tvregister.setOnClickListener(this);
        tvregister1.setOnClickListener(this);
        tvforget.setOnClickListener(this);
        tv_rgkf.setOnClickListener(this);
        tv_rgkf1.setOnClickListener(this);


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs at attach time because applyOverrideConfiguration has to be applied before the
        // activity's resources are first used.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (null == context) {
            return;
        }
        // Works on a copy of the current configuration, so only this activity's override changes
        // and the system font-size setting is ignored here.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1; //1 表示标准字体，1.1 表示大一号的字体
        applyOverrideConfiguration(configuration);

    }

    /**
     * @方法描述：初始化组件
     */
    private void initView() {
        mContext = this;
        // Builds the WeChat handle from this activity and appId; onClick uses it for the
        // support-API check and sendReq.
        api = WXAPIFactory.createWXAPI(this, appId);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        tv_rgkf = (TextView) findViewById(R.id.tv_rgkf);
        tv_rgkf1 = (TextView) findViewById(R.id.tv_rgkf1);


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        appliaction = (GlobalApplication) getApplication();
        preferences = this.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        // Storage singleton and user DAO used later by insertUserData and deleteUserData.
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        mUserDao = new UserDao(this);

        see = (ImageView) findViewById(R.id.login_password_clear);//密码隐藏
        mVideoView = (FullScreenVideoView) findViewById(R.id.videoView);//视频播放

        one = (RelativeLayout) findViewById(R.id.login_relativeLayout_one);
        second = (RelativeLayout) findViewById(R.id.login_relativeLayout_second);
        all = (RelativeLayout) findViewById(R.id.activity_video_view_background);
        etusername = (EditText) findViewById(R.id.login_username);
        etuserpaw = (EditText) findViewById(R.id.login_password);
        etphone = (EditText) findViewById(R.id.login_userpone);
        etcode = (EditText) findViewById(R.id.login_code);
        forgotPasswordPromt =(TextView)findViewById(R.id.login_forget_password_promt);
        forgotPasswordTh=(TextView)findViewById(R.id.login_forget_password_th);

        lineusername = findViewById(R.id.login_username_line);
        lineuserpaw = findViewById(R.id.login_userpwd_line);
        linephone = findViewById(R.id.login_userpone_line);
        linecode = findViewById(R.id.login_code_line);
        tvregister = (TextView) findViewById(R.id.login_register_code);
        tvregister1 = (TextView) findViewById(R.id.login_register);
        tvforget = (TextView) findViewById(R.id.login_forget_password);
        tvcode = (TextView) findViewById(R.id.tv_code);
        tvpaw = (TextView) findViewById(R.id.tv_phonecode);
        tvsend = (TextView) findViewById(R.id.tv_sendcode);
        helper = new CountDownButtonHelper(tvsend, "倒计时", 60);//60秒的倒计时

        // When the countdown ends, its time is reset to 60 so the next start counts a full minute
        // again, and the label, made unclickable by the send-code click, becomes clickable with
        // the retry text.
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                helper.setTime(60);
                tvsend.setText("再次获取");
                tvsend.setClickable(true);
            }
        });
        // login_btnpon triggers login(1) and login_btn triggers login(2) in onClick.
        logincode = (TextView) findViewById(R.id.login_btnpon);
        loginpaw = (TextView) findViewById(R.id.login_btn);

    }

    /**
     * @方法描述：设置密码是否可见
     */
    private void setPasswordEye(EditText pass) {

        // Masking with TYPE_MASK_VARIATION isolates the variation bits. For example,
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD masks to PASSWORD, which is not
        // VISIBLE_PASSWORD, so the else branch reveals the text; a second tap then takes this
        // branch and hides it again.
        if ((pass.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The input type and the transformation method are both switched so the displayed
            // characters follow the new mode, and the eye icon is swapped to match.
            pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            see.setBackgroundResource(R.drawable.loginunsee);

        } else {
            see.setBackgroundResource(R.drawable.loginsee);
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        //将光标移到最后
        pass.setSelection(pass.getText().toString().length());
    }

    /**
     * 视频的播放
     */
    private void playVideoView() {
        // Builds an android.resource URI from this package name and the raw resource id of the
        // login video.
        String path = "android.resource://" + this.getPackageName() + "/" + R.raw.loginactivityvideo;
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume 0 on the left and right channels keeps the background video silent once
                // the player is prepared.
                mp.setVolume(0, 0);
            }
        });
        mVideoView.start();
        // Restarting on completion loops the video for as long as the screen is shown.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();

            }
        });
    }

    @Override
    protected void onRestart() {
        // onStop calls stopPlayback, which releases the player, so the URI has to be set and
        // playback started again when the user returns.
        playVideoView();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        mVideoView.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Guarded against null because onDestroy can follow an onCreate that did not reach
        // initView.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }


    private void setlinebacgroud(EditText etname, final View line) {
        // This replaces any focus listener already on the field, which is why the password field,
        // with its eye-icon listener, is not passed here.
        etname.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    line.setBackgroundResource(R.color.login_no_focus_color);
                } else {
                    line.setBackgroundResource(R.color.login_focus_color);
                }

            }

        });

    }

    /**
     * 取消et的焦点
     *
     * @param e
     */
    private void clearFocus(EditText e) {
        e.clearFocus();
        // The field's window token is needed to hide the soft keyboard; clearing focus alone
        // leaves the keyboard open.
        imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // A tap on the video background drops focus from all four fields and closes the
            // keyboard.
            case R.id.activity_video_view_background:
                clearFocus(etusername);
                clearFocus(etuserpaw);
                clearFocus(etphone);
                clearFocus(etcode);
                break;
            //隐藏密码
            case R.id.login_password_clear:
                setPasswordEye(etuserpaw);
                break;
            //用户名密码 登录
            case R.id.login_btn:
                // Only the fields of the form being submitted lose focus before login starts.
                clearFocus(etusername);
                clearFocus(etuserpaw);
                login(2);
                break;

            //用户密码短信验证码登录
            case R.id.login_btnpon:
                clearFocus(etphone);
                clearFocus(etcode);

                login(1);
                break;
            //忘记密码
            case R.id.login_forget_password:
                Intent inte = new Intent(this, ForgetPasswdActivity.class);
                startActivity(inte);
                break;
            case R.id.login_register_code:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_register://注册按钮
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            //切换登录界面
            case R.id.tv_code:
                second.setVisibility(View.GONE);
                one.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_phonecode:
                one.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                break;
            //获取短信验证码
            case R.id.tv_sendcode:
                phonecode = etphone.getText().toString();
                // An empty number only toasts; the button stays clickable because nothing disabled
                // it yet.
                if (null == phonecode || phonecode.equals("")) {
                    AbToastUtil.showToast(LoginActivity1.this, "请输入手机号");
                } else if (!checkMobile(phonecode)) {
                    tvsend.setClickable(true);
                    AbToastUtil.showToast(LoginActivity1.this, "手机号格式有误，请从新输入");
                } else {
                    // The label is made unclickable and the countdown starts before the request is
                    // sent, so a second tap during the request is ignored even if the request
                    // fails.
                    tvsend.setClickable(false);//避免用户连点获取验证码
                    helper.start();
                    sendCellValidateCode(phonecode);
                }

                break;
            // tv_rgkf has no break and falls into the tv_rgkf1 branch, so both labels open the
            // same customer-service chat.
            case R.id.tv_rgkf:

            case R.id.tv_rgkf1:
                // return rather than break leaves onClick at once when WeChat is not installed.
                if (!isWeixinAvilible(mContext)) {
                    AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
                    return;
                }
                // The chat request is sent only when the installed WeChat reports a support API
                // level at or above this threshold; below it the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                    api.sendReq(req);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否已安装微信
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only; the loop needs nothing but each package name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Matches the exact WeChat package name; a null list or no match returns false.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 登录
     * 用户登录
     */
    private void login(final int loginStyle) {
        // Shared HTTP instance with a 20-second timeout (20 * 1000 milliseconds) for the login
        // request.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        // loginStyle is sent as loginStyleType_ so the server knows which pair of credentials
        // follows: 1 for phone and code, otherwise account and password.
        params.put("loginStyleType_", loginStyle);
        if (loginStyle == 1) {
            codenum = etcode.getText().toString();
            phonecode = etphone.getText().toString();


            // Checks run in order phone present, phone format, code present; the first failure
            // toasts and returns before any request is sent.
            if (null == phonecode || phonecode.equals("")) {
                AbToastUtil.showToast(LoginActivity1.this, "输入手机号");
                return;
            } else if (!checkMobile(phonecode)) {
                AbToastUtil.showToast(LoginActivity1.this, "输入正确的手机号");
                return;
            }

            if (null == codenum || codenum.equals("")) {
                AbToastUtil.showToast(LoginActivity1.this, "输入验证码");
                return;
            }
            // The phone number is trimmed and then encrypted, while the SMS code is sent exactly
            // as typed.
            params.put("cell", AESCryptos.aesEncrypt(StringHelper.toTrim(phonecode), AESCryptos.SEND_KEY));
            params.put("loginCellRandom_", codenum);
        } else {
            uname = etusername.getText().toString();
            paw = etuserpaw.getText().toString();
            if (null == uname || uname.equals("")) {
                AbToastUtil.showToast(LoginActivity1.this, "输入账号");
                return;
            }
            if (null == paw || paw.equals("")) {
                AbToastUtil.showToast(LoginActivity1.this, "输入密码");
                return;
            }

            //判断用户名长度
            if (StringHelper.toTrim(uname).length() < 4 || StringHelper.toTrim(uname).length() > 30) {
                AbToastUtil.showToast(LoginActivity1.this, "用户名应为4到30个字符");
                return;
            }

            //判断密码长度
            if (StringHelper.toTrim(paw).length() < 8 || StringHelper.toTrim(paw).length() > 30) {
                AbToastUtil.showToast(LoginActivity1.this, "密码应为8到30个字符");
                return;
            }

            params.put("regname", AESCryptos.aesEncrypt(StringHelper.toTrim(uname), AESCryptos.SEND_KEY));
            // The MD5 hash is taken of the password as typed, untrimmed; the hash string is then
            // trimmed and AES-encrypted before sending.
            params.put("password", AESCryptos.aesEncrypt(StringHelper.toTrim(SecurityTools.getMd5Str(paw)), AESCryptos.SEND_KEY));
        }

        // login_type 1 is sent with both login styles.
        params.put("login_type", 1);

        //-----调用登录接口
        String url = "https://app.example:17000/v3/login/login_login";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Shown as soon as the request starts; no progress dialog blocks further taps.
                AbToastUtil.showToast(LoginActivity1.this, "正在登录，请稍后...");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool.onSucessResult returns true;
                // otherwise this handler does nothing more.
                if (OnSucessParamTool.onSucessResult(LoginActivity1.this, content)) {
                    UserReturn ur = GsonUtils.fromJson(content, UserReturn.class);
                    if (null != ur) {
                        String code = ur.getStatus();
                        String msg = ur.getMessage();
                        // Statuses are compared after trimming. 510, 511 and 512 are handled
                        // alike: the server message is toasted, the password field is cleared and
                        // refocused, and the user stays on this screen.
                        if (StringHelper.toTrim(code).equals("510")) {
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            forgotPasswordPromt.setText(msg);
                            AbToastUtil.showToast(LoginActivity1.this, msg);
                            etuserpaw.setText("");
                            etuserpaw.requestFocus();
                        } else if (StringHelper.toTrim(code).equals("511")){//账号停用
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            AbToastUtil.showToast(LoginActivity1.this, msg);
                            forgotPasswordPromt.setText(msg);
                            etuserpaw.setText("");
                            etuserpaw.requestFocus();
                        } else if (StringHelper.toTrim(code).equals("512")){//账号注销
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            AbToastUtil.showToast(LoginActivity1.this, msg);
                            forgotPasswordPromt.setText(msg);
                            etuserpaw.setText("");
                            etuserpaw.requestFocus();
                        } else if (StringHelper.toTrim(code).equals("200")) {
                            // The exit flag is cleared before the user is stored, and only for
                            // status 200.
                            appliaction.setExit(false);
                            User userBean = ur.getData();
                            // A 200 response without user data gets the same treatment as a
                            // refusal, but with a fixed wrong-credentials message.
                            if (null != userBean) {
                            	appliaction.updateLoginParams(userBean);
                                appliaction.setUserBean(userBean);

                                // The teacher flag and cell are written only when present, so an
                                // absent value leaves the previously saved one in place.
                                if (userBean.getWhetherClassTeacher_() != null) {
                                    Boolean teacher = userBean.getWhetherClassTeacher_();
                                    AbSharedUtil.putBoolean(getApplicationContext(), "teacher", teacher);
                                }

                                if (userBean.getCell() != null) {
                                    String cell = userBean.getCell();
                                    AbSharedUtil.putString(getApplicationContext(), "cell", cell);
                                }

                                // Starts the asynchronous replace of the local user row; its
                                // callbacks call finish() as well, separately from the navigation
                                // below.
                                saveUserData(userBean);
                                // The whole raw response JSON is kept under youngTalentPermission.
                                AbSharedUtil.putString(getApplicationContext(), "youngTalentPermission", content);
                                stationdao = new StationInsideDao(LoginActivity1.this);
                                stationdao.startReadableDatabase();
                                // The station table is emptied on every login, and at most one row
                                // is inserted: the user's post, marked selected with order 0. If
                                // post or post name is null, the table stays empty.
                                stationdao.deleteAll();
                                StationTable station = new StationTable();
                                if (userBean.getPost() != null && userBean.getPostname_() != null) {
                                    station.setsId(userBean.getPost());
                                    station.setName(userBean.getPostname_());
                                    station.setIsselect("1");
                                    station.setStationorder(0);

                                    stationdao.insert(station);
                                }
                                stationdao.closeDatabase();

                                if (null != userBean.getYoungTalentMsg_()) {
                                    preferences.edit().putString("SP_USER_MY_JURISDICTION", userBean.getYoungTalentMsg_()).apply();
                                }
                                // Users of type 1 and all other users are both first sent to
                                // password setting when is_update_password, read through
                                // NumberHelper.getNull, equals 1; flag "1" goes with that intent.
                                if (userBean.getUsertype() == 1) {
                                    if (NumberHelper.getNull(userBean.getIs_update_password()) == 1) {
                                        Intent intent2 = new Intent(LoginActivity1.this, PersonalSettingPasswordActivity.class);
                                        intent2.putExtra("flag", "1");
                                        startActivity(intent2);
                                        finish();
                                    } else {
                                        // The interest preference defaults to false, so a user who
                                        // has never chosen interests goes to the selection screen
                                        // first and later logins go straight to ActActivity.
                                        boolean b = (boolean) SPUtils.get(LoginActivity1.this, "SP_INTEREST_KOWNLEGE", false);
                                        if (!b) {
                                            IsIntestIng = true;
                                            Intent intent2 = new Intent();
                                            intent2.setClass(LoginActivity1.this, SelectInterestKownlegeActivity.class);//定向到指定页面
                                            startActivity(intent2);
                                            finish();
                                        } else {
                                            Intent intent2 = new Intent(LoginActivity1.this, ActActivity.class);
                                            startActivity(intent2);
                                            finish();
                                        }
                                    }
                                } else {
                                    if (NumberHelper.getNull(userBean.getIs_update_password()) == 1) {
                                        Intent intent2 = new Intent(LoginActivity1.this, PersonalSettingPasswordActivity.class);
                                        intent2.putExtra("flag", "1");
                                        startActivity(intent2);
                                        finish();
                                    } else {
                                        Intent intent2 = new Intent();
                                        intent2.setClass(LoginActivity1.this, OutMainActivity.class);//定向到指定页面
                                        // Users whose type is not 1 open OutMainActivity with the
                                        // extra name set to 0.
                                        intent2.putExtra("name", 0);
                                        startActivity(intent2);
                                        finish();
                                    }
                                }
                            } else {
                                forgotPasswordTh.setVisibility(View.GONE);
                                forgotPasswordPromt.setVisibility(View.GONE);
                                AbToastUtil.showToast(LoginActivity1.this, "用户名或密码错误");
                                etuserpaw.setText("");
                                etuserpaw.requestFocus();
                            }
                        } else {
                            // Any other status only toasts the server message and leaves the form
                            // as it is.
                            AbToastUtil.showToast(LoginActivity1.this, ur.getMessage());
                        }
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Transport failures show the error's message as a toast; the form is left
                // unchanged.
                AbToastUtil.showToast(LoginActivity1.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 验证手机
     *
     * @param phoneNumber
     * @return
     */
    public boolean checkMobile(String phoneNumber) {
        // Format checking is delegated entirely to MobileUtils.checkMobile; this wrapper adds
        // nothing.
        return MobileUtils.checkMobile(phoneNumber);
    }

    /**
     * 获取登录手机验证码
     */
    public void sendCellValidateCode(String cell) {
        // Reuses the instance created by login() when there is one.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20 * 1000);
        // Unlike login(), the number is encrypted without trimming; the caller passes the raw
        // field text.
        String encryption = AESCryptos.aesEncrypt(cell, AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell", encryption);
        String url = "https://app.example:17000/v3/login/login_sendVficationCode";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(LoginActivity1.this, content)) {
                    ResponseMsg response = GsonUtils.fromJson(content, ResponseMsg.class);
                    if (null != response) {
                        String code = response.getCode();
                        // Only statuses 200 and 514 toast the server message; any other status is
                        // silent, and the countdown keeps running either way.
                        if (code.equals("200")) {
                            AbToastUtil.showToast(LoginActivity1.this, response.getMessage());
                        } else if (code.equals("514")) {
                            AbToastUtil.showToast(LoginActivity1.this, response.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed request only toasts; the countdown started by onClick is not stopped,
                // so the label stays unclickable until it ends.
                AbToastUtil.showToast(LoginActivity1.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * @param userBean
     * @return void
     * @保存登录信息
     */
    public void saveUserData(final User userBean) {
        if (null != userBean) {
            // Looks up a stored user with the same id through UserService to choose between a
            // plain insert and a delete followed by an insert.
            UserService service = new UserService(this);
            User oldbean = service.getUser(userBean.getId());
            if (null == oldbean) {
                insertUserData(userBean);
            } else {
                // An existing row is replaced: deleteUserData inserts the new bean only after its
                // delete succeeds.
                deleteUserData(userBean);
            }

        }
    }

    /**
     * @param userBean
     * @return void
     * @添加登录信息
     */
    public void insertUserData(final User userBean) {
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        // Both outcomes finish this activity; a failure first toasts the storage error.
        mAbSqliteStorage.insertData(userBean, mUserDao, new AbSqliteStorageListener.AbDataInsertListener() {
            @Override
            public void onSuccess(long insertId) {
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                AbToastUtil.showToast(LoginActivity1.this, errorMessage);
                finish();
            }
        });
    }

    /**
     * @param userBean
     * @return void
     * @删除用户信息
     */
    public void deleteUserData(final User userBean) {
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        AbStorageQuery storageQuery = new AbStorageQuery();
        // The delete matches rows whose id column equals the user's id, so only that user's stored
        // row is removed.
        storageQuery.equals("id", userBean.getId());
        mAbSqliteStorage.deleteData(storageQuery, mUserDao, new AbSqliteStorageListener.AbDataDeleteListener() {
            @Override
            public void onSuccess(int rows) {
                // Inserting from the success callback keeps the order delete-then-insert, so there
                // is never a second row with the same id.
                insertUserData(userBean);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // If the delete fails, the error is toasted and the new user data is not inserted.
                AbToastUtil.showToast(LoginActivity1.this, errorMessage);
            }
        });
    }
}
