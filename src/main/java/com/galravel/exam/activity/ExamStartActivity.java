/*
 * Runs an exam session over the question list held in GlobalApplication. One question is shown at
 * a time in a QuestionViewFilpper, and a new ExamSubjectView is built for every index it moves to.
 * Navigation comes from horizontal flings, the next-question callback, the progress window and the
 * submit window. Each path sets the flipper index, rebuilds the subject view and hands its view to
 * the flipper. In exam mode (isOpen false) a countdown starts from the remaining time in the
 * intent and submits the paper when it completes. In view-only mode the answer controls and the
 * countdown are hidden and a back button is shown. Destroying the activity replaces the shared
 * question list with an empty one.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.exam.httpservice.ExamSubmitService;
import com.galravel.exam.view.ExamCountdown;
import com.galravel.exam.view.ExamProgressView;
import com.galravel.exam.view.ExamSubjectView;
import com.galravel.exam.view.ExamSubmitView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.support.utils.NumberHelper;

import java.util.ArrayList;
import java.util.List;

public class ExamStartActivity extends Activity implements View.OnClickListener,View.OnTouchListener,FilpperCallback ,ExamSubjectView.ViewFilpperListener,ExamProgressView.ResultWindowViewListener,ExamSubmitView.SubmitWindowViewListener{
	private ExamSubjectView subjectView;
	private ExamSubmitView submitView;
	private QuestionViewFilpper viewFilpper;
	private ExamProgressView answerResultView;
	private GestureDetector mDetector;
	/**
	 * While true, flings move between questions and onFling returns false.
	 */
	private boolean filpping = true;// 是否可滑动
	/**
	 * initData replaces this with the shared list from GlobalApplication, so flag changes made
	 * here alter the shared question objects.
	 */
	private List<ExamQuestion> questionList = new ArrayList<ExamQuestion>();
	/**
	 * True means view-only: no countdown starts, and the not-sure and submit buttons are hidden.
	 */
	private boolean isOpen = false;
	private ExamCountdown countdownView;// 倒计时控件
	private String usercard;
	private ImageView backBtn;
	private Button notsureBtn;// 不确定按钮
	private Button preBtn;//题目进度按钮
	private Button exam_submit;// 交卷按钮
	/**
	 * The starting question index (0-based), taken from the "position" extra.
	 */
	private int position = 0;
	private GlobalApplication application;  //获取userid
	private String alert_time;
	/**
	 * Defaults to "" and is passed unchanged to the submit service.
	 */
	private String classId = "";
	
	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
		// parseIntent has to run before initData, because initData and startTime read isOpen,
		// lastTime, alert_time and testtime.
		setContentView(R.layout.exam_start);
		//接收intent值
		parseIntent(getIntent());
		//初始化数据
		initData(); 
		
	}
	@Override 
	protected void attachBaseContext(Context newBase) { 
	    super.attachBaseContext(newBase); 
	    overrideFontScale(newBase); 
	}
	
	private void overrideFontScale(Context context) { 
	    if (context == null) { 
	        return; 
	    } 
	    Configuration configuration = new Configuration(context.getResources().getConfiguration()); 
	    configuration.fontScale = (float) 1;  //1 设置正常字体大小的倍数 
	    applyOverrideConfiguration(configuration); 
	}
	
	/**
	 * These fields are filled by parseIntent; lastTime is in milliseconds.
	 */
	private String examResult_id;
	private long lastTime;
	private int testtime;
	private String paper_id;
	private String exam_name;
	private String exam_id;
	private String exam_result;
	private String exam_view;
	private String exam_share;
	//接收intent值
	private void parseIntent(Intent intent){
		//从考试记录进入的考试参数：
		examResult_id = intent.getExtras().getString("examResult_id");// 同记录id
		isOpen = intent.getExtras().getBoolean("isOpen", false);// 是否只能查看
		// This is the remaining countdown time in milliseconds; for example, 1,800,000 becomes
		// 1800 seconds in startTime.
		lastTime = intent.getExtras().getLong("lastTime", 0);// 倒计时的剩余时间
		
		//用于提交试卷时的参数：
		testtime = intent.getExtras().getInt("testtime");// 考试时长
		paper_id = intent.getExtras().getString("paper_id");// 试卷id
		exam_name = intent.getExtras().getString("exam_name");// 考试名称
		exam_id = intent.getExtras().getString("exam_id");// 考试id
		exam_result = intent.getExtras().getString("exam_result");// 是否显示成绩
		exam_view = intent.getExtras().getString("exam_view");// 是否显示答案
		exam_share = intent.getExtras().getString("exam_share");// 是否可以分享
		alert_time = intent.getExtras().getString("alert_time");// 最后一次提交试卷time
		classId = intent.getExtras().getString("trainclass_id", "");// 开班信息id
	}

	/**
	 * Views are only set up when the list has questions; with a null or empty list no listeners
	 * are attached.
	 */
	private void initData() {
		questionList = GlobalApplication.getExamQuesList();
		position = getIntent().getExtras().getInt("position", 0);

		if (questionList != null && questionList.size() > 0) {
			// The countdown starts before initView because every ExamSubjectView receives
			// countdownView; in view-only mode countdownView stays null.
			if (!isOpen) {
				startTime();// 如果是考试状态，那么开始倒计时
			}
			initView();
		}
	}
	
	private void initView() {
		// The same detector is given to every ExamSubjectView and also receives the flipper's
		// touches in onTouch.
		mDetector = new GestureDetector(new simpleGestureListener());
		notsureBtn = (Button) findViewById(R.id.exam_simulation_not_sure_btn);// 不确定按钮
		notsureBtn.setOnClickListener(this);
		// 交卷按钮
		exam_submit = (Button) findViewById(R.id.submit_simulation);// 交卷按钮
		// 监听交卷button
		exam_submit.setOnClickListener(new SubmitWindowListener());
		// 题目进度
		preBtn = (Button) findViewById(R.id.exam_answer_pre_txt_btn);// 题目进度条
		// 监听进度窗
		preBtn.setOnClickListener(new PopupWindowListener());// 设置按钮的响应，
		// 设置各控件显示，isOpen判断是考试和模拟考试
		closeDatiButton(isOpen);

		viewFilpper = (QuestionViewFilpper) findViewById(R.id.exam_practice_viewFilpper);
		viewFilpper.setOnTouchListener(this);

		// The first subject view is built for the starting index from the intent.
		subjectView = new ExamSubjectView(this,
				questionList.get(position), mDetector,examResult_id, countdownView);
		subjectView.setOpenState(isOpen);
		subjectView.setViewFilpperListener(this);
		// 设置不确定按钮初始的背景图片
		initNotSureBtn(questionList.get(position));
		// 初始化进度条内容选中当前项
		updateProgress(position + 1);
		// 首先显示第一个
		viewFilpper.setCurView(subjectView.getView(), 0);
		// This receives the last index, not the count, and the next-question checks compare the
		// current index against it with >=. For example, 10 questions give 9, so at index 9
		// "没有更多了" is shown.
		viewFilpper.setTotalItemCounts(questionList.size() - 1);
		viewFilpper.setCurrentItemIndex(position);

		// 监听事件接口
		viewFilpper.setCallback(this);
		// 得到usercard
        application = (GlobalApplication) getApplication();
		// usercard stays null when there is no user bean, and it is passed to the submit service
		// as is.
		User user = application.getUserBean();   //得到user对象
		if(user!=null){
			usercard = user.getRegname();   //保存usercard
		}
	}

	private void startTime() {
		countdownView = (ExamCountdown) findViewById(R.id.exam_simulation_countdownView);
		// 倒计时剩余时长
		countdownView.initTime(lastTime / 1000);
		// alert_time arrives as a string and is parsed to a long before being set.
		countdownView.setSubmitTime(NumberHelper.stringToLong(alert_time));
		countdownView.setUseTime(testtime);
		countdownView.start();
		// This listener gives the countdown a way to submit without the user, by calling
		// sibmitExamAnswer directly when time runs out.
		countdownView.setOnTimeCompleteListener(new ExamCountdown.OnTimeCompleteListener() {
			@Override
			public void onTimeComplete() {
				ExamStartActivity.this.sibmitExamAnswer();//试卷提交
			}

		});

	}
	//模拟考试是否启用，设置控件可见性
	private void closeDatiButton(boolean isSub) {
		// Only true, which means view-only, changes anything; exam mode keeps the layout's
		// defaults.
		if (isSub) {
			notsureBtn.setVisibility(View.GONE);
			exam_submit.setVisibility(View.GONE);
			findViewById(R.id.exam_simulation_countdownView).setVisibility(View.GONE);
			backBtn = (ImageView) findViewById(R.id.mnks_result_back);// 后退按钮
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(this);
		}
	}
	//初始化can-not-sure按钮
	private void initNotSureBtn(ExamQuestion question) {
		// 首先判断这道题目是不是被设置为may-not-right,如果为1，该按钮被加强显示（背景和字体）
		if (question.getIsSure() == 0) {
			// isSure 0 gets the normal style; any other value gets the highlighted style.
			notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
			notsureBtn.setTextColor(getResources().getColor(R.color.black));
		} else {
			notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
			notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
		}
	}
	//刷新subjectView
	private void initSubjectinfo(int position) {
		// 首先得到选项内容
		ExamQuestion question = questionList.get(position);
		// Each navigation replaces subjectView with a fresh instance, and callers then pass
		// subjectView.getView() to the flipper.
		subjectView = new ExamSubjectView(this,
				question, mDetector, examResult_id,//赋值
				countdownView);
		// 设置状态（考试或模拟考试）
		subjectView.setOpenState(isOpen);
		subjectView.setViewFilpperListener(this);//监听事件
		// 设置不确定按钮初始的背景图片
		initNotSureBtn(question);
	}
	//更新进度条内容/当前题/总题数
	private void updateProgress(int position) {
		// position is 1-based here; for example, index 4 of 20 questions shows "5/20".
		preBtn.setText(position + "/" + questionList.size());
	}
	//不确定按钮点击后，存入数据库
	private void updateNotSureBtn(ExamQuestion question) {
		// Toggles isSure between 0 and 1 along with the style, then stores the flag with the
		// current answer under examResult_id and the question's getSj00501 value.
		if (question.getIsSure() == 0) {
			notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
			notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
			question.setIsSure(1);
		} else {
			notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
			notsureBtn.setTextColor(getResources().getColor(R.color.black));
			question.setIsSure(0);
		}
		new AnswerCacheService(this).saveAnswerCache(examResult_id,
				question.getSj00501(), question.getMyAnswer(),
				question.getIsSure());
	}
	@Override
	public void onClick(View v) {
		// 判断执行与按钮对应的方法
		switch (v.getId()) {
		case R.id.exam_simulation_not_sure_btn:
			// The index is read from the flipper, because navigation never updates the position
			// field.
			updateNotSureBtn(questionList.get(viewFilpper
					.getCurrentItemIndex()));
			break;
		// This button only exists in view-only mode, where closeDatiButton attaches this listener.
		case R.id.mnks_result_back:
			finish();
			break;		
		}
	}
	@Override
	public void closeSubmitWindow() {
		// Restores the normal style that SubmitWindowListener switched to the highlighted one.
		exam_submit.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
		exam_submit.setTextColor(getResources().getColor(R.color.black));
	}

	@Override
	public void swithSubmitSubject(int position) {
		// The subject view must be rebuilt before switchTo, which shows the new view at the chosen
		// index.
		initSubjectinfo(position);
		viewFilpper.switchTo(position, subjectView.getView());
	}
	//该类设置进度按钮点击监听事件
	private class PopupWindowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each click builds a new progress window over the shared list and flipper.
			answerResultView = new ExamProgressView(ExamStartActivity.this,
					viewFilpper, questionList, isOpen);
			answerResultView.setWindowViewListener(ExamStartActivity.this);
			preBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
			preBtn.setTextColor(getResources().getColor(R.color.salmon));
		};
	}
	@Override
	public void closeResultWindow() {
		preBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
		preBtn.setTextColor(getResources().getColor(R.color.black));
	}

	@Override
	public void swithSubject(int position) {
		// Same order as swithSubmitSubject: rebuild the view for the index, then switch the
		// flipper to it.
		initSubjectinfo(position);
		viewFilpper.switchTo(position, subjectView.getView());
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	//提交
	private class SubmitWindowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			// Kept in a field so sibmitExamAnswer can dismiss its window before submitting.
			submitView = new ExamSubmitView(ExamStartActivity.this, viewFilpper, questionList);
			// 为submitView窗口设置监听，监听是为了回调接口
			submitView.setSubmitViewListener(ExamStartActivity.this);
			exam_submit.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
			exam_submit.setTextColor(getResources().getColor(R.color.salmon));
			
		};
	}

	//题目切换监听事件
	@Override
	public void subjectChange(int position) {
		// The callback passes a 0-based index, so 1 is added for display.
		updateProgress(position + 1);
	}
	//题目滑动监听事件 后一题
	@Override
	public void viewFilpperNext() {
		// Stops at the last index; otherwise the index is raised first so that initSubjectinfo
		// builds the next question.
		if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {
			Toast.makeText(ExamStartActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
			return;
		}
		viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
		initSubjectinfo(viewFilpper.getCurrentItemIndex());
		viewFilpper.moveNext(subjectView.getView());
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the flipper go to the gesture detector; touches on any other view go to the
		// activity's own onTouchEvent.
		if (v == viewFilpper) {
			return mDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	//此类为切换上一题/下一题 实现该功能
	private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Distance is in pixels between the down and up events, and velocity is in pixels per
		 * second.
		 */
		private static final int FlingMinDistance = 100;
		private static final int FlingMinVelocity = 200;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			if (filpping) {
				// 下一页
				if ((e1.getX() - e2.getX()) > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity) {

					// A leftward fling is a next-question fling; for example, moving from x=500 to
					// x=350 (150 px) at 300 px/s qualifies.
					if (viewFilpper.getCurrentItemIndex() >= viewFilpper
							.getTotalItemCounts()) {
						Toast.makeText(ExamStartActivity.this, "没有更多了",Toast.LENGTH_LONG).show();
					} else {
						// 保存当前index
						viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.moveNext(subjectView.getView());
					}
				}
				// 上一页
				else if ((e2.getX() - e1.getX()) > FlingMinDistance && Math.abs(velocityX) > FlingMinVelocity) {

					// A rightward fling at index 0 only shows "已经是第一页了".
					if (viewFilpper.getCurrentItemIndex() <= 0) {
						Toast.makeText(ExamStartActivity.this,"已经是第一页了",Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() - 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.movePrevious(subjectView.getView());
					}
				}
			}		
			
			// Returns false while flipping is enabled and true otherwise.
			return filpping ? false : true;
		}

		@Override
		public boolean onDown(MotionEvent e) {

			// Returning true on down lets the detector keep tracking the gesture so it can report
			// flings.
			return true;
		}

	}
	
	//试卷提交   -回调
	@Override
	public void submitPaper() {
		sibmitExamAnswer();
	}
	//试卷提交操作
	private void sibmitExamAnswer(){
		// submitView is null when the countdown triggers submission before the submit window was
		// ever opened.
		if(submitView!=null){
			submitView.getWindow_2().dismiss();
		}
		ExamSubmitService submitService = new ExamSubmitService(ExamStartActivity.this, exam_id,paper_id, examResult_id, questionList, exam_result, exam_view, exam_share, usercard);
		submitService.setExam_name(exam_name);
		// Time used, in seconds, is the starting seconds minus getmNextTime(); for example, 1800 −
		// 600 = 1200.
		submitService.setUseTime(lastTime/1000 - countdownView.getmNextTime());
		submitService.setClassId(classId);
		submitService.sumbit();//提交
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so this screen cannot be left with it.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // A later instance that reads the list before it is refilled sees it empty, and initData
        // then skips view setup.
        GlobalApplication.setExamQuesList(new ArrayList<ExamQuestion>());
    }

}
