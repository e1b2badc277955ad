/*
 * Builds the page for one questionnaire question. getView inflates a scrollable layout, hands it
 * the shared gesture detector, looks up the type label, question text, option list and submit
 * button, and then fills them from the QueSubject. The numeric type parsed from the subject's type
 * string picks the path: type 5 lists its sub-questions through a nested adapter, and every other
 * type lists its options and then sets the submit button's visibility. Pressing the submit button
 * asks the flipper listener to turn to the next page.
 */
package com.galravel.exam.questionnaireview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravel.exam.questionnaireadapter.QuestionMulSubjectAdapter;
import com.galravel.exam.questionnaireadapter.QuestionSubjectAdapter;
import com.galravel.exam.questionnairebean.QueItem;
import com.galravel.exam.questionnairebean.QueSubject;
import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.List;

public class QuestionnaireSubjectView {
	
	private Context mContext;
	private QueSubject subject; 
	private List<QueItem> itemList; 
	private List<QueSubject> subList; 
	private PracticeSubjectView.ViewFilpperListener viewFilpperListener;
	private QuestionSubjectAdapter questionSubjectAdapter;
	private QuestionMulSubjectAdapter mulSubjectAdapter;
	private GestureDetector mDetector;
	private TextView subjectContent;
	private TextView typeImg;
	private QuestionnaireView subjectListView;
	private Button submit_btn;
	private CustomScrollView subjectScrollView;
	/**
	 * Only stores its arguments; no views exist until getView runs, so the init methods must not
	 * be called before it.
	 */
	public QuestionnaireSubjectView(Context context,QueSubject subject,GestureDetector mDetector){
		this.mContext = context;
		this.subject = subject;
		this.mDetector = mDetector;
	}
	public View getView(){
		subjectScrollView = (CustomScrollView) View.inflate(mContext,R.layout.questionnaire_item, null);
		subjectScrollView.setGestureDetector(mDetector);
		typeImg = (TextView) subjectScrollView.findViewById(R.id.questionnaire_subject_type_img_id);
		subjectContent = (TextView)  subjectScrollView.findViewById(R.id.questionnaire_subject_content_id);
		subjectListView = (QuestionnaireView)subjectScrollView.findViewById(R.id.questionnaire_subject_list);
		submit_btn = (Button) subjectScrollView.findViewById(R.id.questionnaire_subject_btn);
		// The listener is attached here for every type; submitBtnVisibility may attach a new one,
		// which replaces it because a view holds a single click listener.
		submit_btn.setOnClickListener(new MyMultlCheckListener());
		initMulDft();
		return subjectScrollView;
	}
	
	/**
	 * Type 5 takes the sub-question path and skips submitBtnVisibility, so its button keeps the
	 * visibility the inflated layout gives it.
	 */
	private void initMulDft(){
		//初始化问卷题目
		int type=NumberHelper.stringToInt(subject.getType());
		initSubjectContent();
		//初始化答案适配器
		if(type==5) {
			initSubListAdapter();
		} else {
			initAnswerAdapter();
			submitBtnVisibility();
		}
	}
	/**
	 * 初始化问卷题干
	 */
	public void initSubjectContent(){
		int type=NumberHelper.stringToInt(subject.getType());
		// Values outside 1 to 5 match no case and leave the type label's text untouched, but the
		// question name is still set below.
		switch (type) {  
		 
		case 1: 					//问卷题目为单选
			typeImg.setText(R.string.quetype_single);
			break;
		case 2: 					//问卷题目为多选
			typeImg.setText(R.string.quetype_multi);
			break;
		case 3: 					//问卷题目为简答
			typeImg.setText(R.string.quetype_jianda);
			break;
		case 4: 					//问卷题目为单选带答案
			typeImg.setText(R.string.quetype_danxdaft);
			break;
		case 5: 					//问卷题目为多选带答案
			typeImg.setText(R.string.quetype_duoxdaft);  
			break;
		}
		subjectContent.setText(subject.getName());
	}
	/**
	 * 初始化非多选的答案列表
	 */
	public void initAnswerAdapter(){
		// getItems returns a new empty list when none were set, so the adapter always receives a
		// list.
		itemList = subject.getItems();
		// The adapter gets the row layout and the ids of views inside it, then the subject, the
		// stored answer and the type string; attaching it renders the rows at once, so these
		// setters must run first.
		questionSubjectAdapter = new QuestionSubjectAdapter(mContext, R.layout.questionnaire_answer_item,new int[]{R.id.questionnaire_answer_item,R.id.questionnaire_anwser_content,R.id.questionnaire_linear_type,
	    		R.id.questionnaire_input,R.id.questionnaire_option_normal},itemList);
		questionSubjectAdapter.setQuestion(subject);
		questionSubjectAdapter.setMyAnswer(subject.getAnswer_());
		questionSubjectAdapter.setQueType(subject.getType());
		subjectListView.setSubjectAdapter(questionSubjectAdapter);
		
	}
	/**
	 * 多选题下的二级适配器
	 */
	private void initSubListAdapter(){
		// Unlike getItems, getSubList returns the field as it is, so a null sub-list reaches the
		// adapter unchanged.
		subList = subject.getSubList();
		mulSubjectAdapter = new QuestionMulSubjectAdapter(mContext,R.layout.questionnaire_mul_answer_item,new int[]{R.id.questionnaire_subject_item,R.id.questionnaire_subject_content,R.id.mul_list},subList);
		mulSubjectAdapter.setMyAnswer(subject.getAnswer_());
		mulSubjectAdapter.setQueType(subject.getType());
		subjectListView.setMulSubjectAdapter(mulSubjectAdapter);
	}
	/**
	 *初始化多选题提交按钮  
	 */
	public void submitBtnVisibility(){
		int type=NumberHelper.stringToInt(subject.getType());
		//多选题时才显示提交按钮
		String myAnswer = subject.getAnswer_();
		// Types 1, 4 and 5 never show the button; any other type shows it only while the stored
		// answer is empty, so type 2 with a stored answer such as "A" hides it.
		if(type==1||type==4||type==5){
			submit_btn.setVisibility(View.GONE);
		}else{
			if(StringUtils.isEmpty(myAnswer)){
				submit_btn.setVisibility(View.VISIBLE);
				submit_btn.setOnClickListener(new MyMultlCheckListener());
			}else{
				submit_btn.setVisibility(View.GONE);
			}
		}
	}
	private class MyMultlCheckListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Requires setViewFilpperListener to have been called before any click.
			viewFilpperListener.viewFilpperNext();//翻页
		}
	}
	/**
	 * @return the viewFilpperListener
	 */
	public PracticeSubjectView.ViewFilpperListener getViewFilpperListener() {
		return viewFilpperListener;
	}
	
	
	/**
	 * @param viewFilpperListener
	 */
	public void setViewFilpperListener(PracticeSubjectView.ViewFilpperListener viewFilpperListener) {
		this.viewFilpperListener = viewFilpperListener;
	}
}
