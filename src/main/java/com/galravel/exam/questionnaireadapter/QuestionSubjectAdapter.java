/*
 * Renders the options of one questionnaire subject and stores the user's choice on the QueSubject
 * given to setQuestion, as a comma-separated string of item ids. When the type parses to 3, it
 * shows one text box whose text becomes the answer. Otherwise each item is a row lettered A, B, C
 * and so on, painted green if its id is in the answer and gray if not. Taps go through
 * OptionOnclickListener: types 1, 4 and 5 keep a single choice and replace the answer, while other
 * types toggle options and add or remove ids. The set and list fields remember which row holders
 * are marked, so a tap can repaint the earlier choice. setQuestion and setQueType must be called
 * before the list draws.
 */
package com.galravel.exam.questionnaireadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.exam.questionnairebean.QueItem;
import com.galravel.exam.questionnairebean.QueSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionSubjectAdapter extends ArrayAdapter<QueItem>{
	
	private int resourceId;
	private List<QueItem> subjectList;
	private int[] viewIds;
	private String myAnswer;
	
	private String queType;
	
	/**
	 * Holds the marked options for single-choice types. onClick takes the last entry it iterates,
	 * repaints that row gray and removes it before marking the tapped row.
	 */
	Set<SaveOption> set = new HashSet<SaveOption>();
	
	/**
	 * Letter labels indexed by position. Rows from the 27th onward get an empty label.
	 */
	private static String[] arraySeq = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	/**
	 * Shared record used by IsSelectView and the listeners. onClick reassigns it to whichever
	 * entry it last looked at, so its value depends on the order of earlier taps.
	 */
	private SaveOption saveOption = new SaveOption();
	
	private QueSubject question;
	
	/**
	 * Holds the marked options for multi-choice types. IsSelectView reuses an entry with the same
	 * position instead of adding a second one.
	 */
	private List<SaveOption> list = new ArrayList<SaveOption>();

	public QuestionSubjectAdapter(Context context, int resource, int[] viewIds,
			List<QueItem> objects) {
		super(context, resource, objects);
		this.viewIds = viewIds;
		this.resourceId = resource;
		this.subjectList = objects;
	}

	@Override
	public int getCount() {
		
		// Type 3 shows one input row, however many items the subject has.
		if(NumberHelper.stringToInt(queType) == 3){
			return 1;
		}else{
			if(subjectList != null){
				return subjectList.size();
			}else{
				return super.getCount();
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = new ViewHolder();
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder.imageView = (TextView) AbViewHolder.get(convertView, viewIds[0]);
			holder.content = (TextView) AbViewHolder.get(convertView, viewIds[1]);
			holder.linaerType = (LinearLayout) AbViewHolder.get(convertView, viewIds[2]);
			holder.intput = (EditText) AbViewHolder.get(convertView, viewIds[3]);
			holder.optionView = (LinearLayout) AbViewHolder.get(convertView, viewIds[4]);
			holder.intput.addTextChangedListener(new OnTextChangedLisener());
			// keep the holder so a recycled row can be reused
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reads the answer live from the subject rather than from the myAnswer field, so changes
		// made by the listeners show on the next redraw.
		String myAnswer = question.getAnswer_();
		
		int queTypeTag = NumberHelper.stringToInt(this.queType);
		
		if(queTypeTag == 3){
			
			holder.intput.setVisibility(View.VISIBLE);
			holder.intput.requestFocus();
			holder.linaerType.setVisibility(View.GONE);
			
			// Only a non-blank answer is written into the box, so a blank answer leaves whatever
			// text the box already holds.
			if(!StringHelper.toTrim(myAnswer).equals("")){
				holder.intput.setText(myAnswer);
			}
			
		}else{
		
			QueItem value = subjectList.get(position);
			
			String qAnswer = value.getId();
			
			holder.intput.setVisibility(View.GONE);
			holder.linaerType.setVisibility(View.VISIBLE);
		
			String tag = "";
			
			// Position 0 gets "A" and position 25 gets "Z"; later positions keep the empty tag.
			if(arraySeq != null && arraySeq.length > 0){
				if(position < arraySeq.length){
					tag = arraySeq[position];
				}
			}
			
			holder.imageView.setText(tag);
			
			if(!StringUtils.isEmpty(myAnswer)){		
				
				// Matching is on whole ids after splitting on commas. With the answer "3,12", the
				// item with id "12" is marked but the item with id "1" is not.
				if(Arrays.asList(myAnswer.split(",")).contains(qAnswer)){
					IsSelectView(holder,position);
				}else{
					NotSelectView(holder,position);
				}
				
			}else{
				NotSelectView(holder,position);
			}
			
			holder.content.setText(value.getName());
		}
		
		return convertView;
	}
	
	/**
	 * Paints a row green and records it both in the single-choice set and in the multi-choice
	 * list, so a later tap can find and unmark it whatever the type.
	 */
	public void IsSelectView(final ViewHolder holder,int position){
		holder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
		holder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
		
		holder.optionView.setOnClickListener(new OptionOnclickListener(holder,position));
		this.saveOption.setOldViewHolder(holder);
		this.saveOption.setPosition(position);
		this.set.add(saveOption);
		
		SaveOption option = null;
		// Looks for an existing entry at this position, so a redraw updates that entry's holder
		// instead of adding a duplicate.
		for(SaveOption s : list){
			if(s.getPosition() == position){
				option = s;
				break;
			}
		}
		if(option == null){
			option = new SaveOption();
			list.add(option);
		}
		option.setOldViewHolder(holder);
		option.setPosition(position);
		
	}
	
	/**
	 * Paints the row gray but still attaches a click listener, so the option can be picked.
	 */
	public void NotSelectView(final ViewHolder holder,int position){
		holder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
		holder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
		holder.optionView.setOnClickListener(new OptionOnclickListener(holder,position));
	}
	
	/**
	 * 删除选中的值
	 * @param value
	 */
	private void delAnswer(String value){
		
		if(!StringHelper.toTrim(value).equals("")){		
			if(this.question != null){
				
				String myAnswer = this.question.getAnswer_();			
				String splitString = "";			
				
				if(!StringHelper.toTrim(myAnswer).equals("")){			
					
					// The kept parts are joined with commas: "a,b,c" minus "b" gives "a,c". A
					// blank value or blank answer leaves the answer unchanged.
					String[] values = myAnswer.split(",");
					
					if(values != null && values.length > 0){						
						for(String v : values){							
							// Drops every part equal to value, so repeated copies of the same id
							// are all removed.
							if(!v.equals(value)){								
								splitString += (splitString.length() > 0 ? "," : "")+v;								
							}							
						}					
						this.question.setAnswer_(splitString);					
					}				
				}			
			}		
		}	
	}
	
	/**
	 * Bound to one row holder and position, and handles a tap on that row.
	 */
	private class OptionOnclickListener implements View.OnClickListener{
		
		private ViewHolder mViewHolder;
		private int mPosition;
	
		public OptionOnclickListener(ViewHolder mViewHolder, int position) {
			super();
			this.mViewHolder = mViewHolder;
			this.mPosition = position;
		}
	
		@Override
		public void onClick(View v) {
			
			// Single-choice types unmark the previously marked option, then mark this one and make
			// its id the whole answer.
			if(NumberHelper.stringToInt(queType) ==1 || NumberHelper.stringToInt(queType)==5 || NumberHelper.stringToInt(queType)==4){//单选
				for(SaveOption s : set){		
					saveOption = s;
				}
				
				if(set.size() > 0 ){

					ViewHolder holder = saveOption.getOldViewHolder();
					int oldPosition = saveOption.getPosition();
					
					holder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
					holder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
					holder.imageView.setOnClickListener(new OptionOnclickListener(holder,oldPosition));
					
					set.remove(saveOption);
				}
				
				mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
				mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
			
				saveOption.setOldViewHolder(mViewHolder);
				saveOption.setPosition(mPosition);
				
				set.add(saveOption);
				
				// The answer becomes exactly this item's id. For example, tapping the item with id
				// "7" sets the answer to "7", whatever it held before.
				String subjectAnswer = subjectList.get(mPosition).getId();
				question.setAnswer_(subjectAnswer);
				
			}else{//多选
				
				// Multi-choice: tapping a marked position unmarks it and drops its id, and tapping
				// an unmarked position marks it and appends its id.
				if(list.size() > 0){
					
					boolean isHas = false;
					
					// Scans for an entry at this position. On a match, the loop stops with
					// saveOption pointing at that entry, which the branch below then uses.
					for(int i = 0; i < list.size(); i++){
						
						saveOption = list.get(i);
						
						if(mPosition == saveOption.getPosition()){//是之前被选中了
							isHas = true;
							break;
						}	
					}	
										
					if(isHas){
					
						ViewHolder holder = saveOption.getOldViewHolder();
						int oldPosition = saveOption.getPosition();
						
						holder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
						holder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
						holder.imageView.setOnClickListener(new OptionOnclickListener(holder,oldPosition));
						
						list.remove(saveOption);
						
						String subjectAnswer = subjectList.get(mPosition).getId();
						
						// delAnswer keeps the other ids in order, so "2,5,9" minus "5" becomes
						// "2,9".
						delAnswer(subjectAnswer);
						
					}else{//第一次选中					
						mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
						mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
						mViewHolder.imageView.setOnClickListener(new OptionOnclickListener(mViewHolder,mPosition));
						saveOption = new SaveOption();
						saveOption.setOldViewHolder(mViewHolder);
						saveOption.setPosition(mPosition);
						
						list.add(saveOption);
						
						String myAnswer = question.getAnswer_();
						
						String subjectAnswer = subjectList.get(mPosition).getId();
						
						// Appends with a leading comma, so answer "2" plus item "5" gives "2,5".
						myAnswer += ","+subjectAnswer;
						question.setAnswer_(myAnswer);
						
					}
					
				}else{//第一次选中
					
					// With no marked options in the list, the answer is reset to just this item's
					// id.
					mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
					mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
					mViewHolder.imageView.setOnClickListener(new OptionOnclickListener(mViewHolder,mPosition));
					
					saveOption = new SaveOption();
					saveOption.setOldViewHolder(mViewHolder);
					saveOption.setPosition(mPosition);
					
					list.add(saveOption);
						
					String subjectAnswer = subjectList.get(mPosition).getId();
					
					question.setAnswer_(subjectAnswer);
				}
			}
			
		}
		
	}
	
	/**
	 * Copies the input box's text into the subject's answer after every edit. Text that is all
	 * blanks is stored as an empty string.
	 */
	private class OnTextChangedLisener implements TextWatcher{

		@Override
		public void afterTextChanged(Editable arg0) {
			String temp = arg0.toString();
			
			if(!StringHelper.toTrim(temp).equals("")){
				question.setAnswer_(temp);
			}else{
				question.setAnswer_("");
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public List<QueItem> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<QueItem> subjectList) {
		this.subjectList = subjectList;
	}

	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public String getQueType() {
		return queType;
	}

	public void setQueType(String queType) {
		this.queType = queType;
	}
	
	public void setQuestion(QueSubject question) {
		this.question = question;
	}

	/**
	 * Views of one option row, filled from the constructor's viewIds in index order 0 to 4.
	 */
	public static class ViewHolder {
		
		TextView imageView;
		TextView content;
		EditText intput;
		LinearLayout linaerType;
		LinearLayout optionView;
		ListViewForScrollView forScrollView;

		public TextView getImageView() {
			return imageView;
		}

		public void setImageView(TextView imageView) {
			this.imageView = imageView;
		}

		public TextView getContent() {
			return content;
		}

		public void setContent(TextView content) {
			this.content = content;
		}

		public EditText getIntput() {
			return intput;
		}

		public void setIntput(EditText intput) {
			this.intput = intput;
		}

	}
	
	/**
	 * Pairs a marked row's holder with its position, so a later tap can repaint that exact row.
	 */
	public static class SaveOption{
		
		ViewHolder oldViewHolder;
		
		int position;

		public ViewHolder getOldViewHolder() {
			return oldViewHolder;
		}

		public void setOldViewHolder(ViewHolder oldViewHolder) {
			this.oldViewHolder = oldViewHolder;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

	}

}
