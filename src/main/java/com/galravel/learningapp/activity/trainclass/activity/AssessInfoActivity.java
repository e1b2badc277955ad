/*
 * Shows a list of assessment questions, received through the launching Intent, one page at a time,
 * and submits them. onCreate reads the extras, wires the views and then builds the first page.
 * Each page is a new AssessInfoView for the subjectList entry at the flipper's current index.
 * Pages turn from a horizontal fling caught by the shared gesture detector, or when a page view
 * calls viewFilpperNext. Both paths move the index first, then build the view, then animate.
 * Submit hands the whole list to AssessSaveService, which checks it before saving.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbToastUtil;
import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.view.AssessInfoView;
import com.galravel.learningapp.httpservice.assess.AssessSaveService;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.view.assess.AssessViewUtil;

import java.util.List;

public class AssessInfoActivity extends Activity implements
		FilpperCallback, View.OnClickListener, View.OnTouchListener,
		PracticeSubjectView.ViewFilpperListener {

	/**
	 * Filled from Intent extras in parseIntent; teacher_id becomes "" when the extra is absent,
	 * while the other four can stay null.
	 */
	private String assess_type;
	private String assess_train_id;
	private String teacher_id;
	private String is_finish;
	private String assess_name;
	/** 判断页面能否切换 */
	private boolean filpping = true;

	private ImageView goback;
	private LinearLayout cancel_btn;
	private LinearLayout submit_btn;
	private RelativeLayout bottomLayout;
	private GestureDetector mDetector;
	private QuestionViewFilpper viewFilpper;// 滑动视图
	private AssessInfoView subjectView;
	private TextView titleTextView;
	private AbHttpUtil abHttpUtil;

	/**
	 * Parcelable list from the Intent; the flipper's current item index points into it, from 0 to
	 * size - 1.
	 */
	private List<TrainAssess> subjectList;// 评估题列表

	/**
	 * 滑动监听类，仅处理左右滑（直线方向）事件的“快速滑”事件
	 */
	private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Both thresholds must be exceeded: a 150 px horizontal move at 300 px/s turns the page,
		 * but 150 px at 150 px/s or 80 px at any speed does not.
		 */
		private static final int FlingMinDistance = 100;// 水平滑动最小距离，就视为翻页
		private static final int FlingMinVelocity = 200;// 水平滑动最小速度，就视为翻页

		/**
		 * Returning true on the down event lets GestureDetector keep tracking the gesture, so
		 * onFling can fire.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/*
		 * 快速滑事件
		 * 
		 * @param e1：触发该事件的ACTION_DOWN事件
		 * 
		 * @param e2：触发该事件的ACTION_UP事件
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// A left swipe (finger ends left of where it started, so e1.x > e2.x) goes forward; a
			// right swipe goes back.
			if (filpping) {// 允许翻页时

				// 向左滑动距离大于最小距离，并且横向速度大于最小值
				if (e1.getX() - e2.getX() > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity)
				{

					// getTotalItemCounts holds the last index, not the count, so >= means the
					// current page is already the last question.
					if (viewFilpper.getCurrentItemIndex() >= viewFilpper
							.getTotalItemCounts()) {
						Toast.makeText(AssessInfoActivity.this, "没有更多了",
								Toast.LENGTH_LONG).show();
					} else {
						// The index is moved before initSubjectinfo because that method reads it
						// to pick the question, and moveNext needs the view it just built.
						viewFilpper.setCurrentItemIndex(viewFilpper
								.getCurrentItemIndex() + 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.moveNext(subjectView.getView());
					}
				} else if (e2.getX() - e1.getX() > FlingMinDistance // 向右滑动距离大于最小距离
						&& Math.abs(velocityX) > FlingMinVelocity)// 并且横向速度大于最小值
				{
					// Index 0 is the first question, so there is no earlier page to go back to.
					if (viewFilpper.getCurrentItemIndex() <= 0) {
						Toast.makeText(AssessInfoActivity.this, "已经是第一页了",
								Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper
								.getCurrentItemIndex() - 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.movePrevious(subjectView.getView());
					}
				}
			}
			// Returns false whenever paging is allowed, even after a page has turned; it returns
			// true only while filpping is false.
			return !filpping;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_assess_main);
		// Order matters: initView reads assess_type and is_finish set by parseIntent, and initData
		// needs viewFilpper and mDetector from initView.
		parseIntent(getIntent());
		initView();
		initData();
	}

	private void parseIntent(Intent intent) {
		assess_type = intent.getStringExtra("assess_type");
		assess_train_id = intent.getStringExtra("assess_train_id");
		teacher_id = intent.getStringExtra("assess_teacher_id");
		if (teacher_id == null) {
			teacher_id = "";
		}
		is_finish = intent.getStringExtra("is_finish");
		assess_name = intent.getStringExtra("assess_name");
		subjectList = getIntent().getExtras().getParcelableArrayList("subjectList");
	}

	private void initView() {
		titleTextView = (TextView) findViewById(R.id.textView1);
		AssessViewUtil.setAssessTypeName(assess_type, titleTextView);
		// The same detector is also passed into every AssessInfoView, so a fling lands on this
		// listener whether it starts on the flipper or inside a page.
		mDetector = new GestureDetector(new simpleGestureListener());
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		submit_btn = (LinearLayout) findViewById(R.id.submit_survey);
		submit_btn.setOnClickListener(this);
		viewFilpper = (QuestionViewFilpper) findViewById(R.id.questionnaire_viewFilpper);
		viewFilpper.setOnTouchListener(this);
		cancel_btn = (LinearLayout) findViewById(R.id.sur_cancel);
		cancel_btn.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.survey_question_btn);
		// When is_finish is "3", the cancel/submit bar is hidden, so neither button can be
		// pressed; any other value shows it.
		if (is_finish.equals("3")) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	public void initData() {
		// A null or empty list builds no page, so the flipper stays without a current view.
		if (subjectList != null && subjectList.size() > 0) {
			initViewFilpper();
		}
	}

	/**
	 * 初始化滑动视图
	 */
	private void initViewFilpper() {
		// Stores the last index: 5 questions give 4, which the bounds checks in onFling and
		// viewFilpperNext compare against.
		viewFilpper.setTotalItemCounts(subjectList.size() - 1);
		viewFilpper.setCallback(this);
		// Builds the page for the flipper's current index and installs it as the current view
		// without animation.
		subjectView = new AssessInfoView(this,
				subjectList.get(viewFilpper.getCurrentItemIndex()),
				mDetector);
		subjectView.setViewFilpperListener(this);
		viewFilpper.setCurView(subjectView.getView(), 0);
	}
	
	/**
	 * Only builds and stores the page view; the caller must then pass subjectView.getView() to
	 * moveNext or movePrevious.
	 */
	private void initSubjectinfo(int index) {
		TrainAssess subject = subjectList.get(index);

		subjectView = new AssessInfoView(this, subject, mDetector);
		subjectView.setViewFilpperListener(this);
	}
	

	@Override
	public void viewFilpperNext() {
		if (viewFilpper.getCurrentItemIndex() >= viewFilpper
				.getTotalItemCounts()) {
			Toast.makeText(AssessInfoActivity.this, "没有更多了",
					Toast.LENGTH_LONG).show();
		} else {
			viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
			initSubjectinfo(viewFilpper.getCurrentItemIndex());
			viewFilpper.moveNext(subjectView.getView());
		}
	}

	@Override
	public void subjectChange(int index) {

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the flipper go to the gesture detector, and its result decides whether the
		// touch is consumed.
		if (v == viewFilpper) {
			return mDetector.onTouchEvent(event);
		} else
			return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			this.finish();
			break;
		case R.id.sur_cancel:
			this.finish();
			break;
		case R.id.submit_survey:
			// A new service is built on each tap from the current list, so the check and the save
			// both see the list as it is now.
			AssessSaveService service = new AssessSaveService(AssessInfoActivity.this, abHttpUtil, assess_train_id, teacher_id, assess_name, subjectList);
			// If the check fails, only a toast is shown and nothing is saved.
			if(!service.checkAssessSubject()) {
				AbToastUtil.showToast(AssessInfoActivity.this, "未完成评估，不可提交");
			}
			else {
				service.saveAssessInfo();
			}
			break;
		}
	}
}
