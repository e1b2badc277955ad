/*
 * Full-screen popup that sums up exam answers and lets the user jump to a question. Construction
 * does all the work: it inflates its layout into itself, shows it in a PopupWindow at the bottom
 * of the flipper's root view, and tallies the question list in one of two modes while setting each
 * question's state. It then fills a grid through ExamProgressAdapter. Closing the popup or picking
 * a grid cell dismisses the window and reports through ResultWindowViewListener.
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

import com.galravel.exam.adapter.ExamProgressAdapter;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试结果显示窗口
 *
 */
public class ExamProgressView extends FrameLayout implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Context mContext;
	private View view;

	private QuestionViewFilpper viewFilpper;
	private LinearLayout write_result,look_result; //上滑层

	private RelativeLayout closeLayout;
	/**
	 * Counters start at zero and are filled once, since the tally runs only from the constructor.
	 */
	private int doneNum=0,notNum=0,notsureNum=0,rightNum=0,errorNum=0;

	private TextView answeredTextView,noanswerTextView,nosureTextView,rightTextView,errorTextView;

	private ResultWindowViewListener windowViewListener;

	private boolean isOpen;

	private List<ExamQuestion> subjectList =new ArrayList<>();

	/**
	 * isOpen selects the checking tally instead of the answered tally; the list passed in is the
	 * one whose question states are rewritten.
	 */
	public ExamProgressView(Context context, QuestionViewFilpper viewFilpper, List<ExamQuestion> subjectList, boolean isOpen) {
		super(context);
		this.mContext = context;
		this.viewFilpper = viewFilpper;
		this.subjectList = subjectList;
		this.isOpen = isOpen;
		//初始化页面
		initView();
	}
	private PopupWindow window;
	private GridView resultView;
	private ExamProgressAdapter resultAapter;

	/**
	 * 初始化页面
	 */
	private void initView(){
		view = LayoutInflater.from(mContext).inflate(R.layout.mnks_answer_all, this);
		window = new PopupWindow(mContext);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new BitmapDrawable());
		// The popup is shown before its child views are looked up and filled, so it appears during
		// construction.
		window.showAtLocation(viewFilpper.getRootView(), Gravity.BOTTOM, 0, 0);
		closeLayout = (RelativeLayout) view.findViewById(R.id.subject_answer_close);
		closeLayout.setOnClickListener(this);
		write_result = (LinearLayout) view.findViewById(R.id.mnks_write_result); //做答结果
		look_result = (LinearLayout) view.findViewById(R.id.mnks_look_result); //查看结果
		answeredTextView = (TextView) view.findViewById(R.id.doneAnswer_num);
		noanswerTextView = (TextView) view.findViewById(R.id.noneAnswer_num);
		nosureTextView = (TextView) view.findViewById(R.id.notsureAnswer_num);
		rightTextView = (TextView) view.findViewById(R.id.rightAnswer_num);
		errorTextView = (TextView) view.findViewById(R.id.errorAnswer_num);

		//初始化数据
		if(isOpen)
			lookTongji();
		else
			writeTongji();
		// Runs after the tally, so the adapter is built over questions whose states have just been
		// set.
		initResultAdapter();
	}
	/**
	 * 初始化结果adapter
	 */
	private void initResultAdapter(){
		resultView = (GridView) view.findViewById(R.id.answer_result_gridview);
		resultAapter = new ExamProgressAdapter(mContext, subjectList);
		resultView.setAdapter(resultAapter);
		resultView.setOnItemClickListener(this);
	}
	/**
	 * 做答统计
	 */
	private void writeTongji(){
		for(ExamQuestion sub:subjectList){
			String myAnswer = sub.getMyAnswer();
			int isSure=sub.getIsSure();
			if(!StringUtils.isEmpty(myAnswer)){ //已答题
				doneNum++;
				sub.setState("1");
			}else{
				notNum++;
				sub.setState("3");
			}
			// The unsure count is kept apart from the answered check, so one question can add to
			// doneNum or notNum and also to notsureNum.
			if(isSure==1){ //有不确定项
				 notsureNum++;
			}
		}
		answeredTextView.setText(""+doneNum);
		noanswerTextView.setText(""+notNum);
		nosureTextView.setText(""+notsureNum);
	}
	
	/**
	 * 查看统计
	 */
	private void lookTongji(){
		for(ExamQuestion sub:subjectList){
			String myAnswer = sub.getMyAnswer();
			// Unanswered questions count as errors and skip the comparison.
			if(StringUtils.isEmpty(myAnswer)){ //未答，看错误统计
				errorNum++;
				sub.setState("2");
				continue;
			}
			// When getSj00502 is 2, semicolons are removed and the result is passed through
			// MyAnswerValidate.Sort before comparing, e.g. "B;A" becomes "BA" first.
			if(sub.getSj00502()==2){
				myAnswer = MyAnswerValidate.Sort(myAnswer.replaceAll(";", ""));
			}
			if(myAnswer.equals(sub.getSj00511())){
				rightNum++;
				sub.setState("1");
			}else{
				errorNum++;
				sub.setState("2");
			}
		}
		// Switches the panel from the answered summary to the right and error summary.
		look_result.setVisibility(View.VISIBLE);
		write_result.setVisibility(View.GONE);
		rightTextView.setText(""+rightNum);
		errorTextView.setText(""+errorNum);
	}
	
	
	
	@Override
	public void onClick(View v) {
        // Requires setWindowViewListener to have been called before the close area or a grid cell
        // is clicked.
        if(v.getId() == R.id.subject_answer_close){
            window.dismiss();
            windowViewListener.closeResultWindow();
        }

	}
	public interface ResultWindowViewListener{
		void closeResultWindow();
		void swithSubject(int i);
	}

	/**
	 * @param windowViewListener the windowViewListener to set
	 */
	public void setWindowViewListener(ResultWindowViewListener windowViewListener) {
		this.windowViewListener = windowViewListener;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		window.dismiss();
		// The close callback runs before the switch, and the grid position is used as the question
		// index.
		windowViewListener.closeResultWindow();
		windowViewListener.swithSubject(position);
	}

}
