/*
 * Binds the lettered options of one exam question to list rows and handles taps on them, in two
 * modes chosen by setOpen. In review mode getView marks rows from the subject's stored and correct
 * answers; otherwise it highlights the stored answer and attaches a click listener to each row.
 * setSubject must run before any row is bound, because getView and the listener both read the
 * subject and its type. Selections live in currentAnswer, keyed by option letter. Single-choice
 * taps report through SubjectViewListener, while multi-choice taps only change that map, which
 * callers read via getCurrentAnswer.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模拟考试 - 选择题选项ListView适配器
 */
public class MnksOptionAdapter extends BaseAdapter{
	/**
	 * Option letters by row position: row 0 is A and row 3 is D, so eight letters cover at most
	 * eight rows.
	 */
	private static String[] arraySeq = {"A", "B", "C", "D" , "E" , "F", "G", "H"};
	private List<AnswerInfo> answerList;
	private Context mContext;
	private int mResource;
	/**
	 * 错误答案序号表
	 */
	private Set<String> errorSeq = null;
	/**
	 * True shows the answer-review layout and makes rows unclickable; false lets the user answer.
	 */
	private boolean isOpen;
	private QuestionSubject subject;
	private SubjectViewListener subjectViewListener;
	
	/**
	 * Copy of subject.getType() taken in setSubject; 2 means multiple choice in both modes.
	 */
	private int type;
	/**
	 * 当前作答的序号
	 */
	private Map<String, ViewHolder> currentAnswer = new HashMap<String, ViewHolder>();

	public MnksOptionAdapter(Context context, int resource, List<AnswerInfo> answerList) {
		this.mContext = context;
		this.mResource = resource;
		this.answerList = answerList;
	}

	@Override
	public int getCount() {
		// A null or empty option list yields zero rows.
		return (null == answerList || answerList.size()==0) ? 0 : answerList.size();
	}

	@Override
	public Object getItem(int position) {
		return answerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Views are looked up once per inflated row and cached in the tag. Recycled rows reuse the
		// holder, so every bind below must set all the state it relies on.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(mResource, parent,false);
			
			holder = new ViewHolder();
			holder.seqView = (TextView) convertView.findViewById(R.id.answer_item);
			holder.optionLayout = (RelativeLayout) convertView.findViewById(R.id.option_normal);
			holder.rightView = (RelativeLayout) convertView.findViewById(R.id.right_answer);
			holder.errorView = (RelativeLayout) convertView.findViewById(R.id.error_answer);
			holder.contentView = (TextView) convertView.findViewById(R.id.anwser_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//item选项
		AnswerInfo answerInfo = answerList.get(position);
		String seq = arraySeq[position];
		//我的作答
		String myAnswer = subject.getMyAnswer();
		//标准的答案
		String rightAnswer = subject.getAnswer();
		
		// The row's letter is also what the click listener reads back from seqView to know which
		// option was tapped.
		holder.seqView.setText(seq);
		
		if(isOpen){
			//查看答案
			mnksLookAnswer(holder, seq, myAnswer, rightAnswer);
		}else{
			//模拟作答
			mnksWriteAnswer(myAnswer, seq, holder);
			
			//注册item中的子View的点击事件
			holder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(holder));
		}
		
		//选项内容
		holder.contentView.setText(answerInfo.getContent());
		
		return convertView;
	}
	
