/*
 * Second step of password recovery: sets a new password for the mobile number that arrives in the
 * "cell" extra. The current-password field and its row are hidden, so only the new and confirm
 * fields take input. On completion, both values are trimmed, the new one is checked against the
 * complexity pattern, and it must equal the confirmation. Then the number and both passwords are
 * POSTed, each AES-encrypted and the passwords MD5-hashed first. The plain response body "1", "2"
 * or "3" picks a toast, and the screen closes after any successful response. Each eye icon is
 * visible only while its field has focus and switches that field between masked and plain text.
 */
package com.galravel.personal.forget.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;

/**
 * 设置密码
 */
public class UpdatePasswdActivity extends Activity implements View.OnClickListener{

    /**
     * Still wired to focus and eye handlers even though it is hidden below.
     */
    private EditText currentPasswd;//当前密码
    private EditText newPasswd;//新密码
    private EditText confirmPasswd;//确认密码
    private TextView complete;//完成
	private ImageView see0;//显示明文当前密码
	private ImageView see;//显示明文新密码
	private ImageView see1;//显示明文确认密码

    private LinearLayout lin;//原密码所在布局
    
    private AbHttpUtil mAbHttpUtil;
    /**
     * Set from the intent in localIntentData and needed by changePasswd.
     */
    private String cell;
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_setting_password);
        initView();
        // Runs after initView, so views exist even if the number proves empty and the screen is
        // closing.
        localIntentData();
    }
    
    @Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context==null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1.0; // 0.85 small size, 1 normal size,1.15
												// bigger,1.3 extra bigger
		applyOverrideConfiguration(configuration);
	}
    
    private void initView(){
        ImageView goback=(ImageView)findViewById(R.id.goback);
		complete = (TextView)findViewById(R.id.complete);
		
		//返回按钮
		goback.setOnClickListener(this); 
		complete.setOnClickListener(this);
		// Looks the id up in the library's resources, not the app's own R.
		TextView text=(TextView)findViewById(com.ab.R.id.text);
		text.setText("密码必须介于8到30个字符之间，且必须包含字母(区分大小写)、数字; "
				     + " 特殊字符仅支持 !、@、#、$、%、^、&、*、.、_");
		
        currentPasswd = (EditText) findViewById(R.id.password_current);
        //隐藏“当前密码”一段
        currentPasswd.setVisibility(View.GONE);
        newPasswd = (EditText) findViewById(R.id.password_new);
        confirmPasswd = (EditText) findViewById(R.id.password_confirm);
        
        lin = (LinearLayout)findViewById(R.id.lin);
        lin.setVisibility(View.GONE);
		
		see0 = (ImageView)this.findViewById(R.id.login_password_clear0);
        see = (ImageView)this.findViewById(R.id.login_password_clear);
        see1 = (ImageView)this.findViewById(R.id.login_password_clear1);
        //设置焦点监听
        currentPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
						see0.setVisibility(View.GONE);
				} else {
					see0.setVisibility(View.VISIBLE);
				}
			}
		});
        
        newPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
						see.setVisibility(View.GONE);
				} else {
					see.setVisibility(View.VISIBLE);
				}
			}
		});
        
        confirmPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
						see1.setVisibility(View.GONE);
				} else {
					see1.setVisibility(View.VISIBLE);
				}
			}
		});
        
        //点击眼睛
        see0.setOnClickListener(this);
        see.setOnClickListener(this);
        see1.setOnClickListener(this);
    }

    
    private void localIntentData() {

		Intent intent = getIntent();
		cell = intent.getStringExtra("cell");

		cell = StringHelper.toTrim(cell);
		// A blank number after trimming shows "用户不存在" and finishes; finish only schedules the
		// close, it does not stop onCreate.
		if (cell.equals("")) {
			AbToastUtil.showToast(this, "用户不存在");
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			//判断密码输入格式是否满足要求
			complete();
			break;
		case R.id.goback:
			finish();
			break;
		case R.id.login_password_clear0:
			
			setPasswordEye0(currentPasswd);
			
			break;
		case R.id.login_password_clear:
			
			setPasswordEye(newPasswd);
			
			break;
		case R.id.login_password_clear1:
			
			setPasswordEye1(confirmPasswd);
			
			break;

		default:
			break;
		}
	}
    
    public void complete(){
        // Trimming means leading and trailing spaces are never part of the password or the
        // comparison.
        String pwd = StringHelper.toTrim(newPasswd.getText().toString());
        
        String confirm = StringHelper.toTrim(confirmPasswd.getText().toString());
        
        //匹配密码格式
        if(isPassword(pwd)){
        	// 判断新密码和确认密码一致
            if(pwd.equals(confirm)){
                	//重置密码
                	changePasswd(pwd, confirm);
            }
            else{
                Toast.makeText(this, "确认密码与新密码不一致", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "新密码输入不符合复杂度要求", Toast.LENGTH_SHORT).show();
        }
    }
    
    
    /******************************************************
     * 重置密码
     ******************************************************/
    public void changePasswd(String pass_new,String pass_confirm) {
    	
    	
    	// Blocks double submission; it is re-enabled only in onFailure, because success closes the
    	// screen.
    	complete.setClickable(false);
    	
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20000);
		
		// 用数据密钥对传递的数据进行加密
		AbRequestParams params = new AbRequestParams();
		String sendCell = AESCryptos.aesEncrypt(cell, AESCryptos.SEND_KEY);
		// The request carries the AES-encrypted MD5 digest of each password, not the typed text.
		pass_new = AESCryptos.aesEncrypt(SecurityTools.getMd5Str(pass_new), AESCryptos.SEND_KEY);
		pass_confirm = AESCryptos.aesEncrypt(SecurityTools.getMd5Str(pass_confirm), AESCryptos.SEND_KEY);

		params.put("cell", sendCell);
		params.put("pass_new", pass_new);
		params.put("pass_confirm", pass_confirm);
		
		String url = "https://app.example:17000/v3/login/login_changeUserPasswordByCell";
		// Uses POST, unlike the GET requests on the previous screen.
		mAbHttpUtil.post(url, params,new AbStringHttpResponseListener(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if(OnSucessParamTool.onSucessResult(UpdatePasswdActivity.this, content)
						&&content!=null){

					// Compares the raw body as a string; any body other than "1", "2" or "3" shows
					// no toast.
					switch (content) {
					case "1":
						AbToastUtil.showToast(UpdatePasswdActivity.this
								, "已成功修改密码，请登录");
						break;
					case "2":
						AbToastUtil.showToast(UpdatePasswdActivity.this
								, "此关联手机号不存在，请重新验证");
						break;
					case "3":
						AbToastUtil.showToast(UpdatePasswdActivity.this
								, "修改发生错误，请重新验证");
						break;
					default:
						break;
					}
				}
				// Closes the screen after every success callback, whichever code came back and
				// even when OnSucessParamTool rejects the body.
				UpdatePasswdActivity.this.finish();
			}
			@Override
			public void onFinish() {
			}
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				complete.setClickable(true);
				// Shows the throwable's message; the user stays on the screen to retry.
				AbToastUtil.showToast(UpdatePasswdActivity.this, error.getMessage());
			}

					
			
						
		});

	
    	
    }
    
	/**
	 * 匹配密码复杂度要求
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isPassword(String str) {
		// 最多30位，最少8位
		String strPattern ="^(?![0-9]+$)(?![a-zA-Z]+$)(?![!@#$%^&*._]+$)[0-9A-Za-z!@#$%^&*._]{8,30}$"; 
		// Null or empty input returns false before matching.
		if (TextUtils.isEmpty(str)) {
			return false;
		} else {
			return str.matches(strPattern);
		}

	}
	
	/**
     * 设置可见密码或隐秘密码
     */
    private void setPasswordEye0(EditText editText) {
        int inputType = editText.getInputType();
        // Only the exact visible-password type counts as shown. Any other type, whatever the
        // layout set, counts as masked, so the first tap reveals the text.
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == inputType) {
        	editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	see0.setBackgroundResource(R.drawable.loginunsee1);
        } else {
        	see0.setBackgroundResource(R.drawable.loginsee1);
        	editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        	editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().toString().length());
    }
	
	/**
	 *
	 * 设置可见密码或隐秘密码
	 *
	 */
	private void setPasswordEye(EditText editText) {
        // Same toggle as setPasswordEye0, but it updates the icon for the new-password field.
        int inputType = editText.getInputType();
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == inputType) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            see.setBackgroundResource(R.drawable.loginunsee1);
        } else {
        	see.setBackgroundResource(R.drawable.loginsee1);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().toString().length());
    }
	
    /**
     * 
     * 设置可见密码或隐秘密码
     * 
     */
    private void setPasswordEye1(EditText editText) {
        // Same toggle again, for the confirm field and its icon see1.
        int inputType = editText.getInputType();
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == inputType) {
        	editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	see1.setBackgroundResource(R.drawable.loginunsee1);
        } else {
        	see1.setBackgroundResource(R.drawable.loginsee1);
        	editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        	editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().toString().length());
    }
    
    
}
