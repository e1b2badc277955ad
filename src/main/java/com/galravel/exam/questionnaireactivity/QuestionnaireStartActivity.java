/*
 * Runs one questionnaire as a series of pages, one subject per page, read from the launching
 * intent. The user moves through the pages by flinging left or right, or through viewFilpperNext,
 * and each move rebuilds a QuestionnaireSubjectView for the new index. Submitting checks every
 * subject for an answer and builds one QueResult per answer. It then posts them as JSON, and only
 * after the server accepts them does it post the same payload to a second endpoint and open the
 * record screen.
 */
package com.galravel.exam.questionnaireactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ab.http.AbHttpClient;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.questionnairebean.QueResult;
import com.galravel.exam.questionnairebean.QueResultBean;
import com.galravel.exam.questionnairebean.QueSubject;
import com.galravel.exam.questionnairebean.SubjectBean;
import com.galravel.exam.questionnaireview.QuestionnaireSubjectView;
import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireStartActivity extends Activity implements
		FilpperCallback, View.OnClickListener, View.OnTouchListener,
		PracticeSubjectView.ViewFilpperListener {

	/**
	 * Static, so every instance shares this list; onCreate replaces it and initData clears and
	 * refills it, so the newest activity's subjects win.
	 */
	private static List<QueSubject> questionnaireLists;
	private ImageView goback;
	private SubjectBean pageBean;
	private QuestionnaireSubjectView questionnaireSubjectView;
	private GestureDetector mDetector;
	/**
	 * Set to true here and never changed in this file, so flings always navigate and onFling
	 * always returns false.
	 */
	private boolean filpping = true;
	private LinearLayout submitSuery;
	private QuestionViewFilpper viewFilpper;

	private GlobalApplication appliaction;
	private User userInfo;
	public String clickParams;
	private LinearLayout sur_cancel;
	private String que_name;
	private String que_flag;
	/**
	 * Filled by the submit handler and sent unchanged by both saveQueAnswer and sendIntegral.
	 */
	private List<QueResult> resultList;
	private String queId;
	private RelativeLayout bottomBtn;
	private AbHttpUtil httpUtil;
	private AbHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.survey_question);
		appliaction = (GlobalApplication) getApplication();

		if (appliaction.getUserBean() != null) {
			userInfo = appliaction.getUserBean();
		}

		resultList = new ArrayList<QueResult>();
		questionnaireLists = new ArrayList<QueSubject>();

		initIntentData();
		initView();
		initData();

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// The override has to be applied here, before the activity's resources are first used, or
		// it would not take effect.
		overrideFontScale(newBase);

	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}

		// The current configuration is copied so that only fontScale differs, which pins text to
		// its default size whatever the system font setting is.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	public void initIntentData() {
		Intent intent = getIntent();
		pageBean = (SubjectBean) intent.getSerializableExtra("questionSubject");
		que_name = intent.getStringExtra("que_name");
		queId = intent.getStringExtra("que_id");
		que_flag = intent.getStringExtra("que_flag");

		// finish() only schedules closing; the rest of onCreate still runs, and initData then
		// skips building pages because pageBean is null.
		if (pageBean == null) {
			AbToastUtil.showToast(QuestionnaireStartActivity.this, "问卷不存在或者已删除");
			finish();
		}
	}

	public void initView() {

		mDetector = new GestureDetector(new simpleGestureListener());
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		submitSuery = (LinearLayout) findViewById(R.id.submit_survey);
		submitSuery.setOnClickListener(this);

		viewFilpper = (QuestionViewFilpper) findViewById(R.id.questionnaire_viewFilpper);
		viewFilpper.setOnTouchListener(this);

		sur_cancel = (LinearLayout) findViewById(R.id.sur_cancel);
		sur_cancel.setOnClickListener(this);
		bottomBtn = (RelativeLayout) findViewById(R.id.survey_question_btn);

		// A flag of "1" hides the bottom bar that holds the submit and cancel buttons; any other
		// value shows it.
		if (que_flag.equals("1")) {
			bottomBtn.setVisibility(View.GONE);
		} else {
			bottomBtn.setVisibility(View.VISIBLE);
		}

	}

	private void initViewFilpper() {
		if (questionnaireLists.size() == 0) {
			viewFilpper.setVisibility(View.GONE);
		} else {
			// The flipper is given the last index rather than the count. With 5 subjects it gets
			// 4, and the navigation checks treat index 4 as the end.
			viewFilpper.setTotalItemCounts(questionnaireLists.size() - 1);
			viewFilpper.setCallback(this);

			// The first page uses whatever index the flipper currently reports, and is placed with
			// setCurView instead of being animated in.
			questionnaireSubjectView = new QuestionnaireSubjectView(this,
					questionnaireLists.get(viewFilpper.getCurrentItemIndex()),
					mDetector);
			questionnaireSubjectView.setViewFilpperListener(this);
			viewFilpper.setCurView(questionnaireSubjectView.getView(), 0);
		}

	}

	/**
	 * Replaces questionnaireSubjectView with a fresh view for the given index. Callers must update
	 * the flipper's index first and then read getView() to animate it in.
	 */
	private void initSubjectinfo(int currentIndex) {

		QueSubject queSubject = questionnaireLists.get(currentIndex);

		questionnaireSubjectView = new QuestionnaireSubjectView(this,
				queSubject, mDetector);
		questionnaireSubjectView.setViewFilpperListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.submit_survey:
			// drop results left over from an earlier, interrupted submit
			resultList.clear();
			// Checking and collecting share one pass, so subjects before an unanswered one have
			// already been added to resultList when the handler returns early.
			for (QueSubject queSubject : questionnaireLists) {
				boolean typeFlag = false;

				// A type "5" subject is answered through its sub-list. Every sub-item needs a
				// non-blank answer, and the subject's own answer is then not checked.
				if (StringHelper.toTrim(queSubject.getType()).equals("5")) {
					typeFlag = true;

					for (QueSubject queSubject2 : queSubject.getSubList()) {
						if (StringHelper.toTrim(queSubject2.getAnswer_())
								.equals("")) {

							AbToastUtil.showToast(QuestionnaireStartActivity.this, "未完成问卷，不可提交");
							return;
						}
					}
				}

				if (StringHelper.toTrim(queSubject.getAnswer_()).equals("")
						&& !typeFlag) {
					AbToastUtil.showToast(QuestionnaireStartActivity.this,
							"未完成问卷，不可提交");
					return;
				}

				// Type "5" adds one result per sub-item under that sub-item's id. Any other type
				// adds one result under the subject's id, so 2 plain subjects plus one type "5"
				// with 3 sub-items gives 5 results.
				if (StringHelper.toTrim(queSubject.getType()).equals("5")) {
					for (QueSubject queSubject2 : queSubject.getSubList()) {
						QueResult queResult = new QueResult();
						queResult.setAnswer(queSubject2.getAnswer_());
						queResult.setSub_id(queSubject2.getId());
						queResult.setUser_id(userInfo.getId());
						resultList.add(queResult);
					}
				} else {
					QueResult queResult = new QueResult();
					queResult.setAnswer(queSubject.getAnswer_());
					queResult.setSub_id(queSubject.getId());
					queResult.setUser_id(userInfo.getId());
					resultList.add(queResult);
				}

			}

			saveQueAnswer();
			break;
			
		case R.id.sur_cancel:
			finish();
			break;

		default:
			break;
		}

	}

	public void initData() {
		questionnaireLists.clear();
		// The bean is read from the intent again, so a missing bean leaves the list empty and no
		// flipper pages are built.
		pageBean = (SubjectBean) getIntent().getSerializableExtra(
				"questionSubject");
		if (pageBean != null && pageBean.getSubjectList() != null && pageBean.getSubjectList().size() > 0) {
			questionnaireLists.addAll(pageBean.getSubjectList());
			initViewFilpper();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only touches on the flipper go to the gesture detector, so flings elsewhere do not
		// change pages.
		if (v == viewFilpper) {
			return mDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void viewFilpperNext() {
		// Same forward step as a left fling, and it stops with a toast once the current index
		// reaches the stored last index.
		if (viewFilpper.getCurrentItemIndex() >= viewFilpper
				.getTotalItemCounts()) {
			Toast.makeText(QuestionnaireStartActivity.this, "没有更多了",
					Toast.LENGTH_LONG).show();
		} else {
			viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
			initSubjectinfo(viewFilpper.getCurrentItemIndex());
			final View cView = questionnaireSubjectView.getView();
			viewFilpper.moveNext(cView);
		}
	}

	@Override
	public void subjectChange(int currentIndex) {

	}

	private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Pixel distance and pixels-per-second speed a horizontal fling must both exceed before it
		 * turns the page.
		 */
		private static final int FlingMinDistance = 100;
		private static final int FlingMinVelocity = 200;

		/**
		 * 左右快速滑动
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			if (filpping) {
				// A leftward fling moves forward. For example, a fling from x=400 to x=250 covers
				// 150 pixels, which is more than 100, so with a speed of 300 it goes to the next
				// subject.
				if (e1.getX() - e2.getX() > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity) {
					if (viewFilpper.getCurrentItemIndex() >= viewFilpper
							.getTotalItemCounts()) {
						Toast.makeText(QuestionnaireStartActivity.this,
								"没有更多了", Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper
								.getCurrentItemIndex() + 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						final View cView2 = questionnaireSubjectView.getView();
						viewFilpper.moveNext(cView2);
					}

				} else if (e2.getX() - e1.getX() > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity) {
					if (viewFilpper.getCurrentItemIndex() <= 0) {
						Toast.makeText(QuestionnaireStartActivity.this,
								"已经是第一页了", Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper
								.getCurrentItemIndex() - 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						final View cView3 = questionnaireSubjectView.getView();
						viewFilpper.movePrevious(cView3);
					}
				}
			}
			// Returns false while flipping is on, so the fling is not reported as consumed.
			return !filpping;
		}

		 
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true on the down event keeps the detector receiving the rest of the
			// gesture; without it no fling would be detected.
			return true;
		}
	}

	//问卷发送积分
	public void sendIntegral(){
		// Uses its own client, created once and then reused, apart from the shared util used by
		// saveQueAnswer.
		if (httpClient == null) {
			httpClient  = new AbHttpClient(getApplicationContext());
		}
		QueResultBean queResultBean = new QueResultBean();
		queResultBean.setUserId(userInfo.getId());
		queResultBean.setQueId(queId);
		queResultBean.setResultList(resultList);
		queResultBean.setQue_name(que_name);
		String url = "https://learning.example:17000/v3/questionnaire/questionnaire_addQueInteral";
		//设置连接超时
		httpClient.setTimeout(20000);
		//传递异步参数
		AbRequestParams params = new AbRequestParams();
		// The payload matches the one in saveQueAnswer: user id, questionnaire id, the collected
		// results and the name, serialized to JSON under the "result" key.
		String result = JackJson.fromObjectToJson(queResultBean);
		params.put("result",result);
		//发送post请求
		httpClient.post(url,params,new AbStringHttpResponseListener() {

				@Override
				public void onStart() {
					AbToastUtil.showToast(QuestionnaireStartActivity.this, "开始提交……");
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					OnSucessParamTool.onSucessResult(QuestionnaireStartActivity.this, content);
				}

				// A failure here is not shown, because the answers were already saved before this
				// call.
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
				}

				@Override
				public void onFinish() {
				}

			});
	}
	//提交问卷
	public void saveQueAnswer(){
		// The timeout of 20000 ms is set on the shared util each time before the post.
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(this);
		}
		QueResultBean queResultBean = new QueResultBean();
		queResultBean.setUserId(userInfo.getId());
		queResultBean.setQueId(queId);
		queResultBean.setResultList(resultList);
		queResultBean.setQue_name(que_name);
		String url = "https://learning.example:17000/v3/questionnaire/questionnaire_saveQueSubject";
		//设置连接超时
		httpUtil.setTimeout(20000);
		//传递异步参数
		AbRequestParams params = new AbRequestParams();
		String result = JackJson.fromObjectToJson(queResultBean);
		params.put("result",result);
		//发送post请求
		httpUtil.post(url,params,new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
				AbToastUtil.showToast(QuestionnaireStartActivity.this, "开始提交……");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Follow-up steps run only when the response helper reports success. Otherwise the
				// screen stays open and the user can submit again, which clears resultList first.
				boolean ok = OnSucessParamTool.onSucessResult(QuestionnaireStartActivity.this, content);
				if(ok){
					// The points request is started before finish(), and its callbacks still
					// reference this activity.
					sendIntegral();
					AbToastUtil.showToast(QuestionnaireStartActivity.this, "提交成功");
					finish();
					Intent intent = new Intent(QuestionnaireStartActivity.this,QuestionnaireRecordActivity.class);
					startActivity(intent);
				}
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(QuestionnaireStartActivity.this, "提交失败，请稍后重试");
			}

			@Override
			public void onFinish() {
			}

		});
	}

}