	/**
	 * 查看答案时布局
	 * @param holder
	 * @param seq 选项字母编号
	 * @param myAnswer 我的作答
	 * @param rightAnswer 标准答案
	 */
	private void mnksLookAnswer(ViewHolder holder, String seq, String myAnswer, String rightAnswer){
		// A recycled row may still carry the listener set in answering mode, so taps are turned
		// off here.
		holder.optionLayout.setClickable(false);
		
		if(subject.getType()==2){
			//多选题
			
			if(!StringUtils.isEmpty(myAnswer)){
				/**
				 * 多选题只判断此选项是否属于我的作答
				 */
				int correctIndex = myAnswer.indexOf(seq);
				// For multiple choice only the selection is shown: with myAnswer "AC", rows A and
				// C turn green and the others gray.
				if(correctIndex >= 0) {
					//选择
					selectStyle(holder.seqView);
				}else{
					//未选择
					notSelectStyle(holder.seqView);
				}
			}
			
		}else{
			//单选或者判断题
			if(errorSeq==null){
				// The wrong-choice set is filled once and reused for later rows. Each
				// ';'-separated part of myAnswer not found in rightAnswer counts as wrong, so
				// rightAnswer "B" with myAnswer "C" gives {C}.
				errorSeq = new HashSet<String>();
				//将错误答案装入集合
				if(!StringUtils.isEmpty(myAnswer)){
					String[] array = myAnswer.split(";");
					for(int i=0;i<array.length;i++){
						String seqTmp = array[i];
						int correctIndex = rightAnswer.indexOf(seqTmp);
						if(correctIndex < 0) {
							errorSeq.add(seqTmp);
						}
					}
				}
			}
			
			// Reset to the plain letter first, since a recycled row may still show a tick or cross
			// from another option.
			holder.seqView.setVisibility(View.VISIBLE);
			holder.rightView.setVisibility(View.GONE);
			holder.errorView.setVisibility(View.GONE);
			
			//属于标准答案的选项标记为正确
			if(rightAnswer.indexOf(seq) >= 0){
				// With the example above, row B gets the correct mark, row C the error mark, and
				// the other rows keep their letter.
				holder.seqView.setVisibility(View.GONE);
				holder.rightView.setVisibility(View.VISIBLE);
			}
			
			//属于错误答案的选项标记为错误
			if(errorSeq.contains(seq)){
				holder.seqView.setVisibility(View.GONE);
				holder.errorView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 模拟作答时布局
	 * @param myAnswer
	 * @param seq
	 * @param holder
	 */
	private void mnksWriteAnswer(String myAnswer, String seq, ViewHolder holder){
		// Rows whose letter appears in the stored answer go into currentAnswer, so a later tap can
		// find them and unstyle them.
		if(!StringUtils.isEmpty(myAnswer)){
			if(myAnswer.contains(seq)){
				//已作答的选项记入当前作答
				this.currentAnswer.put(seq, holder);
				selectStyle(holder.seqView);
			}else{
				notSelectStyle(holder.seqView);
			}
		}else{
			notSelectStyle(holder.seqView);
		}
	}
	
	/**
	 * Public with getters, so code holding the values from getCurrentAnswer() can reach a selected
	 * row's views.
	 */
	public static class ViewHolder{
		TextView seqView;
		RelativeLayout optionLayout;
		RelativeLayout rightView;
		RelativeLayout errorView;
		TextView contentView;
		
		public TextView getContentView() {
			return contentView;
		}
		public TextView getSeqView() {
			return seqView;
		}
		public RelativeLayout getErrorView() {
			return errorView;
		}
		public RelativeLayout getRightView() {
			return rightView;
		}
	}
	
	/**
	 * 选中样式
	 * @param seqView
	 */
	private void selectStyle(TextView seqView){
		// A green circle with a white letter marks a chosen option; notSelectStyle restores gray
		// with black.
		seqView.setTextColor(mContext.getResources().getColor(R.color.white));
		seqView.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_green));
	}
	
	/**
	 * 未选中样式
	 * @param seqView
	 */
	private void notSelectStyle(TextView seqView){
		seqView.setTextColor(mContext.getResources().getColor(R.color.black));
		seqView.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_gray));
	}
	
	private class MyAnswerOnclickListener implements View.OnClickListener{
		
		/**
		 * The row this listener was created for; its letter identifies the option.
		 */
		private ViewHolder mViewHolder;
		
		public MyAnswerOnclickListener(ViewHolder viewHolder){
			this.mViewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			String seq = mViewHolder.seqView.getText().toString();
			//当前题目类型
			int type = MnksOptionAdapter.this.type;
			
			// Single choice: tapping the current answer does nothing. Otherwise the previous
			// answer's row is found by using subject.getMyAnswer() as the key that mnksWriteAnswer
			// stored. That row turns gray and leaves the map, and the new row is selected. The new
			// letter is then saved through the listener with null as the wrong-answer value, and
			// the view moves to the next question.
			if(type!=2){
				//不是多选
				if(currentAnswer.get(seq)==null){
					//取消之前的作答，再记录新的作答
					if(!StringUtils.isEmpty(subject.getMyAnswer())){
						notSelectStyle(currentAnswer.get(subject.getMyAnswer()).seqView);
						currentAnswer.remove(subject.getMyAnswer());
					}

					currentAnswer.put(seq, mViewHolder);
					selectStyle(mViewHolder.seqView);
					subjectViewListener.saveMyAnswer(seq, null);
					subjectViewListener.toNextSubject();
				}
			}else{
				//多选
				if(currentAnswer.get(seq)!=null){
					//再次点击已选中的选项则取消选择
					notSelectStyle(mViewHolder.seqView);
					mViewHolder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
					// Multiple choice only toggles membership in currentAnswer: a first tap on B
					// adds it and a second removes it. Nothing is saved here; the caller reads the
					// map through getCurrentAnswer.
					currentAnswer.remove(seq);
				}else{
					selectStyle(mViewHolder.seqView);
					mViewHolder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
					currentAnswer.put(seq, mViewHolder);
				}
			}
		}
		
	}
	
	public void setSubject(QuestionSubject subject) {
		this.subject = subject;
		// Caching the type here lets the click listener branch on it without rereading the
		// subject.
		type = subject.getType();
	}
	
	/**
	 * Returns the live map, so selections made by taps are visible to the caller.
	 */
	public Map<String, ViewHolder> getCurrentAnswer() {
		return currentAnswer;
	}

	public void setSubjectViewListener(SubjectViewListener subjectViewListener) {
		this.subjectViewListener = subjectViewListener;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public interface SubjectViewListener{
		/**
		 * Called here only for single-choice taps, with the tapped letter and null as the second
		 * value.
		 */
		void saveMyAnswer(String myAnswer, String myErrorAnswer);
		void toNextSubject();
	}
	
}
