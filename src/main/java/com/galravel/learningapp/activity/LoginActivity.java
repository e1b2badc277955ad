/*
 * Shows the login form, keeps the login button disabled until a non-blank user name and a password
 * of at least eight characters are entered, and posts the encrypted credentials to the server. A
 * reply with status "200" and user data updates the application's login state, stores the user row
 * locally, resets the stored station list to the user's default post, caches permission text in
 * shared preferences, and then picks the next screen from the user type and the password and
 * interest flags. Codes "510", "511" and "512", whether they come in the reply or in the launching
 * intent's "code" extra, all clear the password and show the accompanying message. The
 * soft-keyboard callbacks move the form and logo up while the keyboard is open and put them back
 * when it closes, and the finish override releases the SQLite storage that the user-saving methods
 * use.
 */
package com.galravel.learningapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.act.ActActivity;
import com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity;
import com.galravel.learningapp.activity.mypage.OutMainActivity;
import com.galravel.learningapp.activity.mypage.RegisterActivity;
import com.galravel.learningapp.bean.commonBean.UserPlayRecord;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.learningapp.table.StationTable;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.RelativeLayoutKeyBorad;
import com.galravel.personal.forget.activity.ForgetPasswdActivity;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.security.AESCryptos;

import java.util.List;

/**
 * 登录界面视图类
 */
public class LoginActivity extends AbActivity implements RelativeLayoutKeyBorad.OnSoftKeyboardListener{

    /**
     * Both fields are read by both text watchers on every edit, so each watcher re-checks the
     * other field as well as its own.
     */
    private EditText userName, password;
    /**
     * The two forgot-password hint views are only ever hidden in this class: before each error
     * toast and when the keyboard opens.
     */
    TextView forgotPasswordPromt;
    private TextView btn_login;
    TextView forgotPasswordTh;
    /**
     * Fetched in onCreate before initView registers the key and click listeners that use it.
     */
    private InputMethodManager imm;
    /**
     * Raw field texts captured on each login tap and passed to login, which hashes and encrypts
     * the password before sending.
     */
    private String userNameValue, passwordValue;
    /**
     * Shared HTTP helper, fetched again and given a 20 second timeout at the start of each request
     * method.
     */
    private AbHttpUtil mAbHttpUtil;
    TextView forgotPassword;

    /**
     * Underline views under the two fields, recoloured by the focus listeners.
     */
    View userNameLine, userPwdLine;

    public UserDao mUserDao = null;// 用户数据库
    public AbSqliteStorage mAbSqliteStorage = null;// 数据库操作类

    /**
     * Name clear icon, visible while the trimmed name has text and the field has focus.
     */
    ImageView usernameClear;
    /**
     * passwordClear toggles password visibility; loginImageView is the logo that the keyboard
     * callbacks reposition.
     */
    ImageView passwordClear, loginImageView;

    /**
     * Application object holding the current user: read in onCreate to prefill the name and
     * updated after a successful login.
     */
    private GlobalApplication appliaction;
    /**
     * Created fresh on each successful login; its table is wiped and refilled with at most one
     * default station.
     */
    private StationInsideDao stationdao;
    /**
     * Preferences file named by the framework's shared path, where the permission string from the
     * login reply is kept under "SP_USER_MY_JURISDICTION".
     */
    SharedPreferences preferences;

    /**
     * Form block whose layout params the keyboard callbacks swap.
     */
    RelativeLayout loginLayoutSecond;


    /**
     * Root layout that reports soft-keyboard show and hide events to onShown and onHidden.
     */
    private RelativeLayoutKeyBorad relativeLayoutKeyBorad;

    /**
     * Set to true only just before routing a user to interest selection.
     */
    private boolean IsIntestIng = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, and the content view is only
        // set later in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 允许主线程访问网络
        StrictMode.ThreadPolicy policy = new  StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        appliaction = (GlobalApplication) getApplication();
        preferences =   getSharedPreferences(AbAppConfig.SHARED_PATH,MODE_PRIVATE);

