/*
 * Shows the account screen with the user's name and phone number, taken from the user bean held by
 * GlobalApplication. The phone number is kept encrypted in the bean and decrypted with
 * AESCryptos.SEND_KEY for display. Tapping the phone row opens
 * PersonalSettingCurrentPhoneActivity, and its result updates the label, the bean and the
 * application's login parameters. initView must run before initData, because initData writes into
 * the text views that initView looks up.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.personal.setting.activity.PersonalSettingCurrentPhoneActivity;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;
import com.galravel.learningapp.global.Constant;

/**
*个人信息设置账号设置
**/
public class PersonalSettingAccountActivity extends Activity implements View.OnClickListener  {
	private ImageView goback;
	private RelativeLayout settingPassword;
	private RelativeLayout setting_phonenum;
	private TextView setting_account_username;
	private TextView setting_user_phone;
	private GlobalApplication application;
    /**
     * This placeholder is replaced in initData by the application's bean, which may be null.
     */
    private User userBean=new User();
	/**
	 * Both strings start empty, so a null bean leaves the labels as the layout sets them and
	 * passes "" as the phone extra.
	 */
	private String username="";
	private String  userphone="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//要求该窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting_account);
		initView();
		initData();
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// 设置字体不跟随系统大小变化
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	private void initData(){
		application = (GlobalApplication) getApplication();
		userBean=application.getUserBean();
		if(userBean!=null){
			username=userBean.getName();
			setting_account_username.setText(username);

			// The number is trimmed before the blank check, so a value of only spaces also shows
			// "暂无". That same text is then passed on as the "userphone" extra.
			if(StringUtils.isBlank(StringHelper.toTrim(userBean.getCell()))){
				userphone="暂无";
			}else{
				// Decrypted with the same SEND_KEY that onActivityResult uses to encrypt a new
				// number.
				userphone=AESCryptos.aesDecrypt(userBean.getCell(),AESCryptos.SEND_KEY);
			}
			setting_user_phone.setText(StringHelper.toTrim(userphone));
		}
	}

	private void initView(){
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		settingPassword = (RelativeLayout) findViewById(R.id.setting_password);
		settingPassword.setOnClickListener(this);
		setting_phonenum = (RelativeLayout) findViewById(R.id.setting_phonenum);
		setting_phonenum.setOnClickListener(this);
		setting_account_username=(TextView) findViewById(R.id.setting_account_username);
		setting_user_phone=(TextView) findViewById(R.id.setting_phonenum_txt);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.goback:
			this.finish();
			break;
		case R.id.setting_password:
			intent=new Intent(this, PersonalSettingPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_phonenum:
			intent=new Intent(this, PersonalSettingCurrentPhoneActivity.class);
			intent.putExtra("userphone",userphone);
			// Started for a result with Constant.changePhoneNumberCode, which onActivityResult
			// checks before it reads the reply.
			startActivityForResult(intent,Constant.changePhoneNumberCode);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code with RESULT_OK is handled; a cancelled phone change leaves
		// everything as it was.
		if(requestCode==Constant.changePhoneNumberCode&&resultCode==RESULT_OK){
			if(data!=null){
				String phoneNum=data.getStringExtra("phoneNum");
				setting_user_phone.setText(StringHelper.toTrim(phoneNum));
				//更新本地用户数据
				userphone=StringHelper.toTrim(phoneNum);
				//更新手机号
				userBean.setCell(AESCryptos.aesEncrypt(phoneNum,AESCryptos.SEND_KEY));
				//更新用户数据
				application.updateLoginParams(userBean);
			}
		}
	}
}
