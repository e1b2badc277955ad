/*
 * Shows the about screen. A version label comes from this app's package info. Several rows open
 * PublicWeb1ViewActivity with "title" and "xml_url" extras to show a web page, and a row starts an
 * update check on a background thread. The intent extra "type" decides whether the help row is
 * shown.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.global.CheckUpdateManager;
import com.galravel.tools.StringHelper;

public class PersonalSettingAboutActivity extends Activity implements View.OnClickListener  {
	private ImageView goback;
	private RelativeLayout check_update;
	private RelativeLayout app_introduce;
	private RelativeLayout app_help;
	private RelativeLayout app_report;
	private RelativeLayout app_copy;
	private RelativeLayout app_special;
	private TextView beian;
	private TextView text_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//要求该窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting_about);
		initView();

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

	//版本更新
	CheckUpdateManager cv;
	/**
	 * Runs the update check on the thread started in onClick instead of the main thread.
	 */
	Runnable networkTask = new Runnable() {
		@Override
		public void run() {
			cv.checkUpdate();
		}
	};

	private void initView(){
		Intent intent=getIntent();
		// The default is 0 when the extra is absent. PersonalSettingActivity passes 0, which shows
		// the help row, and 1 hides it.
		int type=intent.getIntExtra("type",0);
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);

		check_update = (RelativeLayout) findViewById(R.id.check_update);
		check_update.setOnClickListener(this);

		app_introduce = (RelativeLayout) findViewById(R.id.app_introduce);
		text_version=(TextView)findViewById(R.id.text_version) ;
		app_introduce.setOnClickListener(this);

		app_help = (RelativeLayout) findViewById(R.id.app_help);
		app_help.setOnClickListener(this);
		if(type==1){
			app_help.setVisibility(View.GONE);
		}else{
			app_help.setVisibility(View.VISIBLE);
		}

		app_report = (RelativeLayout) findViewById(R.id.app_report);
		app_report.setOnClickListener(this);

		//隐私协议
		findViewById(R.id.tv_policy).setOnClickListener(this);

		beian=findViewById(R.id.beian);
		beian.setOnClickListener(this);

		//set version
		PackageInfo info = getVersionName();
		// The version name gets the prefix "版本"; versionName "2.3.1" shows as "版本2.3.1".
		text_version.setText("版本"+info.versionName);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each clickable id has its own case. The web-page rows differ only in the title and
		// address they pass to PublicWeb1ViewActivity.
		switch (v.getId()) {
			case R.id.goback:
				this.finish();
				break;
			case R.id.check_update:
			// Any exception while creating the manager or starting the thread is printed, and the
			// screen stays as it is.
			try {
				cv = new CheckUpdateManager(this);
				new Thread(networkTask).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
			case R.id.app_report:
				intent=new Intent(this, PublicWeb1ViewActivity.class);
				intent.putExtra("title",getResources().getString(R.string.app_report));
				// The report, help and intro addresses are passed through StringHelper.toTrim; the
				// beian and privacy-policy addresses are passed as written.
				intent.putExtra("xml_url", StringHelper.toTrim("http://app.learning.example:17800/page/report/report.html"));
				startActivity(intent);
				break;
			case R.id.app_help:
				intent=new Intent(this, PublicWeb1ViewActivity.class);
				intent.putExtra("title",getResources().getString(R.string.app_help));
				intent.putExtra("xml_url", StringHelper.toTrim("http://app.learning.example:17800/page/help/help.html"));
				startActivity(intent);
				break;
			case R.id.app_introduce:
				intent=new Intent(this, PublicWeb1ViewActivity.class);
				intent.putExtra("title",getResources().getString(R.string.app_introduce));
				intent.putExtra("xml_url", StringHelper.toTrim("http://app.learning.example:17800/page/intro/intro.html"));
				startActivity(intent);
				break;
			case R.id.beian:
				intent=new Intent(this, PublicWeb1ViewActivity.class);
				intent.putExtra("title",getResources().getString(R.string.app_beian));
				intent.putExtra("xml_url","https://beian.miit.gov.cn");
				startActivity(intent);
				break;
			// This is the last case, so leaving out break changes nothing.
			case R.id.tv_policy:
				intent=new Intent(this, PublicWeb1ViewActivity.class);
				intent.putExtra("title","隐私协议");
				intent.putExtra("xml_url","http://app.learning.example:17800/page/privacyPolicy.html");
				startActivity(intent);
		}
	}

	/**
	 * Looks up this app's own package with flags 0, so no extra package data is requested. If the
	 * lookup throws, the stack trace is printed and null is returned.
	 */
	private PackageInfo getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = this.getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packInfo;
	}
}
