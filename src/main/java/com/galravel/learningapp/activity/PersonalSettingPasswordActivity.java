/*
 * Lets the user change their password, either by choice or when forced to, with the intent extra
 * "flag" choosing the mode ("1" means forced). onCreate reads the logged-in user from
 * GlobalApplication and resolves the flag, then initView builds the screen; forced mode hides the
 * back button, the current-password field and the rules text. Tapping complete checks the new
 * password with isPassword and against the confirmation, then changePasswd posts the current and
 * new passwords, each MD5-hashed and then AES-encrypted, to one of two endpoints chosen by mode.
 * The server's reply code picks a dialog, and on success the stored credentials are either updated
 * (by choice) or cleared before the login screen opens (forced).
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.usersetting.UserPublic;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;

/**
 * PersonalSettingPasswordActivity.java
 *
 * 用户中心-个人中心-个人设置-密码修改
 *
 */
public class PersonalSettingPasswordActivity extends Activity implements OnClickListener,OnFocusChangeListener{
	
	/** 返回. */
	private ImageView goback;
	/** 密码修改完成. */
	private TextView complete;
	/** 用户当前密码修改. */
	private EditText password_current;
	/** 用户新密码修改. */
	private EditText password_new;
	/** 用户确认密码修改. */
	private EditText password_confirm;
	/** 信息. */
	private TextView text;
	/** 规则容器. */
	private LinearLayout rulesContainer;
	/** 新密码小眼睛. */
	private ImageView newPasswordEye;
	/** 当前密码小眼睛.*/
	private ImageView currentPasswordEye;
	/** 确认密码小眼睛. */
	private ImageView confirmPasswordEye;
	/** 传入值,判断跳转至修改还是被迫修改. */
    private String skipPage;
		
	/** Http请求. */
	private AbHttpUtil mAbHttpUtil = null;
	
	/**
	 * Replaced in onCreate by the application's user, which may be null; in that case user_id
	 * stays "" and is sent to the server as is.
	 */
	private User userBean=new User();//用户信息实体
	private String user_id="";
	
