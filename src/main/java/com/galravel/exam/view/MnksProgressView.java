/*
 * Shows a full-screen popup that summarises a list of exam subjects and lists them in a grid, with
 * two modes chosen by isOpen. The constructor does all the work: it inflates the layout, shows the
 * popup at once over the flipper's root view, counts the subjects for the chosen mode and binds
 * the grid adapter. In write mode the counting also stores a state on each subject, and the
 * adapter is built afterwards so it sees those states. Both tap handlers call the listener
 * directly, so setWindowViewListener must be called before the user can tap.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.adapter.MnksProgressAdapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.List;

public class MnksProgressView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context			mContext;

	private View			view;

	private QuestionViewFilpper	viewFilpper;

	private PopupWindow			window;
	
	private RelativeLayout closeLayout;

	private TextView			answeredTextView, noanswerTextView, nosureTextView, rightTextView, errorTextView;

	private GridView			resultView;

	private MnksProgressAdapter		resultAapter;

	/**
	 * The five counters start at zero and are only raised by the one counting method that initView
	 * runs, so each mode fills just its own counters.
	 */
	private int					doneNum			= 0;

	private int					notNum			= 0;

	private int					notsureNum		= 0;

	private int					rightNum		= 0;

	private int					errorNum		= 0;

	private List<QuestionSubject>	subjectList;
	
	private LinearLayout write_result, look_result;
	
	/**
	 * True selects review mode (right and wrong counts), false selects write mode (answered,
	 * unanswered and not-sure counts).
	 */
	private boolean isOpen;
	
	public interface ResultWindowViewListener{
		public void closeResultWindow();
		public void swithSubject(int position);
	}
	
	private ResultWindowViewListener windowViewListener;
	
	public void setWindowViewListener(ResultWindowViewListener listener){
		this.windowViewListener = listener;
	}

	public MnksProgressView(Context context, QuestionViewFilpper viewFilpper, List<QuestionSubject> list, boolean isOpen) {
		super(context);
		this.mContext = context;
		this.viewFilpper = viewFilpper;
		this.subjectList = list;
		this.isOpen = isOpen;
		initView();
	}

	private void initView() {
		// Because the root is this, inflate attaches the layout and returns this FrameLayout, so
		// the popup's content is this view itself.
		view = LayoutInflater.from(mContext).inflate(R.layout.mnks_answer_all, this);
		window = new PopupWindow(mContext);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.MATCH_PARENT);
		// A background drawable is set so that outside touches and back presses can dismiss the
		// popup on platform versions that require one.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAtLocation(viewFilpper.getRootView(), Gravity.BOTTOM, 0, 0);

		closeLayout = (RelativeLayout) view.findViewById(R.id.subject_answer_close);
		closeLayout.setOnClickListener(this);
		
		write_result = (LinearLayout) view.findViewById(R.id.mnks_write_result);
		look_result = (LinearLayout) view.findViewById(R.id.mnks_look_result);
		
		answeredTextView = (TextView) view.findViewById(R.id.doneAnswer_num);
		noanswerTextView = (TextView) view.findViewById(R.id.noneAnswer_num);
		nosureTextView = (TextView) view.findViewById(R.id.notsureAnswer_num);
		rightTextView = (TextView) view.findViewById(R.id.rightAnswer_num);
		errorTextView = (TextView) view.findViewById(R.id.errorAnswer_num);

		if(isOpen){
			lookTongji();
		}else{
			writeTongji();
		}
		// Runs after the counting so the adapter is given subjects whose state writeTongji has
		// already set.
		initResultAdapter();
	}

	private void initResultAdapter() {
		resultView = (GridView) view.findViewById(R.id.answer_result_gridview);
		resultAapter = new MnksProgressAdapter(mContext, subjectList);
		resultView.setAdapter(resultAapter);
		resultView.setOnItemClickListener(this);
	}

	/**
	 * A non-empty answer counts as done with state "1", otherwise not answered with state "3". The
	 * not-sure count is separate, so a subject can be both done and not sure. For answers "A", ""
	 * and "B" with isSure 0, 1 and 1 this gives done 2, not answered 1, not sure 2. The visible
	 * panel is not switched here, so write mode relies on the layout's default visibility.
	 */
	private void writeTongji() {
		for (QuestionSubject subjectInfo : subjectList) {
			String userAnswer = subjectInfo.getMyAnswer();
			int notSure = subjectInfo.getIsSure();
			if (!StringUtils.isEmpty(userAnswer)) {
				doneNum++;
				subjectInfo.setState("1");
			} else {
				notNum++;
				subjectInfo.setState("3");
			}
			if (notSure == 1) {
				notsureNum++;
			}
		}
		answeredTextView.setText(doneNum+"");
		noanswerTextView.setText(notNum+"");
		nosureTextView.setText(notsureNum+"");
	}

	/**
	 * State "1" counts as right and "2" as wrong, and any other state is counted in neither.
	 * States "1", "2" and "3" give right 1 and error 1. getState must not return null.
	 */
	private void lookTongji() {
		for (QuestionSubject subjectInfo : subjectList) {
			String moniResult = subjectInfo.getState();
			if (moniResult.equals("1")) {
				rightNum++;
			} else if (moniResult.equals("2")) {
				errorNum++;
			}
		}
		look_result.setVisibility(View.VISIBLE);
		write_result.setVisibility(View.GONE);
		rightTextView.setText(rightNum+"");
		errorTextView.setText(errorNum+"");
	}

	/**
	 * The popup is dismissed before the listener is told, so the listener sees it already closed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subject_answer_close:
			window.dismiss();
			windowViewListener.closeResultWindow();
			break;
		}
	}

	/**
	 * position indexes subjectList because the adapter was built from that list. The close
	 * callback runs before the switch, so the listener handles closing first and then moves to the
	 * chosen subject.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		window.dismiss();
		windowViewListener.closeResultWindow();
		windowViewListener.swithSubject(position);
	}

}