        // Obtained here, before any path can reach finish, whose override calls release on it.
        mAbSqliteStorage = AbSqliteStorage.getInstance(LoginActivity.this);
        mUserDao = new UserDao(LoginActivity.this);
        // The stored user name is kept AES-encrypted with the send key; it is decrypted only to
        // prefill the name field, and a missing user or name leaves the field blank.
        User userBean = appliaction.getUserBean();
        String regName = "";
        if (userBean != null && userBean.getRegname() != null) {
            regName = AESCryptos.aesDecrypt(userBean.getRegname(), AESCryptos.SEND_KEY);
        }
        initView(regName);
        //接收传入的状态码和提示信息
        Intent intent = this.getIntent();
        String code = intent.getStringExtra("code");
        String msg = intent.getStringExtra("msg");
        // All three codes take the same action: hide both forgot-password hints, toast the passed
        // message, empty the password and focus it. Any other or absent code leaves the form as
        // initView set it.
        if(StringHelper.toTrim(code).equals("510")){
            forgotPasswordTh.setVisibility(View.GONE);
            forgotPasswordPromt.setVisibility(View.GONE);
            AbToastUtil.showToast(LoginActivity.this,msg);
            password.setText("");
            password.requestFocus();
        }else if(StringHelper.toTrim(code).equals("511")){
            forgotPasswordTh.setVisibility(View.GONE);
            forgotPasswordPromt.setVisibility(View.GONE);
            AbToastUtil.showToast(LoginActivity.this,msg);
            password.setText("");
            password.requestFocus();
        }else if(StringHelper.toTrim(code).equals("512")){
            forgotPasswordTh.setVisibility(View.GONE);
            forgotPasswordPromt.setVisibility(View.GONE);
            AbToastUtil.showToast(LoginActivity.this,msg);
            password.setText("");
            password.requestFocus();
        }
    }

    /*
     * 界面初始化
     */
    private void initView(String regName) {
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // this call coming first.
        setContentView(R.layout.login2);
        forgotPasswordPromt = (TextView) findViewById(R.id.login_forget_password_promt);
        forgotPasswordTh = (TextView) findViewById(R.id.login_forget_password_th);
        userName = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        btn_login = (TextView) findViewById(R.id.login_btn);
        // Starts disabled; only the two text watchers turn it on, so a prefilled name alone never
        // enables it.
        btn_login.setEnabled(false);
        // 填充本地用户数据
        userName.setText(StringHelper.toTrim(regName));
        usernameClear = (ImageView) findViewById(R.id.login_username_clear);
        passwordClear = (ImageView) findViewById(R.id.login_password_clear);
        userNameLine = findViewById(R.id.login_username_line);
        userPwdLine = findViewById(R.id.login_userpwd_line);


        // Tapping the password icon switches the field between masked and plain text through
        // setPasswordEye.
        passwordClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPasswordEye(password);
            }
        });

        // Emptying the name fires the name watcher, which disables the login button and hides this
        // icon.
        usernameClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userName.setText("");
            }
        });

        //获取用户名焦点
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Losing focus hides the clear icon and greys the underline; gaining focus only
            // recolours the underline, because the icon's visibility then follows the name
            // watcher.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    usernameClear.setVisibility(View.GONE);
                    userNameLine.setBackgroundResource(R.color.login_input_no_focus_color);
                } else {
                    userNameLine.setBackgroundResource(R.color.login_input_focus_color);
                }
            }
        });

        // Enter in the name field moves focus and the keyboard to the password field; returning
        // false still lets the default key handling run.
        userName.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    password.requestFocus();
                    imm.showSoftInput(password, 0);
                    return false;
                }
                return false;
            }
        });

        // Enter in the password field closes the keyboard and focuses the login button without
        // submitting, so the user still has to tap the button.
        password.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                    btn_login.requestFocus();
                    return false;
                }
                return false;
            }
        });

        // Unlike the name icon, the password icon is shown on every focus gain whatever the field
        // holds, and hidden on focus loss.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    passwordClear.setVisibility(View.GONE);
                    userPwdLine.setBackgroundResource(R.color.login_input_no_focus_color);
                } else {
                    passwordClear.setVisibility(View.VISIBLE);
                    userPwdLine.setBackgroundResource(R.color.login_input_focus_color);
                }
            }
        });

        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The button is enabled only when both trimmed fields are non-empty and the raw
                // password is longer than seven characters. For example, name "amy" with "abcdefg"
                // (7) stays disabled, while "abcdefgh" (8) enables it. Eight spaces pass the
                // length test but fail the trimmed non-empty test.
                if (StringHelper.toTrim(userName.getText().toString()).equals("") || StringHelper.toTrim(password.getText().toString()).equals("") || password.getText().toString().length() <= 7) {
                    btn_login.setTextColor(getResources().getColor(R.color.login_btn_submit));
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                    btn_login.setEnabled(true);
                }
                // A name made only of spaces trims to empty, so the clear icon stays hidden.
                if(!StringHelper.toTrim(userName.getText().toString()).equals("")){
                    usernameClear.setVisibility(View.VISIBLE);
                }else{
                    usernameClear.setVisibility(View.GONE);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same rule as the name watcher, split into an emptiness check and the
                // eight-character minimum, so editing either field leaves the button in the same
                // state.
                if (StringHelper.toTrim(userName.getText().toString()).equals("") || StringHelper.toTrim(password.getText().toString()).equals("")) {
                    btn_login.setTextColor(getResources().getColor(R.color.login_btn_submit));
                    btn_login.setEnabled(false);
                } else {
                    //密码为8位或8位以上
                    if(password.getText().toString().length()>7){
                        btn_login.setTextColor(getResources().getColor(R.color.white));
                        btn_login.setEnabled(true);
                    }else{
                        btn_login.setTextColor(getResources().getColor(R.color.login_btn_submit));
                        btn_login.setEnabled(false);
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank checks repeat the watchers' rule without the length minimum; a blank
                // name or password gets the same toast and focuses the field at fault.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                userNameValue = userName.getText().toString();
                passwordValue = password.getText().toString();
                if (StringHelper.toTrim(userNameValue).equals("")) {
                    forgotPasswordTh.setVisibility(View.GONE);
                    forgotPasswordPromt.setVisibility(View.GONE);
                    AbToastUtil.showToast(LoginActivity.this, "用户名/密码不可为空");
                    userName.requestFocus();
                } else if (StringHelper.toTrim(passwordValue).equals("")) {
                    forgotPasswordTh.setVisibility(View.GONE);
                    forgotPasswordPromt.setVisibility(View.GONE);
                    AbToastUtil.showToast(LoginActivity.this, "用户名/密码不可为空");
                    password.requestFocus();
                } else {
                    // The request is sent only when a network is reported available; otherwise a
                    // toast is shown and the form keeps its contents.
                    if (NetUtils.isNetworkAvailable(LoginActivity.this)) {
                        login(userNameValue, passwordValue);
                    } else {
                        AbToastUtil.showToast(LoginActivity.this, "无法连接到网络");
                    }
                }
            }
        });

        //软键盘监听
        relativeLayoutKeyBorad = (RelativeLayoutKeyBorad) findViewById(R.id.login_relative_keyborad);

        // This activity is the listener, so onShown and onHidden receive the keyboard height.
        relativeLayoutKeyBorad.setOnSoftKeyboardListener(this);

        loginLayoutSecond = (RelativeLayout) findViewById(R.id.login_relativeLayout_second);

        loginImageView = (ImageView) findViewById(R.id.login_logo_font_imageView);

        forgotPassword = (TextView) findViewById(R.id.login_forget_password);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转忘记密码
                Intent intent = new Intent(LoginActivity.this, ForgetPasswdActivity.class);
                startActivity(intent);
            }
        });

        // The register link is looked up and given its listener in one step, without a field of
        // its own.
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转注册界面
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }



    /*
     * 密码设置眼睛
     */
    private void setPasswordEye(EditText passwordText) {
        // Only the variation bits of the input type are compared: when they equal visible-password
        // the field is masked again, otherwise, including the field's starting masked state, it is
        // made visible. Each branch also swaps the icon drawable to match.
        if ((passwordText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
            passwordText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());// 隐藏密码
            passwordClear.setBackgroundResource(R.drawable.unsee);
        } else {
            passwordClear.setBackgroundResource(R.drawable.see);
            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
            passwordText
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());// 显示密码
        }
        // Changing the input type and transformation can move the cursor, so it is put back at the
        // end of the text.
        passwordText.setSelection(passwordText.getText().toString().length());
    }

    /**
     * 上传本地播放记录，并保存服务器返回的记录
     */
    private void ansyPlayRcord(final String userID){

        // Sends the user's local learn and lesson play histories as one JSON record, then stores
        // the lists the server returns.
        mAbHttpUtil = AbHttpUtil.getInstance(LoginActivity.this);
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        String url = "https://app.example:17000/v3/login/login_ansyPlayRecord";
        params.put("user_id", userID);
        PlayHistoryService playHistoryService = new PlayHistoryService(LoginActivity.this);
        UserPlayRecord userPlayRecord = new UserPlayRecord();

        //获取该用户的本地记录
        List<PlayLearnHistoryTable> playLearnHistoryList = playHistoryService.getPlayLearnHistoryListByUser(userID);
        List<PlayHistoryTable> playHistoryList = playHistoryService.getPlayLessonHistoryListByUser(userID);

        // A null or empty list leaves that part of the record unset instead of sending an empty
        // list.
        if(playLearnHistoryList != null && playLearnHistoryList.size() > 0){
            userPlayRecord.setLearnHistory(playLearnHistoryList);
        }

        if(playHistoryList != null && playHistoryList.size() > 0){
            userPlayRecord.setLessonHistory(playHistoryList);
        }

        params.put("local_json", JackJson.fromObjectToJson(userPlayRecord));

        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int i, String content) {
                // A reply that does not parse to a record is ignored without any message, and
                // request failures are ignored too.
                UserPlayRecord jsData = GsonUtils.fromJson(content, UserPlayRecord.class);
                if(jsData != null){
                    PlayHistoryService playHistoryService = new PlayHistoryService(LoginActivity.this);

                    List<PlayLearnHistoryTable> playLearnHistoryList = jsData.getLearnHistory();
                    List<PlayHistoryTable> playHistoryList = jsData.getLessonHistory();

                    // Lesson history is saved only when saving learn history reports a result
                    // above zero, so a learn save returning zero or less skips the lesson save.
                    long result = playHistoryService.saveLearnHistory(playLearnHistoryList);

                    if(result > 0){
                        playHistoryService.saveLessonHistory(playHistoryList);
                    }
                }
            }

            @Override
            public void onFailure(int i, String content, Throwable error) {

            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 登录函数
     *
     * @param loginName
     * @param loginPassword
     */
    private void login(String loginName, String loginPassword) {
        // Each login fetches the helper again and sets a timeout of 20 * 1000 milliseconds.
        mAbHttpUtil = AbHttpUtil.getInstance(LoginActivity.this);
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        String url = "https://app.example:17000/v3/login/login_login";
        // The name is trimmed, then AES-encrypted with the send key. The password is MD5-hashed
        // exactly as typed, without trimming, and that hash is then trimmed and encrypted the same
        // way, so a trailing space changes the value sent.
        params.put("regname", AESCryptos.aesEncrypt(StringHelper.toTrim(loginName), AESCryptos.SEND_KEY));
        params.put("password", AESCryptos.aesEncrypt(StringHelper.toTrim(SecurityTools.getMd5Str(loginPassword)), AESCryptos.SEND_KEY));
        // login_type is always sent as the fixed value 1.
        params.put("login_type", 1);
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                AbToastUtil.showToast(LoginActivity.this, "正在登录，请稍后...");
            }

            @Override
            public void onSuccess(int i, String content) {
                // The reply is parsed only when OnSucessParamTool accepts it; otherwise nothing
                // more happens here.
                if (OnSucessParamTool.onSucessResult(LoginActivity.this, content)) {
                    UserReturn jsData = GsonUtils.fromJson(content, UserReturn.class);
                    if (jsData != null) {
                        String stateCode = jsData.getStatus();
                        String message = jsData.getMessage();
                        // The same three codes as in onCreate, handled the same way. A status
                        // other than these three and "200" gets no feedback.
                        if(StringHelper.toTrim(stateCode).equals("510")){
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            AbToastUtil.showToast(LoginActivity.this,message);
                            password.setText("");
                            password.requestFocus();
                        }else if(StringHelper.toTrim(stateCode).equals("511")){
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            AbToastUtil.showToast(LoginActivity.this,message);
                            password.setText("");
                            password.requestFocus();
                        }else if(StringHelper.toTrim(stateCode).equals("512")){
                            forgotPasswordTh.setVisibility(View.GONE);
                            forgotPasswordPromt.setVisibility(View.GONE);
                            AbToastUtil.showToast(LoginActivity.this,message);
                            password.setText("");
                            password.requestFocus();
                        }else if (StringHelper.toTrim(stateCode).equals("200")) {
                            // The exit flag is cleared before the user data is checked, so it is
                            // reset even when the reply holds no user.
                            appliaction.setExit(false);
                            // 获取用户信息
                            User userData = jsData.getData();
                            if (userData != null) {
                                // 获取用户数据后将登录按钮设置为不可点击
                                btn_login.setEnabled(false);
                                btn_login.setTextColor(getResources().getColor(R.color.login_btn_submit));
                                // 更新应用中的登录参数
                                appliaction.updateLoginParams(userData);

                                //将用户信息保存到Application中
                                appliaction.setUserBean(userData);

                                // The class-teacher flag is stored only when the reply has one; a
                                // null leaves any earlier stored value in place.
                                if (userData.getWhetherClassTeacher_() != null) {
                                    boolean whetherClassTeacher_ = userData.getWhetherClassTeacher_();
                                    //保存是否是班主任
                                    AbSharedUtil.putBoolean(getApplicationContext(), "teacher", whetherClassTeacher_);
                                }

                                // 保存用户登录本地数据
                                saveUserData(userData);

                                // The whole raw reply text is cached under
                                // "youngTalentPermission", not just the user object.
                                AbSharedUtil.putString(getApplicationContext(), "youngTalentPermission", content);

                                //添加登录默认站所
                                stationdao = new StationInsideDao(LoginActivity.this);
                                // The station table is emptied on every successful login and gets
                                // at most one row: the user's post as the selected station at
                                // order 0, and only when both the post and its name are present.
                                stationdao.startReadableDatabase();
                                //先删除所有本地站所数据
                                stationdao.deleteAll();

                                StationTable stationTable = new StationTable();
                                if (userData.getPost() != null && userData.getPostname_() != null) {
                                    stationTable.setsId(userData.getPost());
                                    stationTable.setName(userData.getPostname_());
                                    stationTable.setIsselect("1");
                                    stationTable.setStationorder(0);
                                    stationdao.insert(stationTable);
                                }
                                stationdao.closeDatabase();

                                //登录时将有权限的事务存储到本地
                                if (userData.getYoungTalentMsg_() != null) {
                                    // The permission string is saved only when present; apply
                                    // writes it in the background.
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putString("SP_USER_MY_JURISDICTION",userData.getYoungTalentMsg_());
                                    edit.apply();
                                }


                                // 判断返回用户类型
                                if (userData.getUsertype() == 1) {
                                    //需要修改密码时跳转修改密码界面
                                    if (NumberHelper.getNull(userData.getIs_update_password())==1){
                                        // A user of type 1 whose is_update_password is 1 goes to
                                        // the password screen with flag "1". Every routing branch
                                        // finishes this activity, so Back does not return to
                                        // login.
                                        Intent it = new Intent(LoginActivity.this,PersonalSettingPasswordActivity.class);
                                        it.putExtra("flag","1");
                                        startActivity(it);
                                        finish();
                                    }else if (!(boolean) SPUtils.get(LoginActivity.this, "SP_INTEREST_KOWNLEGE", false)){
                                        // Interest selection is shown while SP_INTEREST_KOWNLEGE
                                        // is false or not yet stored, since false is its default
                                        // here.
                                        IsIntestIng = true;
                                        Intent interestIntent = new Intent();
                                        interestIntent.setClass(LoginActivity.this, SelectInterestKownlegeActivity.class);
                                        startActivity(interestIntent);
                                        finish();
                                    }else{
                                        // A user of type 1 who needs neither a password change nor
                                        // interest selection goes straight to ActActivity.
                                        Intent act_intent = new Intent(LoginActivity.this, ActActivity.class);
                                        startActivity(act_intent);
                                        finish();
                                    }
                                }else{
                                    // Any user type other than 1 goes to OutMainActivity with the
                                    // "name" extra set to 0.
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, OutMainActivity.class);
                                    intent.putExtra("name", 0);
                                    startActivity(intent);
                                    finish();
                                }


                            }else{
                                // A "200" reply without user data is handled like bad credentials:
                                // hints hidden, a fixed message toasted, password cleared and
                                // focused.
                                forgotPasswordTh.setVisibility(View.GONE);
                                forgotPasswordPromt.setVisibility(View.GONE);
                                AbToastUtil.showToast(LoginActivity.this, "用户名或密码错误");
                                password.setText("");
                                password.requestFocus();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String content, Throwable error) {
                // The toast shows the error's message text, and the form keeps its contents.
                AbToastUtil.showToast(LoginActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*
     * 保存用户信息到本地
     */
    public void saveUserData(User user) {
        // Saves by replacing: when a row with the same id exists it is deleted first and the
        // insert runs from the delete's success callback, while a new user is inserted directly. A
        // null user does nothing.
        if (user != null) {
            UserService userService = new UserService(LoginActivity.this);
            User oldUser = userService.getUser(user.getId());
            if (oldUser != null) {
                deleteUserData(user);
            } else {
                insertUserData(user);
            }
        }
    }

    /**
     * 数据库删掉该用户信息
     * @param user
     */
    public void deleteUserData(final User user) {
        // Deletes by the "id" column. On failure the message is toasted and the insert never runs,
        // so the old row stays.
        mAbSqliteStorage = AbSqliteStorage.getInstance(LoginActivity.this);
        AbStorageQuery mAbStorageQuery = new AbStorageQuery();
        mAbStorageQuery.equals("id", user.getId());
        mAbSqliteStorage.deleteData(mAbStorageQuery, mUserDao,
                new AbSqliteStorageListener.AbDataDeleteListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        AbToastUtil.showToast(LoginActivity.this, s);
                    }

                    @Override
                    public void onSuccess(int i) {
                        insertUserData(user);
                    }
                });
    }

    /**
     * 数据库增加该用户信息
     * @param user
     */
    public void insertUserData(final User user) {
        // Both outcomes of the insert finish this activity, the failure case after showing the
        // message, so the login screen closes whether or not the row was stored.
        mAbSqliteStorage = AbSqliteStorage.getInstance(LoginActivity.this);
        mAbSqliteStorage.insertData(user, mUserDao,
                new AbSqliteStorageListener.AbDataInsertListener() {
                    @Override
                    public void onSuccess(long insertId) {
                        // 结束本页面
                        finish();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        AbToastUtil.showToast(LoginActivity.this, s);
                        finish();
                    }
                });
    }

    /**
     * 点击屏幕，隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes hide the keyboard when some view has focus; the
        // return value is whether the hide request succeeded.
        if (getCurrentFocus() != null) {
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void finish() {
        // Releases the storage obtained in onCreate and fetched again by the save methods, before
        // the normal finish. Every finish call in this class, including those in the insert
        // callbacks, runs through here.
        mAbSqliteStorage.release();
        super.finish();
    }

    @Override
    public void onShown(int keyBoardHeight) {

        // Keyboard heights of 100 or less change nothing. Above that, the hints are hidden, the
        // 507 dp form block is pulled up by a -85 dp top margin, and the logo's top margin becomes
        // 110 dp.
        if(keyBoardHeight > 100){
            forgotPasswordTh.setVisibility(View.GONE);
            forgotPasswordPromt.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(LoginActivity.this,507));

            params.topMargin = GlobalUtils.dipToPixel(LoginActivity.this,-85);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loginLayoutSecond.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.topMargin = GlobalUtils.dipToPixel(LoginActivity.this, 110);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loginImageView.setLayoutParams(params2);
        }

    }

    @Override
    public void onHidden(int keyBoardHeight) {
        // Puts back the resting layout: the same 507 dp form block centred vertically with no
        // margin, and the logo 37.5 dp from the top. The hints hidden in onShown stay hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(LoginActivity.this,507));

        params.topMargin = GlobalUtils.dipToPixel(LoginActivity.this,0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        loginLayoutSecond.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = GlobalUtils.dipToPixel(LoginActivity.this, 37.5d);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginImageView.setLayoutParams(params2);

    }


}
