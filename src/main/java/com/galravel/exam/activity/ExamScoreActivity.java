/*
 * Shows an exam's score after the exam ends. It reads the exam id, the question count and the
 * share flag from the launching intent. It then builds an ExamScoreService for that exam and the
 * logged-in user, and registers itself as that service's listener. Each resume schedules the score
 * request two seconds later, and each pause cancels a request that has not fired yet. A progress
 * callback reveals the info text, and a success callback fills and shows the result views and
 * wires the finish and share buttons.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.ExamUserScoreBean;
import com.galravel.exam.httpservice.ExamScoreService;
import com.galravel.exam.httpservice.ExamShareService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassExamRecordActivity;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.NumberHelper;

/**
 * 考试分数页
 */
public class ExamScoreActivity extends Activity implements ExamScoreService.UserScoreListener {
	/**
	 * The result container and the button bar; initUserScoreView makes both visible once a score
	 * has arrived.
	 */
	private LinearLayout buttomLayout;
    private RelativeLayout mainLayout;
	private TextView scoreTextView,infoTextView;
	private TextView examNameTextView;
	private TextView useTimeTextView;
	private TextView examAmoutTextView;
	private TextView examFinishView;
	private TextView examShareView;
	private ImageView imageView1;
	private ImageView imageView2;
	private String exam_id;
	private String user_id;
	private String exam_name;
	private int total;
	/**
	 * Parsed from the score string the service returns; the share service receives it together
	 * with exam_name and exam_id.
	 */
	private Float score;
	/**
	 * Compared with EXAM_CANNOT_SHARE in shareIsUse to decide whether the share button gets a
	 * click handler.
	 */
	private String exam_share;
	private GlobalApplication application;//获取userid
	private ExamScoreService scoreService;//考试分数接口
	/**
	 * The "0"/"1" flag values; only EXAM_CANNOT_SHARE is compared in this class.
	 */
	public static final String EXAM_CANNOT_VIEW="0";
	public static final String EXAM_CANNOT_SHARE="0";
	public static final String EXAM_CAN_VIEW="1";
	public static final String EXAM_CAN_SHARE="1";
	/**
	 * Created on the thread that constructs the activity, so the posted runnable runs on that
	 * thread's looper.
	 */
	private Handler handler = new Handler();
	/**
	 * onResume posts this runnable and onPause removes it, so the request is only sent once the
	 * screen has stayed in front for the full delay.
	 */
	private Runnable getScore = new Runnable() {
		@Override
		public void run() {
			scoreService.getExamUserScore();
		}
	};
	
	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//设置窗体无标题
		setContentView(R.layout.exam_result1);
		parseIntent(getIntent());
		application = (GlobalApplication) getApplication();
		User user = application.getUserBean();   //得到user对象
		if(user!=null){
			user_id = user.getId();   //保存userid
		}
		// The service needs exam_id and user_id, so parseIntent and the user lookup must run
		// first; user_id stays null when there is no user bean.
		scoreService = new ExamScoreService(ExamScoreActivity.this, exam_id, user_id);
        scoreService.setResultListener(this);
        // The request is only posted from onResume, which runs after onCreate, so the views are
        // found before any listener callback can touch them.
        initView();
	}
	
	@Override 
	protected void attachBaseContext(Context newBase) { 
	    // Applying the override here, before resources are first used, is what lets
	    // applyOverrideConfiguration take effect.
	    super.attachBaseContext(newBase); 
	    overrideFontScale(newBase); 
	}
	
	private void overrideFontScale(Context context) { 
	    if (context == null) { 
	        return; 
	    } 
	    // Copies the current configuration and pins fontScale to 1, so the layout ignores the
	    // system font-size setting.
	    Configuration configuration = new Configuration(context.getResources().getConfiguration()); 
	    configuration.fontScale = (float) 1;  //1 设置正常字体大小的倍数 
	    applyOverrideConfiguration(configuration); 
	}
	
	private void parseIntent(Intent intent){
		// A missing exam_id becomes "0" and a missing total becomes 0; exam_share has no default.
		exam_id = intent.getExtras().getString("exam_id", "0");
        total = intent.getExtras().getInt("total", 0);
        exam_share = intent.getExtras().getString("exam_share");
	}

	/**
	 * Every resume posts the score request with a 2000 ms delay; a pause followed by a resume
	 * cancels it and posts it again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//获得考试分数
		handler.postDelayed(getScore, 2000L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending callback keeps the request from firing while the screen is not in
		// front.
		handler.removeCallbacks(getScore);
	}
	
	private void initView(){
		mainLayout = (RelativeLayout) findViewById(R.id.scoreLayout);
		infoTextView = (TextView) findViewById(R.id.info1);
		buttomLayout = (LinearLayout) findViewById(R.id.btn);
		scoreTextView = (TextView) findViewById(R.id.score);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		examNameTextView = (TextView) findViewById(R.id.examName);
		useTimeTextView = (TextView) findViewById(R.id.useTime);
		examAmoutTextView = (TextView) findViewById(R.id.examAmount);
		examFinishView = (TextView) findViewById(R.id.finish_exam);
		examShareView = (TextView) findViewById(R.id.share_exam);
	}
	//初始化分数分享页面
	private void initUserScoreView(ExamUserScoreBean bean){
		// For example, a score string "85.5" is stored as 85.5f and shown as "85.5分".
		score = NumberHelper.stringToFloat(bean.getUser_score());
		exam_name = bean.getExam_name();
		scoreTextView.setText(bean.getUser_score() + "分");
		examNameTextView.setText("考试名称：" + bean.getExam_name());
		// An is_pass of "0" shows the failure images and "1" shows the pass images; any other
		// value leaves the image views unchanged.
		if(bean.getIs_pass().equals("0")){
			imageView1.setBackground(getResources().getDrawable(R.drawable.exam_result_cry));
			imageView2.setBackground(getResources().getDrawable(R.drawable.failure));
		}
		else if(bean.getIs_pass().equals("1")){
			imageView1.setBackground(getResources().getDrawable(R.drawable.exam_result_smile));
			imageView2.setBackground(getResources().getDrawable(R.drawable.pass));
			
		}
		useTimeTextView.setText("考试用时：" + bean.getExam_time());
		// The answered count comes from the intent extra, not from the returned bean.
		examAmoutTextView.setText("答题数量：" +total);
		//完成考试与考试详情显示
		mainLayout.setVisibility(View.VISIBLE);
		buttomLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void getResultSuccess(ExamUserScoreBean bean) {
		//得到分数后，初始化分数的view
		initUserScoreView(bean);
		// The finish handler is attached only after a successful result, so the button does
		// nothing until the score has loaded.
		examFinishView.setText("完成考试");
		examFinishView.setOnClickListener(new examViewOnClickListener());
		shareIsUse();
	}
	//判断分享按钮是否可用
	private void shareIsUse(){
		// A flag of "0" leaves the share button unclickable with no listener; any other value
		// enables it and attaches the handler.
		if(exam_share.equals(EXAM_CANNOT_SHARE)){
			examShareView.setClickable(false);
		}else{
			examShareView.setClickable(true);
			examShareView.setOnClickListener(new examViewOnClickListener());
		}
	}
	@Override
	public void getResultGoing() {
		// The info text is shown here and is not hidden again anywhere in this class.
		infoTextView.setVisibility(View.VISIBLE);
		//正在获取考试结果.....
	}
	
	/**
	 * One listener class serves both buttons and dispatches on the clicked view id.
	 */
	private class examViewOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The screen is finished first, then a record page is opened: a non-empty
			// trainclass_id opens the training-class record page and passes the id along, while an
			// empty one opens the general exam record page.
			case R.id.finish_exam:
				//finish后还要跳转到考试记录也面；
				finish();
				// 判断intent中是否有 开班id 的标识，若有则是 开班的 考试，则进入开班的考试。没有则进入微课的考试
				if (!(getIntent().getStringExtra("trainclass_id").equals(""))) {
					//开班考试：
					Intent intent = new Intent(ExamScoreActivity.this, TrainClassExamRecordActivity.class);
					intent.putExtra("trainclass_id", getIntent().getStringExtra("trainclass_id"));
					startActivity(intent);
				} else {
					//微课考试：
					//指定跳转页面（跳转到考试记录页面）
					 Intent intent = new Intent(ExamScoreActivity.this, ExamExaminationRecordActivity.class);
				     startActivity(intent);
				}

				break;
			// Builds the share service from the name, id and parsed score that initUserScoreView
			// stored.
			case R.id.share_exam:
				//调用服务（初始化分享界面）
				new ExamShareService(ExamScoreActivity.this, exam_name, exam_id, score).getExamShareContent();
			default:
				break;
			}
		}
		
	}
	
}
