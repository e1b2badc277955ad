/*
 * Builds and drives the on-screen page for one practice question. getView inflates the layout,
 * fills in the question type, text, optional picture, reference answer and analysis, and attaches
 * a PracticeOptionAdapter for the options. The stored answer is picked by the practice mode string
 * from setLxType, and setOpenState decides whether the analysis starts open, so both setters must
 * run before getView. The adapter calls back through SubjectViewListener to open the analysis,
 * save an answer through QuestionSubjectService or move on. Multi-select questions are instead
 * submitted with a button whose listener grades and saves the selection, and moving on is
 * delegated to the host's ViewFilpperListener.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.exam.adapter.PracticeOptionAdapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PracticeSubjectView implements PracticeOptionAdapter.SubjectViewListener {

	private Context mContext;
	private CustomScrollView subjectView;
	// 是否解析
	private boolean isAnalysis = false;
	/**
	 * When true, the analysis panel starts visible, the adapter starts open and the multi-select
	 * submit button stays hidden.
	 */
	private boolean openState; // 是否能够显示解析内容（模拟考试）
	// 答案适配器
	private PracticeOptionAdapter answerAdapter;
	private MyListView answerListView;
	// 题型：单选 多选 判断
	private TextView typeView;
	// 题目内容：题目 题目的图片（如果有图片）
	private TextView subjectContent;
	private ImageView imageView;
	// 全文解析布局：显示全文解析，不受上下限制（scrollview）
	private LinearLayout analysisLayout;
	// 交卷布局：判断正确、错误、选项等哪种状态（是否作答）交卷时显示按钮
	private Button submit_btn;
	// 显示解析的下划线（交卷布局下面，显示交卷布局中正确答案和解析）
	private View btn_belowline;
	// 正确答案:我的答案错误时显示（安照不同考试类型获取我的答案）
	private TextView rightAnswer;
	// 解析内容
	private TextView analysisContent;
	/**
	 * Options shown by the adapter, rebuilt from the question each time initAnswerAdapter runs.
	 */
	private List<AnswerInfo> answerList;
	private QuestionSubject subjectInfo;
	/**
	 * Practice mode key. getMyAnswer maps txlx_type, zxlx_type, error_type and zdlx_type to the
	 * matching stored answer and any other value to an empty string. It must be non-null before
	 * getView, because getMyAnswer calls equals on it.
	 */
	private String lxType;
	private QuestionSubjectService subjectService;
	private GestureDetector mDetector;
	/**
	 * Must be set before a correct multi-select submission or a toNextSubject callback, since both
	 * call it without a null check.
	 */
	private ViewFilpperListener viewFilpperListener;

	public PracticeSubjectView(Context mContext, QuestionSubject subjectInfo,
			GestureDetector detector, QuestionSubjectService subjectService) {
		super();
		this.mContext = mContext;
		this.subjectInfo = subjectInfo;
		this.mDetector = detector;
		this.subjectService = subjectService;
	}

	/**
	 * 
	 * 功能描述： 获取试题详情View
	 */
	public View getView() {
		// Every call inflates a fresh view tree and replaces all view fields, so the other methods
		// only update the most recently returned view.
		subjectView = (CustomScrollView) View.inflate(mContext,
				R.layout.question_answer, null);
		// 为Scrollview添加手势
		subjectView.setGestureDetector(mDetector);
		typeView = (TextView) subjectView.findViewById(R.id.tixingView);
		subjectContent = (TextView) subjectView
				.findViewById(R.id.exam_practice_content_id);
		imageView = (ImageView) subjectView
				.findViewById(R.id.exam_practice_content_img);
		answerListView = (MyListView) subjectView
				.findViewById(R.id.qustion_answer_list);
		submit_btn = (Button) subjectView
				.findViewById(R.id.exam_practice_submit_btn);
		analysisLayout = (LinearLayout) subjectView
				.findViewById(R.id.exam_practice_txt_analysis_linear);
		btn_belowline = subjectView
				.findViewById(R.id.exam_practice_submit_btn_belowline);
		rightAnswer = (TextView) subjectView
				.findViewById(R.id.exam_practice_txt_yes_answer);
		analysisContent = (TextView) subjectView
				.findViewById(R.id.exam_practice_txt_analysis_content);

		// Order matters: analysisVisibility sets the panel from openState first, then
		// initAnswerAdapter may force it visible for an already answered question, and
		// submitBtnVisibility needs the view fields and lxType in place.
		analysisVisibility();
		initSubjectContent();
		initAnswerAdapter();
		submitBtnVisibility();

		return subjectView;
	}

	/**
	 * 
	 * 功能描述： 初始化试题内容 试题类型；试题内容；试题图片
	 */
	private void initSubjectContent() {
		// Types 1, 2 and 3 are single choice, multiple choice and true/false; any other value
		// leaves the type label as the layout set it.
		switch (subjectInfo.getType()) {
		case 1:
			typeView.setText(R.string.quetype_single);
			break;
		case 2:
			typeView.setText(R.string.quetype_multi);
			break;
		case 3:
			typeView.setText(R.string.quetype_judge);
			break;
		}
		subjectContent.setText(subjectInfo.getQuestion());

		// The picture is decoded from raw bytes only when present; otherwise the image view keeps
		// the visibility set by its layout.
		if (subjectInfo.getPic_() != null) {
			byte[] pic_ = subjectInfo.getPic_();
			Bitmap bitmap = BitmapFactory.decodeByteArray(pic_, 0, pic_.length);
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}
		rightAnswer.setText("正确答案：" + subjectInfo.getAnswer());
		analysisContent.setText(subjectInfo.getAnalysis());
	}

	/**
	 * 
	 * 功能描述：提交按钮是否显示 试题是多选时，单击后显示；否则，单选或判断自动选中后即可提交，不显示提交按钮
	 * 不是多选但也需要提交答案，需要适配器刷新 ，并设标记更新数据
	 */
	private void submitBtnVisibility() {
		// The button is shown only for a type 2 question with no stored answer while openState is
		// false. For example, an unanswered type 2 question gives VISIBLE, while the same question
		// with answer "A;C;" gives GONE. The else branch still attaches the listener because
		// analysisChange can later show the button for an unanswered multi-select question.
		int queTpye = subjectInfo.getType();
		String myANswer = getMyAnswer(lxType);

		// 未作答的多选题才显示提交按钮
		if (queTpye == 2 && !openState) {
			if (StringUtils.isEmpty(myANswer)) {
				submit_btn.setVisibility(View.VISIBLE);
				submit_btn.setOnClickListener(new MultlCheckListener());
			} else {
				submit_btn.setVisibility(View.GONE);
			}
		} else {
			submit_btn.setVisibility(View.GONE);
			submit_btn.setOnClickListener(new MultlCheckListener());
		}

	}

	/**
	 * Returns the answer saved for the current practice mode, or an empty string for an unknown
	 * mode; a null lxType throws NullPointerException.
	 */
	private String getMyAnswer(String lxType) {
		String myANswer = "";
		if (lxType.equals("txlx_type")) {
			myANswer = subjectInfo.get_typeAnswer();
		} else if (lxType.equals("zxlx_type")) {
			myANswer = subjectInfo.get_formAnwser();

		} else if (lxType.equals("error_type")) {
			myANswer = subjectInfo.get_errorAnswer();
		} else if (lxType.equals("zdlx_type")) {
			myANswer = subjectInfo.get_impAnswer();

		}
		return myANswer;
	}

	/**
	 * 
	 * 功能描述：解析及时间两栏 如果点击查看解析按钮 两栏显示，否则消失 openState标记：标记是否显示解析（模拟考试）
	 */
	private void analysisVisibility() {
		if (openState) {
			btn_belowline.setVisibility(View.VISIBLE);
			analysisLayout.setVisibility(View.VISIBLE);

		} else {
			btn_belowline.setVisibility(View.INVISIBLE);
			analysisLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 功能描述：解析状态变化
	 */
	public boolean analysisChange() {
		// Toggles the analysis panel and returns the new state. Closing keeps the panel visible
		// when the question already has an answer, and restores the submit button only for an
		// unanswered multi-select question. Opening always shows the panel and hides the button.
		// Both paths hand the adapter the stored answer and re-attach it so the list redraws its
		// rows with the new open flag.
		String myANswer = getMyAnswer(lxType);

		if (isAnalysis) {
			if (subjectInfo.getType() == 2) {
				if (StringUtils.isEmpty(myANswer)) {
					submit_btn.setVisibility(View.VISIBLE);

				} else {
					submit_btn.setVisibility(View.GONE);

				}
			}
			isAnalysis = false;

			if (StringUtils.isEmpty(myANswer)) {
				btn_belowline.setVisibility(View.INVISIBLE);
				analysisLayout.setVisibility(View.INVISIBLE);
			} else {
				btn_belowline.setVisibility(View.VISIBLE);
				analysisLayout.setVisibility(View.VISIBLE);
			}
			answerAdapter.setOpen(isAnalysis);
		} else {
			btn_belowline.setVisibility(View.VISIBLE);
			analysisLayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.GONE);
			isAnalysis = true;
			answerAdapter.setOpen(isAnalysis);
		}
		answerAdapter.setMyAnswer(myANswer);
		answerListView.setAdapter(answerAdapter);
		return isAnalysis;
	}

	/**
	 * True/false questions always get the two fixed options; every other type takes its options
	 * from getOptions.
	 */
	private List<AnswerInfo> getAnswerList(QuestionSubject subjectInfo) {
		String answer = subjectInfo.getOptions();
		List<AnswerInfo> list = new ArrayList<AnswerInfo>();
		if (subjectInfo.getType() == 3) {
			AnswerInfo answerInfo = new AnswerInfo();
			answerInfo.setContent("对");
			list.add(answerInfo);

			AnswerInfo answerInfo2 = new AnswerInfo();
			answerInfo2.setContent("错");
			list.add(answerInfo2);
		} else {
			// The whole string "$;$" is the delimiter and empty tokens are dropped, so
			// "A$;$B" gives two options. Option text containing '$' or ';' is kept intact.
			for (String option : answer.split("\\$;\\$")) {
				// Skipping empty tokens also drops the one produced by a leading delimiter, so
				// "$;$A$;$B" still yields just A and B.
				if (option.length() == 0) {
					continue;
				}
				AnswerInfo answerInfo = new AnswerInfo();
				answerInfo.setContent(option);
				list.add(answerInfo);
			}
		}
		return list;

	}

	/**
	 * Creates the adapter with the stored answer and openState, and registers this object as its
	 * listener, so choosing an option comes back through openAnalysis, toNextSubject and
	 * saveMyAnswer. An already answered question shows the analysis panel even when openState is
	 * false.
	 */
	private void initAnswerAdapter() {
		String myANswer = getMyAnswer(lxType);
		answerList = getAnswerList(subjectInfo);
		answerAdapter = new PracticeOptionAdapter(mContext,
				R.layout.question_answer_item, answerList);

		answerAdapter.setMyAnswer(myANswer);
		answerAdapter.setOpen(openState);
		if (!StringUtils.isEmpty(myANswer)) {
			btn_belowline.setVisibility(View.VISIBLE);
			analysisLayout.setVisibility(View.VISIBLE);
		}
		answerAdapter.setSubject(subjectInfo);
		answerAdapter.setSubjectViewListener(this);
		answerListView.setAdapter(answerAdapter);
	}

	/**
	 * 设置默认解析状态
	 * 
	 * @param isAnalysis
	 *            解析状态
	 */
	public void setAnalysis(boolean isAnalysis) {
		// Only records the flag; no view changes until analysisChange next runs, where true makes
		// it close the panel instead of opening it.
		this.isAnalysis = isAnalysis;
	}

	/**
	 * 功能描述：是否可以解析(显示全部的解析、和正确答案、模拟考试除外
	 * 
	 * @param openState
	 */
	public void setOpenState(boolean openState) {
		// Read by getView, so it must be set beforehand to take effect.
		this.openState = openState;
	}

	public void setLxType(String lxType) {
		this.lxType = lxType;
	}

	/**
	 * 多选题提交按钮监听者
	 * 
	 * 
	 */
	private class MultlCheckListener implements View.OnClickListener {
		/**
		 * Grades a multi-select submission. The keys of the adapter's current selection are
		 * joined, each followed by ";", so A and C give "A;C;". The separators are then stripped
		 * to "AC", the result is passed through MyAnswerValidate.Sort and compared with the
		 * question's answer, while the saved string keeps its separators.
		 */
		@Override
		public void onClick(View v) {
			String subject_answer = subjectInfo.getAnswer();

			Set<String> strSet = answerAdapter.getCurrentAnswer().keySet();
			Iterator<String> it = strSet.iterator();
			String answerStr = "";
			while (it.hasNext()) {
				String temp = it.next();
				answerStr = answerStr + temp + ";";
			}
			boolean result = false;
			// With nothing selected the string stays empty and result stays false, so the
			// submission is saved and shown as wrong.
			if (!StringUtils.isEmpty(answerStr)) {
				String sortedAnswer = MyAnswerValidate.Sort(answerStr.replaceAll(";", ""));

				if (sortedAnswer.equals(subject_answer)) {
					result = true;
				}
			}
			answerAdapter.setMyAnswer(answerStr);
			submit_btn.setVisibility(View.GONE);
			// A correct answer is saved with a null error flag and the view advances; a wrong one
			// is saved with "1" and the options and analysis are opened in place.
			if (result) {
				subjectService.updateMyAnswer(subjectInfo, answerStr, lxType,
						null);
				answerListView.setAdapter(answerAdapter);
				viewFilpperListener.viewFilpperNext();
			} else {
				// 答错：记录错题并显示解析
				subjectService.updateMyAnswer(subjectInfo, answerStr, lxType,
						"1");
				answerAdapter.setOpen(true);
				answerListView.setAdapter(answerAdapter);
				btn_belowline.setVisibility(View.VISIBLE);
				analysisLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 选项答案设置完毕后，显示解析，显示按钮
	 */
	@Override
	public void openAnalysis() {
		// 显示解析,显示按钮
		answerAdapter.setOpen(true);
		// Re-attaching the adapter makes the list rebuild its rows with the open flag set.
		answerListView.setAdapter(answerAdapter);
		btn_belowline.setVisibility(View.VISIBLE);
		analysisLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Refreshes the option rows before asking the host to flip to the next question.
	 */
	@Override
	public void toNextSubject() {
		// 转到下个题目
		answerListView.setAdapter(answerAdapter);
		viewFilpperListener.viewFilpperNext();
	}

	/**
	 * Persists the adapter's answer under the current practice mode; error is passed through
	 * unchanged.
	 */
	@Override
	public void saveMyAnswer(String myAnswer, String error) {
		subjectService.updateMyAnswer(subjectInfo, myAnswer, lxType, error);
	}

	/**
	 * Implemented by the host that holds the question pages and moves to the next one.
	 */
	public interface ViewFilpperListener {
		public void viewFilpperNext();
	}

	public void setViewFilpperListener(ViewFilpperListener viewFilpperListener) {
		this.viewFilpperListener = viewFilpperListener;
	}

}
