/*
 * Shown after an exam is submitted. It displays the exam name, the time used (formatted by
 * DateHelper.secToTime) and the answered count, all read from intent extras. Its finish button
 * closes the screen and opens either the training-class or the general exam record page, depending
 * on whether trainclass_id is empty.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassExamRecordActivity;
import com.galravel.tools.DateHelper;

/**
 * 考试时，交卷等待的界面
 */
public class ExamWaitActivity extends Activity implements View.OnClickListener{
	/**
	 * Time used in seconds, read as a long from the "exam_time" extra and narrowed to int for
	 * formatting.
	 */
	private long useTime;
	private String exam_name;
	private int total;
	private TextView examAmountView;
	private TextView examTimeView;
	private TextView examNameView;
	private TextView examFinishView;

	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_waiting);
		parseIntent(getIntent());
		initView();

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * Pins fontScale to 1 so the system font-size setting does not change this layout.
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;  //1 设置正常字体大小的倍数
		applyOverrideConfiguration(configuration);
	}


	private void parseIntent(Intent intent){
		exam_name = intent.getExtras().getString("exam_name");
		useTime = intent.getExtras().getLong("exam_time");
		total = intent.getExtras().getInt("total");

	}
	/**
	 * parseIntent must run first, because the texts are set from its fields.
	 */
	private void initView(){
		examNameView = (TextView) findViewById(R.id.textView1);
		examTimeView = (TextView) findViewById(R.id.exam_timeView);
		examAmountView = (TextView) findViewById(R.id.examAmount);
		examFinishView = (TextView) findViewById(R.id.all_download);
		examFinishView.setOnClickListener(this);
		
		examNameView.setText("考试名称：" + exam_name);
		examTimeView.setText("考试用时：" + DateHelper.secToTime((int)useTime));
		examAmountView.setText("答题数量：" + total);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The screen finishes first; a non-empty trainclass_id opens the training-class record
		// page with that id, and an empty one opens the general exam record page.
		case R.id.all_download:
			//finish后还要跳转到考试记录也面
			finish();
			// 判断intent中是否有 开班id 的标识，若有则是 开班的 考试，则进入开班的考试。没有则进入微课的考试
			if (!(getIntent().getStringExtra("trainclass_id").equals(""))) {
				//开班考试：
				Intent intent = new Intent(this, TrainClassExamRecordActivity.class);
				intent.putExtra("trainclass_id", getIntent().getStringExtra("trainclass_id"));
				startActivity(intent);
			} else {
				//微课考试：
				//指定跳转页面
				 Intent intent = new Intent(this, ExamExaminationRecordActivity.class);
			     startActivity(intent);
			}

			break;

		default:
			break;
		}

	}
}
