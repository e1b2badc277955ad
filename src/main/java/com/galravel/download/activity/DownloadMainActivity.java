/*
 * A test screen for queuing downloads. Its manager button opens MyDownloadActivity. Each of the
 * other three buttons fills in a DownloadLesson with fixed values and sends it to DownloadService
 * through a "servicetype" extra of 99 and a "downloadurl" extra. The button then shows a toast,
 * changes its label and stops taking clicks. The font scale is pinned to 1.0 when the base context
 * is attached, so system font-size settings do not change the layout.
 */
package com.galravel.download.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ab.util.AbToastUtil;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;

/**
 * 下载测试
 */
public class DownloadMainActivity extends Activity implements View.OnClickListener{

	private Button btn_manager;
	private Button bt_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_main);
		initView();
	}


	/**
	 * applyOverrideConfiguration must run before the activity's resources are first used, so the
	 * override is applied right after the base context is attached rather than in onCreate.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Works on a new Configuration built from the current one, so only the fontScale field
		// changes and every other setting is carried over.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		//1为默认字体大小
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * Wires all four buttons to this activity's onClick, which tells them apart by view id.
	 */
	private void initView() {
		btn_manager = (Button) findViewById(R.id.download_manager_bt);
		bt_1 = (Button) findViewById(R.id.bt_1);
		btn_manager.setOnClickListener(this);
		bt_1.setOnClickListener(this);
		findViewById(R.id.bt_2).setOnClickListener(this);
		findViewById(R.id.bt_3).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent serverIntent  = getServerIntent();
		DownloadLesson lesson = new DownloadLesson();
		// The download cases differ only in lesson id, lesson title and file size. All three use
		// the same URL, type 1, suffix ".mp4" and initial download state 4.
		switch (view.getId()) {
			case R.id.download_manager_bt:
				startActvity(MyDownloadActivity.class);
				break;
			case R.id.bt_1:
				lesson.setLessonid("456");
				lesson.setLearnTitle("七龙珠剧场版");
				lesson.setLessonTitle("孙悟空两倍界王拳");
				lesson.setDownUrl("http://203.0.113.10:19833/1265f40124fe44e99cb4dfeba1f95ad6/1265f40124fe44e99cb4dfeba1f95ad6.mp4");
				lesson.setFileSize("13M");
				lesson.setType(1);
				lesson.setSuffix(".mp4");
				lesson.setDownloadState(4);
				serverIntent.putExtra("servicetype", 99);
				// The whole lesson object goes under the "downloadurl" key, not just a URL string,
				// so DownloadLesson must be a type putExtra accepts as an object extra.
				serverIntent.putExtra("downloadurl", lesson);
				startService(serverIntent);
				AbToastUtil.showToast(this,"添加下载任务成功");
				((Button)findViewById(R.id.bt_1)).setText("下载中..");
				((Button)findViewById(R.id.bt_1)).setClickable(false);
				// Because the button stops taking clicks after one tap, the same lesson is not
				// queued twice from this screen while the activity lives.
				break;
			case R.id.bt_2:
				lesson.setLessonid("123");
				lesson.setLearnTitle("七龙珠剧场版");
				lesson.setLessonTitle("传说中的超级赛亚人");
				lesson.setDownUrl("http://203.0.113.10:19833/1265f40124fe44e99cb4dfeba1f95ad6/1265f40124fe44e99cb4dfeba1f95ad6.mp4");
				lesson.setFileSize("120M");
				lesson.setType(1);
				lesson.setSuffix(".mp4");
				lesson.setDownloadState(4);
				serverIntent.putExtra("servicetype", 99);
				serverIntent.putExtra("downloadurl", lesson);
				startService(serverIntent);
				AbToastUtil.showToast(this,"添加下载任务成功");
				((Button)findViewById(R.id.bt_2)).setText("下载中..");
				((Button)findViewById(R.id.bt_2)).setClickable(false);
				break;
			case R.id.bt_3:
				lesson.setLessonid("789");
				lesson.setLearnTitle("七龙珠剧场版");
				lesson.setLessonTitle("天神对天神之赛亚人之神");
				lesson.setDownUrl("http://203.0.113.10:19833/1265f40124fe44e99cb4dfeba1f95ad6/1265f40124fe44e99cb4dfeba1f95ad6.mp4");
				lesson.setFileSize("120M");
				lesson.setType(1);
				lesson.setSuffix(".mp4");
				lesson.setDownloadState(4);
				serverIntent.putExtra("servicetype", 99);
				serverIntent.putExtra("downloadurl", lesson);
				startService(serverIntent);
				AbToastUtil.showToast(this,"添加下载任务成功");
				((Button)findViewById(R.id.bt_3)).setText("下载中..");
				((Button)findViewById(R.id.bt_3)).setClickable(false);
				break;
		}

	}

	/**
	 * Opens the given activity class with an explicit intent. The manager button uses it to reach
	 * MyDownloadActivity.
	 */
	private void startActvity(Class<?> cls){
		Intent intent = new Intent();
		intent.setClass(this,cls);
		startActivity(intent);
	}

	/**
	 * 获得下载service
	 */
	public Intent getServerIntent(){
		return new Intent(this,DownloadService.class);
	}
}