	/**
	 * Shared global holding the logged-in user and login params; read in onCreate and written
	 * after a successful change.
	 */
	private GlobalApplication application;//全局变量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting_password);
		application = (GlobalApplication) this.getApplication();
		userBean = application.getUserBean();
		if(userBean!=null){
			user_id=userBean.getId();
		}
		
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle b = this.getIntent().getExtras();
			if (b != null) {
				// A missing "flag" extra yields "0", so skipPage is never null after this point;
				// any value other than "1" means a change made by choice.
				skipPage = this.getIntent().getExtras().getString("flag","0");
			}else{
				skipPage = "0";
			}
		}else{
			skipPage = "0";
		}
		// initView branches on skipPage, so it must run after the flag is resolved above.
		initView();
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Done here, before resources are first loaded, so that the override takes effect for the
		// whole activity.
		overrideFontScale(newBase);
	}

	/**
	 * 固定字体缩放比例为1，不随系统字体大小变化
	 *
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		// Copies the base configuration so that only fontScale differs; for example, a system
		// scale of 1.3 becomes 1.0 and sp text renders at its default size.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 初始化控件.
	 */
	private void initView(){
		goback = (ImageView) this.findViewById(R.id.goback);
		goback.setOnClickListener(this);

		//是否为被动跳转：1 被动，其他 主动
		if (StringHelper.toTrim(skipPage).equals("1")) {
            goback.setVisibility(View.GONE);
        }else {
			goback.setVisibility(View.VISIBLE);
		}
		
		complete = (TextView) this.findViewById(R.id.complete);
		complete.setOnClickListener(this);
		
		password_current = (EditText) findViewById(R.id.password_current);
		password_current.setOnFocusChangeListener(this);
        password_new = (EditText) findViewById(R.id.password_new);
        password_confirm = (EditText) findViewById(R.id.password_confirm);
		
		// In forced mode the current-password field is hidden; changePasswd still hashes and
		// encrypts its empty text, and the forced endpoint is used.
		if (!skipPage.equals("1")) {
			password_current.setVisibility(View.VISIBLE);
		}else{
			password_current.setVisibility(View.GONE);
		}

		text=(TextView)findViewById(R.id.text);
        rulesContainer = (LinearLayout)findViewById(R.id.lin);

		//设置密码复杂性信息
        String infoStr = "密码必须介于8到30个字符之间，且必须包含字母(区分大小写)、数字;  特殊字符仅支持 !、@、#、$、%、^、&、*、.、_";
        text.setText(infoStr);

		// Each eye icon is visible only while its field has focus, and a click switches that field
		// between hidden and plain text.
		currentPasswordEye = (ImageView)findViewById(R.id.login_password_clear0);
		newPasswordEye = (ImageView)findViewById(R.id.login_password_clear);
		confirmPasswordEye = (ImageView)findViewById(R.id.login_password_clear1);
		
		//判断该页面是否为被动跳转
        if (!skipPage.equals("1")) {
            //不是被迫是主动修改密码，可以看到规则信息
             rulesContainer.setVisibility(View.VISIBLE);
        } else{
			//是被自动修改密码，不可以看到规则信息
            rulesContainer.setVisibility(View.GONE);
        }

		// The watcher does nothing; the new password is validated only when complete is tapped.
		password_new.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
			

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		//当前密码部分
		password_current.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the field loses focus, the typed text is encoded the same way as the stored
				// password (MD5, then AES with SEND_KEY) and compared; a mismatch shows a toast
				// but does not block submitting.
				if(!hasFocus){
					currentPasswordEye.setVisibility(View.GONE);
					String pass = userBean.getPassword();
					String   pass_current = password_current.getText().toString();
					isPassword(pass_current);
					pass_current = SecurityTools.getMd5Str(pass_current);
					pass_current = AESCryptos.aesEncrypt(pass_current, AESCryptos.SEND_KEY);
					if(!pass.equals(pass_current)){
						Toast.makeText(PersonalSettingPasswordActivity.this, "当前密码与原密码不匹配", Toast.LENGTH_SHORT).show();
						
					}
					
				}else{
					//获得焦点
					currentPasswordEye.setVisibility(View.VISIBLE);
				}
			}
		});
		// 新密码部分.
		password_new.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The new-password eye is shown only while that field has focus.
				if(!hasFocus){
					//失去焦点
					newPasswordEye.setVisibility(View.GONE);
				}else{
					newPasswordEye.setVisibility(View.VISIBLE);
				}
			}
		});
		//确认密码部分
		password_confirm.setOnFocusChangeListener(new OnFocusChangeListener(){
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The confirm-password eye is shown only while that field has focus.
				if(!hasFocus){
					//失去焦点
					confirmPasswordEye.setVisibility(View.GONE);
				}else{
					confirmPasswordEye.setVisibility(View.VISIBLE);
				}
			}
		});
		// Eye clicks are routed through onClick by view id to the matching toggle method.
		confirmPasswordEye.setOnClickListener(this);
		newPasswordEye.setOnClickListener(this);
		currentPasswordEye.setOnClickListener(this);
	}
	/**
	 * 添加监听事件.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.complete:
			String pass_current = password_current.getText().toString();
			String pass = password_new.getText().toString();
			String pass_repeat = password_confirm.getText().toString();
			// Checks run in order, complexity first and then equality with the confirmation; for
			// example, "abc12345" confirmed as "abc12346" passes the first check and fails the
			// second, so no request is sent.
			if(!isPassword(pass)){
				Toast.makeText(PersonalSettingPasswordActivity.this, "新密码输入不符合复杂度要求", Toast.LENGTH_SHORT).show();
			}else if (!pass.equals(pass_repeat)) {
				Toast.makeText(PersonalSettingPasswordActivity.this, "确认密码与新密码不一致", Toast.LENGTH_SHORT).show();
			}else{
				changePasswd(pass_current,pass,skipPage);
				
			}
			break;
		case R.id.login_password_clear0:
			setPasswordEye0(password_current);
			break;
		case R.id.login_password_clear:
			setPasswordEye(password_new);
			break;
		case R.id.login_password_clear1:
			setPasswordEye1(password_confirm);
			break;
		default:
			break;
		}
	}
	/**
	 * 请求修改用户密码并响应结果.
	 */
	private String changePasswd(String pass_current, String pass, final String flag) {
		// The request is asynchronous, so its outcome is handled in the listener below and not
		// through this return value.
		String statu = "";
		pass_current = SecurityTools.getMd5Str(pass_current);
		pass_current = AESCryptos.aesEncrypt(pass_current, AESCryptos.SEND_KEY);
		pass = SecurityTools.getMd5Str(pass);
		// Final so that the success callback can store it as the user's new password, in the same
		// encoded form that the focus check compares against.
		final String pass_aes = AESCryptos.aesEncrypt(pass, AESCryptos.SEND_KEY);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		//设置连接超时时长 20s
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id",user_id);
		params.put("pass_current",pass_current);
		params.put("pass_new",pass_aes);
		// Forced mode ("1") posts to the init endpoint; any other value posts to the regular
		// change endpoint.
		String url="";
		//主动修改与被动修改调用不同的接口
		if(!skipPage.equals("1")){
			url="https://app.learning.example:17000/v3/user/user_changeUserPassword";
		}else{
			url="https://app.learning.example:17000/v3/user/user_initChangeUserPassword";
		}
			mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}

			@Override
			public void onSuccess(int statusCode, String content) {
                // The dialog appears only when onSucessResult accepts the content; the isFinishing
                // check keeps a dialog from being shown on a closing activity.
                if(OnSucessParamTool.onSucessResult(PersonalSettingPasswordActivity.this,content)){
                    if(content!=null && !PersonalSettingPasswordActivity.this.isFinishing()){
                        AlertDialog.Builder builder=new AlertDialog.Builder(PersonalSettingPasswordActivity.this);
                        //1-保存成功;2-当前密码与原密码不匹配;3-新旧密码相同;其他-保存失败
                        switch (content){
                            // Reply codes: "1" is success, "2" means the current password is wrong
                            // (focus moves to that field), "3" means the new password equals the
                            // old one (focus moves to the new field), and anything else is a
                            // generic failure.
                            case "1":
                                builder.setMessage("修改成功");
                                // Nothing is saved until the user confirms the success dialog.
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //清空输入框
                                        password_current.setText("");
                                        password_new.setText("");
                                        password_confirm.setText("");
                                        // After the fields are cleared, forced mode blanks the
                                        // password and token of the local user row, pushes that
                                        // row to the application, and then opens the login screen.
                                        if (StringHelper.toTrim(flag).equals("1")) {
                                            //被动修改后清除登录信息并重新登录
                                            UserService userDao = new UserService(PersonalSettingPasswordActivity.this);
                                            User user = userDao.getUser(user_id);
                                            if (user != null) {
                                                user.setPassword("");
                                                user.setToken_("");
                                                userDao.updateUser(user);
                                                application.updateLoginParams(user);
                                            }
                                            //结束当前页面
                                            finish();
                                            // finish() only schedules the close, so starting the
                                            // login screen after it still works.
                                            Intent intent = new Intent();
                                            intent.setClass(PersonalSettingPasswordActivity.this, LoginActivity1.class);
                                            startActivity(intent);
                                        }else {
                                            //主动修改
                                            userBean.setPassword(pass_aes);
                                            application.updateLoginParams(userBean);
                                            application.setUserBean(userBean);
                                            new UserPublic(PersonalSettingPasswordActivity.this).saveUserData(userBean, PersonalSettingPasswordActivity.this);
                                            finish();
                                        }
                                    }
                                });
                                builder.show();
                                break;
                            case "2":
                                builder.setMessage("当前密码与原密码不匹配");
                                builder.setPositiveButton("确定", null);
                                password_current.requestFocus();
                                builder.show();
                                break;
                            case "3":
                                builder.setMessage("新密码与原密码相同");
                                builder.setPositiveButton("确定", null);
                                password_new.requestFocus();
                                builder.show();
                                break;
                            default:
                                builder.setMessage("修改失败");
                                builder.setPositiveButton("确定", null);
                                builder.show();
                                break;
                        }
                    }
                }
			}
			@Override
			public void onFailure(int statusCode, String content,Throwable error) {
				// A network failure only shows the throwable's message as a toast, and the fields
				// keep their values.
				AbToastUtil.showToast(PersonalSettingPasswordActivity.this,
						error.getMessage());
			}

			@Override
			public void onFinish() {
			}
		});
		return statu;
	}
	
	/**
	 * 密码复杂度校验
	 * 8到30个字符之间，不能全为数字、全为字母或全为特殊字符，特殊字符仅支持
	 *             !、@、#、$、%、^、&、*、.、_
	 *
	 *
	 **/

	public static boolean isPassword(String password) {
		// Null or empty input is rejected before the regex is tried.
		if (TextUtils.isEmpty(password)) {
			return false;
		}
		//密码长度必须是8-30
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![!@#$%^&*._]+$)[0-9A-Za-z!@#$%^&*._]{8,30}$";
		// String.matches requires the whole string to match.
		return password.matches(regex);
	}

	/**
	 * 焦点监听
     */

	@Override
	public void onFocusChange(View view, boolean b) {
		// Does the same check as the current-password focus listener in initView: on focus loss,
		// the typed text is hashed, encrypted and compared with the user's stored password, with a
		// toast on mismatch.
		if(!b){
			String pass = userBean.getPassword();
			String   pass_current = password_current.getText().toString();
			isPassword(pass_current);
			pass_current = SecurityTools.getMd5Str(pass_current);
			pass_current = AESCryptos.aesEncrypt(pass_current, AESCryptos.SEND_KEY);
			if(!pass.equals(pass_current)){
				Toast.makeText(this, "当前密码与原密码不匹配", Toast.LENGTH_SHORT).show();
			}

		}
	}
    /**
     * 控制当前密码密码的输入和隐藏
     */
    private void setPasswordEye0(EditText pswd){
        // A masked variation equal to VISIBLE_PASSWORD means the text is currently shown, so this
        // branch hides it.
        if((pswd.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            pswd.setTransformationMethod(passwordTransformationMethod);
            currentPasswordEye.setBackgroundResource(R.drawable.loginunsee1);
        }else{
            currentPasswordEye.setBackgroundResource(R.drawable.loginsee1);
            // PASSWORD (0x80) OR VISIBLE_PASSWORD (0x90) gives 0x90, so on the next click the mask
            // test sees VISIBLE_PASSWORD and takes the hide branch.
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            TransformationMethod transformationMethod = HideReturnsTransformationMethod.getInstance();
            pswd.setTransformationMethod(transformationMethod);
        }
        // Puts the cursor back at the end of the text after the input type and transformation
        // change.
        pswd.setSelection(pswd.getText().toString().length());
    }
    
    /**
     * 控制密码的输入和隐藏
     */
    private void setPasswordEye(EditText pswd){
        // Same toggle as setPasswordEye0, applied to the new-password field and its icon.
        if((pswd.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            pswd.setTransformationMethod(passwordTransformationMethod);
            newPasswordEye.setBackgroundResource(R.drawable.loginunsee1);
        }else{
            newPasswordEye.setBackgroundResource(R.drawable.loginsee1);
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            TransformationMethod transformationMethod = HideReturnsTransformationMethod.getInstance();
            pswd.setTransformationMethod(transformationMethod);
        }
        pswd.setSelection(pswd.getText().toString().length());
    }
    /**
     * 控制确认密码的输入和隐藏
     */
    private void setPasswordEye1(EditText pswd){
        // Same toggle as setPasswordEye0, applied to the confirm-password field and its icon.
        if((pswd.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            pswd.setTransformationMethod(passwordTransformationMethod);
            confirmPasswordEye.setBackgroundResource(R.drawable.loginunsee1);
        }else{
            confirmPasswordEye.setBackgroundResource(R.drawable.loginsee1);
            pswd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            TransformationMethod transformationMethod = HideReturnsTransformationMethod.getInstance();
            pswd.setTransformationMethod(transformationMethod);
        }
        pswd.setSelection(pswd.getText().toString().length());
    }
}
