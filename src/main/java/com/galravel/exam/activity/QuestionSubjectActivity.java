/*
 * Pages through one question list, loaded from QuestionSubjectService using the question type,
 * bank id and practice type from the intent. Only one PracticeSubjectView exists at a time, and
 * its view is placed in a QuestionViewFilpper. Horizontal flings, the subject view's next callback
 * and selections in the progress window all change the current index, rebuild the subject view and
 * update the "n/total" button. The practice type decides whether favorite or delete is shown. On
 * finish the current index is saved as progress under the question type, or under the practice
 * type for error and redo lists.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.exam.view.PracticeProgressView;
import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题翻页Activity
 *
 */
public class QuestionSubjectActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener, FilpperCallback, PracticeSubjectView.ViewFilpperListener,
		PracticeProgressView.ResultWindowViewListener {
	private ImageView praicticeBack;//返回
	private QuestionViewFilpper viewFilpper;
	private Button analysisBtn;//解析
	private Button importBtn;//收藏
	private Button deleteBtn;//删除
	private Button preBtn;//答题进度
	
	private QuestionSubjectService questionService;
	private PracticeProgressView answerResultView;
	private PracticeSubjectView subjectView;
	private GestureDetector mDetector;

	/**
	 * Replaced by the service's result in initData, before any view code reads it.
	 */
	private List<QuestionSubject> questionList = new ArrayList<QuestionSubject>();
	private String lxType;//类型
	private String questionType;//习题类型
	/**
	 * Start index from the intent; it is used only when the first subject view is built.
	 */
	private int position;
	/**
	 * Gates the whole fling handling in onFling and its return value.
	 */
	private boolean filpping = true;
	/**
	 * Analysis visibility carried into every newly built subject view, so a toggled analysis stays
	 * open across pages.
	 */
	private boolean isOpen=false;
	private String tiku_id;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question_main);
		parseIntent(getIntent());
		// initData must come before initView, because initViewFilpper sizes the flipper from
		// questionList.
		initData();
		initView();
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		this.overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f; // 固定为标准字体大小
		this.applyOverrideConfiguration(configuration);
	}

	private void parseIntent(Intent mIntent) {
		position = mIntent.getExtras().getInt("position", 0);
		lxType = mIntent.getExtras().getString("lxtype");
		questionType = mIntent.getExtras().getString("quesiton_type");

		// Normalized to "" so the later questionType.equals calls do not meet a null.
		if (StringUtils.isEmpty(questionType)) {
			questionType = "";
		}
		tiku_id=mIntent.getExtras().getString("tiku_id");
	}
	
	private void initData() {
		questionService = new QuestionSubjectService(this);
		questionList = questionService.getQuestionByType(questionType, tiku_id,lxType);
	}

	private void initView() {
		// One detector is shared by the flipper's touch handling and each PracticeSubjectView
		// built later.
		mDetector = new GestureDetector(new simpleGestureListener());
		
		praicticeBack = (ImageView) findViewById(R.id.practice_goback);
		analysisBtn = (Button) findViewById(R.id.exam_answer_analysis_btn);
		preBtn = (Button) findViewById(R.id.exam_answer_pre_txt_btn);
		importBtn = (Button) findViewById(R.id.exam_answer_cun_btn);
		deleteBtn=(Button) findViewById(R.id.exam_answer_del_btn);

		if (this.questionType.equals("txlx_answer")) {// 问答题隐藏收藏和解析
			analysisBtn.setVisibility(View.GONE);
			importBtn.setVisibility(View.GONE);
		}
		praicticeBack.setOnClickListener(this);
		analysisBtn.setOnClickListener(this);
		// The progress button opens a progress window through its own listener instead of the
		// shared onClick.
		preBtn.setOnClickListener(new PopupWindowListener());
		importBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);

		// 翻页
		viewFilpper = (QuestionViewFilpper) findViewById(R.id.exam_practice_viewFilpper);
		viewFilpper.setOnTouchListener(this);
		initViewFilpper();
	}

	/**
	 * Sequential and chapter practice show favorite, except for answer-type questions, and hide
	 * delete. Every other practice type hides favorite and shows delete. The favorite style is
	 * then refreshed for the current question.
	 */
	private void VisibleButton() {
		if (lxType.equals("txlx_type") || lxType.equals("zxlx_type")) {
			if (!this.questionType.equals("txlx_answer")) {
				importBtn.setVisibility(View.VISIBLE);
			}
			deleteBtn.setVisibility(View.GONE);
			if (questionList.size() > 0 && questionList != null) {
				updateImportBtn(questionList.get(viewFilpper
						.getCurrentItemIndex()));
			}
		} else {
			importBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViewFilpper() {
		if (questionList.size() > 0 && questionList != null) {
			// The flipper stores the last valid index, not the count: 10 questions give 9, and the
			// next and fling checks compare the current index against it.
			viewFilpper.setTotalItemCounts(questionList.size() - 1);
			viewFilpper.setCurrentItemIndex(position);
			viewFilpper.setCallback(this);
			subjectView = new PracticeSubjectView(this,
					questionList.get(position), mDetector, questionService);
			subjectView.setOpenState(false);
			subjectView.setLxType(lxType);
			subjectView.setViewFilpperListener(this);
			viewFilpper.setCurView(subjectView.getView(), 0);
			VisibleButton();
			// Progress is shown one-based: position 0 with 10 questions reads "1/10".
			updateProgress(position + 1);
		} else {
			// With no questions the flipper is hidden, the progress reads "0/0" and the buttons
			// stop responding.
			viewFilpper.setVisibility(View.GONE);
			updateProgress(0);
			importBtn.setClickable(false);
			deleteBtn.setClickable(false);
			analysisBtn.setClickable(false);
			preBtn.setClickable(false);
			VisibleButton();
		}
	}

	/**
	 * Builds a fresh subject view for index, carrying the current analysis state. The caller must
	 * then hand getView() to the flipper.
	 */
	private void initSubjectinfo(int index) {
		QuestionSubject subject = questionList.get(index);
		subjectView = new PracticeSubjectView(this, subject, mDetector,
				questionService);
		subjectView.setAnalysis(isOpen);
		subjectView.setOpenState(isOpen);
		subjectView.setLxType(lxType);
		subjectView.setViewFilpperListener(this);
		updateImportBtn(subject);
	}

	private void updateProgress(int index) {
		preBtn.setText(index + "/" + questionList.size());
	}

	/**
	 * An empty or "0" import flag gets the normal style; any other value gets the highlighted
	 * style.
	 */
	private void updateImportBtn(QuestionSubject subject) {
		if (StringUtils.isEmpty(subject.getIsImport())
				|| subject.getIsImport().equals("0")) {
			importBtn.setBackground(getResources().getDrawable(
					R.drawable.exam_top_btn_normal2));
			importBtn.setTextColor(getResources().getColor(R.color.black));
		} else {
			importBtn.setBackground(getResources().getDrawable(
					R.drawable.exam_top_btn_click2));
			importBtn.setTextColor(getResources().getColor(R.color.salmon));
		}
	}

	private class PopupWindowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each tap builds a new progress window over the same flipper and list. The button
			// stays highlighted until closeResultWindow resets it.
			answerResultView = new PracticeProgressView(
					QuestionSubjectActivity.this, viewFilpper, questionList,
					lxType);
			answerResultView.setWindowViewListener(QuestionSubjectActivity.this);
			answerResultView.setQue_type(questionType);
			answerResultView.setTiku_id(tiku_id);
			preBtn.setBackground(getResources().getDrawable(
					R.drawable.exam_top_btn_click));
			preBtn.setTextColor(getResources().getColor(R.color.salmon));
		}

	}

	@Override
	public void closeResultWindow() {
		preBtn.setBackground(getResources().getDrawable(
				R.drawable.exam_top_btn_normal));
		preBtn.setTextColor(getResources().getColor(R.color.black));
	}

	@Override
	public void swithSubject(int index) {
		initSubjectinfo(index);
		viewFilpper.switchTo(index, subjectView.getView());
	}

	@Override
	public void returnSubject(int index) {
		swithSubject(index);
	}

	private void changeAnalysisBtn(boolean isOpen) {
		if (isOpen) {
			analysisBtn.setBackground(getResources().getDrawable(
					R.drawable.exam_top_btn_click));
			analysisBtn.setTextColor(getResources().getColor(R.color.salmon));
		} else {
			analysisBtn.setBackground(getResources().getDrawable(
					R.drawable.exam_top_btn_normal));
			analysisBtn.setTextColor(getResources().getColor(R.color.black));
		}
	}

	@Override
	public void subjectChange(int index) {
		updateProgress(index + 1);

	}

	@Override
	public void viewFilpperNext() {
		if (viewFilpper.getCurrentItemIndex() >= viewFilpper
				.getTotalItemCounts()) {
			Toast.makeText(QuestionSubjectActivity.this, "没有更多了",
					Toast.LENGTH_LONG).show();
		} else {
			viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
			initSubjectinfo(viewFilpper.getCurrentItemIndex());
			viewFilpper.moveNext(subjectView.getView());
		}
	}

	private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Fling thresholds: at least 100 pixels of horizontal travel and more than 200 pixels per
		 * second of horizontal speed.
		 */
		private static final int FlingMinDistance = 100;
		private static final int FlingMinVelocity = 200;

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true here lets the detector go on to receive the rest of the gesture,
			// which onFling needs.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			if (filpping) {
				// Leftward swipe goes forward: starting at x 400 and ending at 250 covers 150,
				// which exceeds 100.
				if (e1.getX() - e2.getX() > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity) {
					if (viewFilpper.getCurrentItemIndex() >= viewFilpper
							.getTotalItemCounts()) {
						Toast.makeText(QuestionSubjectActivity.this, "没有更多了",
								Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.moveNext(subjectView.getView());
					}

				} else if (e2.getX() - e1.getX() > FlingMinDistance
						&& Math.abs(velocityX) > FlingMinVelocity) {
					// A rightward swipe at index 0 only shows a toast.
					if (viewFilpper.getCurrentItemIndex() <= 0) {
						Toast.makeText(QuestionSubjectActivity.this, "已经是第一页了",
								Toast.LENGTH_LONG).show();
					} else {
						viewFilpper.setCurrentItemIndex(viewFilpper
								.getCurrentItemIndex() - 1);
						initSubjectinfo(viewFilpper.getCurrentItemIndex());
						viewFilpper.movePrevious(subjectView.getView());
					}
				}
			}

			// Returns false while flipping is enabled and true otherwise.
			return filpping ? false : true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (v == viewFilpper) {
			// Only touches on the flipper go to the gesture detector.
			return mDetector.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.practice_goback:
			this.finish();
			break;
		case R.id.exam_answer_analysis_btn:
			// analysisChange returns the new state, which is stored so that pages built later open
			// the same way.
			isOpen = subjectView.analysisChange();
			subjectView.setOpenState(isOpen);
			changeAnalysisBtn(isOpen);
			break;
		case R.id.exam_answer_cun_btn:
			QuestionSubject subject = questionList.get(viewFilpper
					.getCurrentItemIndex());
			// Toggles the current question's favorite flag through the service, then restyles the
			// button from the same object.
			questionService.updateImport(subject);
			updateImportBtn(subject);
			break;
		case R.id.exam_answer_del_btn:
			removeQuestion();
			break;
		default:
			break;
		}
	}

	/**
	 * Example with 5 questions: removing index 4 leaves 4, so index equals the size and drops to
	 * 3, and the last index becomes 3. Removing index 2 instead sets the flipper's current index
	 * to 1 while the view for the new index 2 is switched in. The stored copy is removed last,
	 * according to lxType.
	 */
	private void removeQuestion() {
		if (questionList.size() == 0) {
			return;
		}
		int index = viewFilpper.getCurrentItemIndex();
		QuestionSubject subject = questionList.get(index);
		questionList.remove(subject);
		if (questionList.size() == 0) {
			updateProgress(0);
			viewFilpper.setVisibility(View.GONE);
		} else {
			viewFilpper.setTotalItemCounts(questionList.size() - 1);
			if (index == questionList.size()) {
				index = index - 1;
			} else {
				viewFilpper.setCurrentItemIndex(index - 1);
			}
			initSubjectinfo(index);
			viewFilpper.switchTo(index, subjectView.getView());
		}
		questionService.removeQuestion(subject, lxType);
	}

	@Override
	public void finish() {
		super.finish();
		// The index is read after super.finish(). The saved progress is zero-based. Error and redo
		// lists store it under their own type instead of the question type.
		int progress = viewFilpper.getCurrentItemIndex();
		if (this.lxType.equals("error_type")) {
			this.questionType = "error_type";
		} else if (this.lxType.equals("zdlx_type")) {
			this.questionType = "zdlx_type";
		}
		questionService.saveProgress(this.questionType, progress, tiku_id);
	}
}
