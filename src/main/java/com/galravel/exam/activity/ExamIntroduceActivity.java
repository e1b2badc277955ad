/*
 * Shows an exam's introduction screen and decides when the user may start the exam. onResume calls
 * initData, which fetches the exam info and fills the views. Based on exam_code it then enables
 * the start button, disables it, or schedules one of two timers on the main looper: handler with
 * runnable counts current_time down to the start, and handler2 with runnable2 counts time down
 * until it calls initData again. Clicking the start button calls startExam, which checks the start
 * time with the server again and, on code 1, hands the loaded exam to ExamDataService to fetch the
 * questions. Both timers are cleared in initData, finish and onDestroy.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamOneBean;
import com.galravel.exam.bean.StartExamStatus;
import com.galravel.exam.httpservice.ExamDataService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class ExamIntroduceActivity extends Activity implements View.OnClickListener{
	private GlobalApplication application;	
	private LinearLayout clickStartExam;
	private TextView start_time_view;
	private AbHttpUtil mAbHttpUtil ;
	private String exam_id;
	private String user_id;
	private TextView stView,accessView,examDirectView;
	private TextView	nameView,timeView,exam_can_time_view;
	private LinearLayout exam_can_late_view;
	private ImageView goback;
	private Exam exam;
	/**
	 * Threshold in milliseconds for runnable2, set in initData from ks00112 minutes.
	 */
	private int exam_last_time;
	/**
	 * Milliseconds counted down by runnable2, one second per tick.
	 */
	private int time;
	private ExamDataService httpDataService;
	/**
	 * Milliseconds left before the start, counted down by runnable.
	 */
	private int current_time;
	/**
	 * Message what 1 starts the start countdown: the button is disabled and runnable first runs
	 * one second later. Any other what value is ignored.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what ==1){
				clickStartExam.setEnabled(false);
				handler.postDelayed(runnable, 1000);	
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Message what 1 starts the refresh poll, with runnable2 first running one second later.
	 */
	Handler handler2 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what ==1){
				handler2.postDelayed(runnable2, 1000);	
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Each tick subtracts one second from current_time, shows the rest as mm:ss and reposts itself
	 * while time remains. For current_time 3000 it shows 00:02, 00:01 and 00:00, and then calls
	 * timeStarExam.
	 */
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			current_time -= 1000;
			start_time_view.setText("距考试开始还有"+DateHelper.longToDate(current_time,"mm:ss"));
			if(current_time > 0){
				handler.postDelayed(this, 1000);
			}else{
				timeStarExam();
			}
		}
	};
	/**
	 * Each tick subtracts one second from time and reloads the exam info once time has fallen to
	 * exam_last_time or below. For time 601000 and exam_last_time 600000, the first tick reaches
	 * 600000 and calls initData.
	 */
	Runnable runnable2 = new Runnable() {
		
		@Override
		public void run() {
			time -= 1000;
			if(exam_last_time >= time){
				initData();
				handler2.removeCallbacks(runnable2);
			}else{
				handler2.postDelayed(this, 1000);
			}
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.exam_introduce);
    	initView();
    	// The default leaves exam_id as an empty string when the extra is missing.
    	exam_id = getIntent().getExtras().getString("exam_id","");
    	application = (GlobalApplication) getApplication();
    	User user = application.getUserBean();
        // user_id stays null when no user is stored.
        if (user != null)
        {
            // 如果用户不为空，则说明已经登陆过了
        	user_id=user.getId();
        }
    }
    
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Runs here because applyOverrideConfiguration must be called before the activity's
		// resources are first used.
		overrideFontScale(newBase);
	}
	/**
	 * 防止系统字体影响到 app 字体，禁用系统字体设置
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context == null) return ;
		// Copies the base configuration so that only fontScale changes; a fontScale of 1 keeps
		// text at its designed size whatever the system setting.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}
	
    @Override
    protected void onResume() {
    	// Reloads on every resume, so returning from another screen refreshes the exam state.
    	initData();
    	super.onResume();
    }

	private void initView() {
		clickStartExam = (LinearLayout) findViewById(R.id.clickStarExam);
		clickStartExam.setOnClickListener(this);
		// The button stays disabled until the info request succeeds, so startExam normally runs
		// only after exam has been loaded.
		clickStartExam.setEnabled(false);
		start_time_view = (TextView)findViewById(R.id.start_exam_time);
		goback = (ImageView)findViewById(R.id.goback);
		goback.setOnClickListener(this);
		nameView = (TextView) this.findViewById(R.id.exam_name);
		timeView = (TextView) this.findViewById(R.id.exam_time);
		stView = (TextView) this.findViewById(R.id.exam_count);
		accessView = (TextView) this.findViewById(R.id.exam_acess);
		examDirectView = (TextView) this.findViewById(R.id.exam_direct);
		exam_can_time_view = (TextView)findViewById(R.id.exam_can_time);
		exam_can_late_view = (LinearLayout)findViewById(R.id.exam_intro_late_id);
	}
	
	/**
	 * 获取数据
	 */
	private void initData() {
		// Pending ticks are removed first so that repeated calls from onResume and runnable2 never
		// leave two timers running.
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
		if (handler2 != null) {
			handler2.removeCallbacks(runnable2);
		}
		if(mAbHttpUtil == null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_id", exam_id);
		params.put("user_id",user_id);
		mAbHttpUtil.get("https://app.exam-server.example:17000/v3/exam/exam_queryExamInfo",params,new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The button is enabled before the code checks so that codes 0, 2 and 3 below can
				// disable it again, while code 1 and unknown codes leave it enabled.
				clickStartExam.setEnabled(true);
				// The body is parsed only when OnSucessParamTool.onSucessResult accepts the
				// response content.
				if (OnSucessParamTool.onSucessResult(ExamIntroduceActivity.this, content)) {
					final ExamOneBean examDate = GsonUtils.fromJson(content, ExamOneBean.class);
					if(examDate!= null)
					{
						exam = examDate.getExam();
						if(exam != null)
						{
							nameView.setText(StringHelper.toTrim(exam.getKs00102()));
							timeView.setText(StringHelper.toTrim(exam.getKs00114()) + "分钟");
							stView.setText(StringHelper.toTrim(exam.getSt_count_()+"题"));
							if (null != exam.getKs00132() && null != exam.getKs00116()) {							
								accessView.setText("满分"+NumberHelper.getExamScore(exam.getKs00132().floatValue())+"分，合格"+exam.getKs00116()+"分");
							}
							// A ks00107 of "2" shows the late-entry row with exam_can_time, "1"
							// hides it, and any other value leaves its visibility as it was.
							if(StringHelper.toTrim(exam.getKs00107()).equals("2"))
							{
								exam_can_late_view.setVisibility(View.VISIBLE);
								exam_can_time_view.setText(examDate.getExam_can_time());
							}else if(StringHelper.toTrim(exam.getKs00107()).equals("1"))
							{
								exam_can_late_view.setVisibility(View.GONE);
							}
							examDirectView.setText(StringHelper.toTrim(exam.getKs00123()));
						}
						String exam_code = examDate.getExam_code();
						// Code 0: a non-blank chaTime starts the start countdown; otherwise a
						// non-blank time starts the poll, which reloads once time falls to ks00112
						// minutes.
						if(StringHelper.toTrim(exam_code).equals("0"))
						{
							clickStartExam.setEnabled(false);
							start_time_view.setText("考试还未开始");
							String chaTime = examDate.getChaTime();
							if(!StringHelper.toTrim(chaTime).equals(""))
							{
								current_time = NumberHelper.stringToInt(chaTime);
								// A non-positive value starts no countdown and leaves the button
								// disabled.
								if(current_time>0){
									Message message = new Message();
									message.what=1;
									handler.sendMessage(message);
								}
							}else {
								String date_time = examDate.getTime();
								if(!StringHelper.toTrim(date_time).equals(""))
								{
									time = NumberHelper.stringToInt(date_time);
									// 分钟换算为毫秒
									exam_last_time = NumberHelper.stringToInt(exam.getKs00112())*60*1000;
									// When time is already within exam_last_time, no poll starts
									// and the button stays disabled until the next initData.
									if(time > exam_last_time)
									{
										Message msg = new Message();
										msg.what = 1;
										handler2.sendMessage(msg);
									}
								}
							}
						}else if(StringHelper.toTrim(exam_code).equals("1"))
						{
							start_time_view.setText("点击开始考试");
							clickStartExam.setEnabled(true);
							AbToastUtil.showToast(ExamIntroduceActivity.this, "点击开始考试进行考试");
						}else if(StringHelper.toTrim(exam_code).equals("2"))
						{
							AbToastUtil.showToast(ExamIntroduceActivity.this, "您已经迟到了");
							start_time_view.setText("您已经迟到了");
							clickStartExam.setEnabled(false);
						}else if(StringHelper.toTrim(exam_code).equals("3"))
						{
							start_time_view.setText("已交卷");
							clickStartExam.setEnabled(false);
						}
					}
					
					
				}
			}
			@Override
			public void onStart() {

			}
			@Override
			public void onFinish() {

			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// The failure message is shown as a toast, and the button keeps its previous
				// enabled state.
				AbToastUtil.showToast(ExamIntroduceActivity.this,error.getMessage());
			}
		});
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.clickStarExam:
			startExam();
			break;
		case R.id.goback:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Both the start countdown and the refresh poll are cancelled here.
		handler.removeCallbacks(runnable);
		handler2.removeCallbacks(runnable2);
	}

	@Override
	protected void onDestroy() {
		// The null token removes every queued runnable and message of each handler, including a
		// pending what-1 message that would otherwise start a timer after destruction.
		handler.removeCallbacksAndMessages(null);
		handler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private void startExam()
	{
		if(mAbHttpUtil == null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_id", exam_id);
		// Only exam_id is sent, unlike the info request, which also sends user_id.
		mAbHttpUtil.get("https://app.exam-server.example:17000/v3/exam/exam_checkExamStartTime",params,new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(ExamIntroduceActivity.this, content)) {
					final StartExamStatus examStatus = GsonUtils.fromJson(content, StartExamStatus.class);
					if(examStatus != null)
					{	
						String exam_code = examStatus.getExam_code();
						String exam_time = examStatus.getTime();
						if(StringHelper.toTrim(exam_code).equals("0"))
						{
							if(!StringHelper.toTrim(exam_time).equals(""))
							{
								// With a positive time, code 0 stops the refresh poll and restarts
								// the start countdown from the server's value. A non-positive time
								// only shows a toast.
								current_time = NumberHelper.stringToInt(exam_time);
								if(current_time>0){
									handler2.removeCallbacks(runnable2);
									Message message = new Message();
									message.what=1;
									handler.sendMessage(message);
								}else{
									AbToastUtil.showToast(ExamIntroduceActivity.this, "进入考试!");
								}
							}
						}else if(StringHelper.toTrim(exam_code).equals("1"))
						{
							start_time_view.setText("点击开始考试");
							// Uses the exam loaded by the last initData and the trainclass_id
							// intent extra, then requests the questions.
							httpDataService = new ExamDataService(ExamIntroduceActivity.this,mAbHttpUtil,exam);
							httpDataService.setClassId(getIntent().getStringExtra("trainclass_id"));
							httpDataService.getExamQuestion();
						}else if(StringHelper.toTrim(exam_code).equals("2"))
						{
							AbToastUtil.showToast(ExamIntroduceActivity.this, "考试已经开始了，您已经迟到了");
							start_time_view.setText("您已经迟到了");
							clickStartExam.setEnabled(false);
						}else if(StringHelper.toTrim(exam_code).equals("3"))
						{
							start_time_view.setText("已交卷");
							clickStartExam.setEnabled(false);
						}
					}
					
				}
			}
			@Override
			public void onStart() {

			}
			@Override
			public void onFinish() {

			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(ExamIntroduceActivity.this,error.getMessage());
			}
		});
		
	}

	private void timeStarExam()
	{
		// Called when runnable's countdown ends; the removal drops any tick still queued.
		clickStartExam.setEnabled(true);
		start_time_view.setText("点击开始考试");
		AbToastUtil.showToast(ExamIntroduceActivity.this, "可以开始考试了！");
		handler.removeCallbacks(runnable);
		
	}
}
