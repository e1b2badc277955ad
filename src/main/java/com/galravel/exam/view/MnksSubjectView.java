/*
 * Builds the page for one exam question: a type label, the question text, an optional picture, a
 * list of options and, in open state, the correct answer and its analysis. getView inflates a new
 * scroll view on each call, attaches the shared gesture detector and then fills the content,
 * options adapter and submit button. openState is read during getView, so setOpenState must be
 * called first. Answers come back through the adapter callbacks or the multi-choice submit button.
 * Each path stores the answer on the subject, and every path except saveMyAnswer also asks the
 * listener to move to the next question.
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

import com.galravel.exam.adapter.MnksOptionAdapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MnksSubjectView implements MnksOptionAdapter.SubjectViewListener{
	private Context				mContext;

	private QuestionSubject		subjectInfo;
	
	private View btn_belowline;

	private TextView			typeView, subjectContent,rightAnswer,analysisContent;

	private ImageView			imageView;

	private MnksOptionAdapter		answerAdapter;

	private List<AnswerInfo>	answerList;

	private MyListView 		answerListView;

	private Button				submit_btn;
	
	private LinearLayout analysisLayout;
	
	public interface ViewFilpperListener{
		public void viewFilpperNext();
	}
	
	
	private CustomScrollView subjectView;
	
	private ViewFilpperListener viewFilpperListener;
	
	public void setViewFilpperListener(ViewFilpperListener listener){
		this.viewFilpperListener = listener;
	}
	
	private GestureDetector mDetector;
	
	/**
	 * Defaults to false. When true the analysis is shown, the submit button gets no listener, and
	 * the adapter is told the question is open.
	 */
	private boolean openState;
	
	public MnksSubjectView(Context context,QuestionSubject subjectInfo, GestureDetector mDetector){
		mContext = context;
		this.subjectInfo = subjectInfo;
		this.mDetector = mDetector;
	}
	
	public View getView(){
		subjectView = (CustomScrollView) View.inflate(mContext, R.layout.mnks_answer, null);
		subjectView.setGestureDetector(mDetector);
		
		typeView = (TextView) subjectView.findViewById(R.id.tixingView);
		subjectContent = (TextView) subjectView.findViewById(R.id.exam_practice_content_id);
		imageView = (ImageView) subjectView.findViewById(R.id.exam_practice_content_img);
		answerListView = (MyListView) subjectView.findViewById(R.id.qustion_answer_list);
		submit_btn = (Button) subjectView.findViewById(R.id.exam_practice_submit_btn);
		analysisLayout = (LinearLayout) subjectView.findViewById(R.id.exam_practice_txt_analysis_linear);
		btn_belowline = subjectView.findViewById(R.id.exam_practice_submit_btn_belowline);
		rightAnswer = (TextView) subjectView.findViewById(R.id.exam_practice_txt_yes_answer);
		analysisContent = (TextView) subjectView.findViewById(R.id.exam_practice_txt_analysis_content);
		
		analysisVisibility();
		
		initSubjectContent();
		
		initAnswerAdapter();
		
		submitBtnVisibility();
		
		return subjectView;
	}
	
	private void initSubjectContent(){
		int type = subjectInfo.getType();
		
		// Types 1, 2 and 3 are single choice, multiple choice and true/false. Any other type
		// leaves the label as inflated.
		switch (type) {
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
		
		// The picture bytes are decoded on every getView call. When there are none, the image view
		// keeps its layout visibility.
		if(subjectInfo.getPic_()!=null){
			byte[] bb = subjectInfo.getPic_();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}
		rightAnswer.setText("正确答案："+subjectInfo.getAnswer());
		analysisContent.setText(subjectInfo.getAnalysis());
	}
	
	private void submitBtnVisibility(){
		int type = subjectInfo.getType();
		// Only multiple-choice questions get a submit button, since their selection must be
		// confirmed. In open state the button is neither shown nor given a listener, so it keeps
		// its layout visibility.
		if(type==2){
			if(!openState){
				submit_btn.setVisibility(View.VISIBLE);
				submit_btn.setOnClickListener(new MyMultlCheckListener());
			}
		}else{
			submit_btn.setVisibility(View.GONE);
		}
	}
	
	private void analysisVisibility(){
		if(openState){
			btn_belowline.setVisibility(View.VISIBLE);
			analysisLayout.setVisibility(View.VISIBLE);
		}else{
			btn_belowline.setVisibility(View.GONE);
			analysisLayout.setVisibility(View.GONE);
		}
	}
	
	private List<AnswerInfo> getAnswerList(QuestionSubject subjectInfo) {
		String options = subjectInfo.getOptions();
		List<AnswerInfo>list = new ArrayList<AnswerInfo>();
		int type = subjectInfo.getType();
		
		// True/false questions ignore the options string and always get the two fixed options "对"
		// and "错".
		if(type==3){
			AnswerInfo answerInfo1 = new AnswerInfo();
			answerInfo1.setContent("对");
			list.add(answerInfo1);
			AnswerInfo answerInfo2 = new AnswerInfo();
			answerInfo2.setContent("错");
			list.add(answerInfo2);
		}else{
			// The whole string "$;$" is the delimiter, and empty tokens are skipped. "A$;$B"
			// gives A and B, and "a;b$;$c" gives two options. options must not be null for types
			// 1 and 2.
			for (String option : options.split("\\$;\\$")) {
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
	 * The adapter gets the subject, the open state and this object as its callback listener, so
	 * option taps reach saveMyAnswer and toNextSubject.
	 */
	private void initAnswerAdapter(){
		answerList = getAnswerList(subjectInfo);
		
		answerAdapter = new MnksOptionAdapter(mContext, R.layout.question_answer_item, answerList);
		answerAdapter.setSubject(subjectInfo);
		answerAdapter.setOpen(openState);
		answerAdapter.setSubjectViewListener(this);
		
		answerListView.setAdapter(answerAdapter);
	}
	
	/**
	 * Must be called before getView, because visibility and the adapter read the flag there.
	 */
	public void setOpenState(boolean state){
		this.openState = state;
	}
	
	/**
	 * Joins the keys of the adapter's current selection, each followed by ";". Keys A and C give
	 * "A;C;" in the map's key order, and an empty selection stores "". It then asks the listener
	 * to move on.
	 */
	private class MyMultlCheckListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Map<String, ?> map = answerAdapter.getCurrentAnswer();
			String answer = "";
			for(String key:map.keySet()){
				answer+=key+";";
			}
			subjectInfo.setMyAnswer(answer);
			viewFilpperListener.viewFilpperNext();
		}
		
	}

	/**
	 * Called by the options adapter after a selection that should advance the pager.
	 */
	@Override
	public void toNextSubject() {
		viewFilpperListener.viewFilpperNext();
	}

	@Override
	public void saveMyAnswer(String answer, String order) {
		subjectInfo.setMyAnswer(answer);
	}

}
