/*
 * Shows the answer options of one assessment question as list rows and writes the learner's choice
 * back into the question's answer string. queType picks the mode. Type 3 shows a single text field
 * whose watcher copies the input into the answer. Types 1, 4 and 5 let a click replace the answer
 * with one item id. Other types toggle ids in a comma-separated answer. getView marks rows from
 * the stored answer and records them in set and list, which the click listener reads to reset the
 * previously marked row; setQuestion must be called before any row is drawn.
 */
package com.galravel.learningapp.adapter.assess;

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
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.assess.AssessItem;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssessSubjectAdapter extends ArrayAdapter<AssessItem> {
	/**
	 * Row labels by position; a row at position 26 or beyond gets an empty label.
	 */
	private static String[] arraySeq = new String[] { "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * 资源id
	 */
	private int resourceId;

	/**
	 * The same list handed to the superclass; getCount and the click listener read ids from it by
	 * position.
	 */
	private List<AssessItem> subjectList;
	private String myAnswer;
	private String queType;
	/**
	 * Five view ids in fixed order: the option label, the option text, the option-row container,
	 * the text input, and the clickable option container.
	 */
	private int[] viewIds;
	private AssessSubject question;

	public AssessSubjectAdapter(Context context, int textViewResourceId,
			int[] viewIds, List<AssessItem> objects) {
		super(context, textViewResourceId, objects);
		this.viewIds = viewIds;
		this.resourceId = textViewResourceId;
		this.subjectList = objects;
	}
	

	/**
	 * A type 3 question always has exactly one row, the text field, whatever the item list holds.
	 * Otherwise the row count is the list size, falling back to the superclass when the list is
	 * null.
	 */
	@Override
	public int getCount() {
		int type = NumberHelper.stringToInt(queType);
		if (type == 3) {
			return 1;
		} else {
			if (subjectList != null) {
				return subjectList.size();
			}
		}
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { // 获取封装好的view，并返回

		// The fresh holder is only kept when a new view is inflated; recycled views bring their
		// own holder from the tag.
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					resourceId, null);
			viewHolder.imageView = AbViewHolder.get(convertView, viewIds[0]);
			viewHolder.content = AbViewHolder.get(convertView, viewIds[1]);
			viewHolder.linaerType = AbViewHolder.get(convertView, viewIds[2]);
			viewHolder.intput = AbViewHolder.get(convertView, viewIds[3]);
			viewHolder.optionView = AbViewHolder.get(convertView, viewIds[4]);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The stored answer, either free text (type 3) or comma-separated item ids.
		String s = question.getAnswer_();
		int type = NumberHelper.stringToInt(queType);
		if (type == 3) {
			viewHolder.intput.setVisibility(View.VISIBLE);
			// Removing before adding keeps a recycled input from collecting the same shared
			// watcher twice.
			viewHolder.intput.removeTextChangedListener(textWatcher);
			viewHolder.intput
					.addTextChangedListener(textWatcher);
			viewHolder.intput.requestFocus();
			viewHolder.linaerType.setVisibility(View.GONE);
			// Setting the text fires the watcher, which writes the same value back into the
			// question.
			if (!StringHelper.toTrim(s).equals("")) {
				viewHolder.intput.setText(s);
			}

		} else {
			AssessItem tempQuestion = subjectList.get(position);
			String answer = tempQuestion.getId();
			viewHolder.intput.setVisibility(View.GONE);
			viewHolder.linaerType.setVisibility(View.VISIBLE);
			String ranked = "";
			if (arraySeq != null && arraySeq.length > 0
					&& position < arraySeq.length) {
				ranked = arraySeq[position];
			}

			viewHolder.imageView.setText(ranked);
			// For a stored answer "12,15", a row whose item id is "15" is marked and a row with id
			// "1" is not, because ids are matched whole after splitting.
			if (!StringUtils.isEmpty(s)) {
				// A row is shown as selected when the stored answer string lists its id.
				if (Arrays.asList(s.split(",")).contains(answer)) {
					IsSelectView(viewHolder, position);
				} else {
					NotSelectView(viewHolder, position);
				}
			} else {
				NotSelectView(viewHolder, position);
			}

			viewHolder.content.setText(tempQuestion.getName());
			
			

		}
		return convertView;
	}

	/**
	 * Marks a row green and records it twice: in the shared saveOption, added to set for
	 * single-choice clicks, and as a fresh record in list for multi-choice clicks.
	 */
	public void IsSelectView(ViewHolder itemViewHolder, int position) {
		itemViewHolder.imageView
				.setBackgroundResource(R.drawable.exam_circle_green);
		itemViewHolder.imageView.setTextColor(getContext().getResources()
				.getColor(R.color.white));
		itemViewHolder.optionView.setOnClickListener(new OptionOnclickListener(
				itemViewHolder, position));

		saveOption.setOldViewHolder(itemViewHolder);
		saveOption.setPosition(position);
		set.add(saveOption);
		// Walks backwards so removals don't shift entries not yet checked; this leaves list with
		// one record per position after the add below.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getPosition() == position) {
				list.remove(i);
			}
		}

		SaveOption tempSaveOption = new SaveOption();
		tempSaveOption.setOldViewHolder(itemViewHolder);
		tempSaveOption.setPosition(position);
		list.add(tempSaveOption);
	}

	/**
	 * Resets a row to the unselected gray look and attaches the click listener for its position.
	 */
	public void NotSelectView(final ViewHolder itemViewHolder,
			int position) {
		itemViewHolder.imageView
				.setBackgroundResource(R.drawable.exam_circle_gray);
		itemViewHolder.imageView.setTextColor(getContext().getResources()
				.getColor(R.color.black));
		itemViewHolder.optionView.setOnClickListener(new OptionOnclickListener(
				itemViewHolder, position));

	}

	private void delAnswer(String s) {
		if (StringHelper.toTrim(s).equals("")) {
			return;
		}
		if (question == null) {
			return;
		}
		String answer_ = question.getAnswer_();
		if (StringHelper.toTrim(answer_).equals("")) {
			return;
		}
		// Rebuilds the answer without the id s, joining the kept parts with commas: "a,b,c"
		// minus "b" gives "a,c". The answer is left untouched when s, the question or the stored
		// answer is blank.
		String[] split = answer_.split(",");
		String newStr = "";
		if (split != null && split.length > 0) {
			for (String string : split) {
				if (string.equals(s)) {
					continue;
				}
				newStr = newStr + (newStr.length() > 0 ? "," : "") + string;
			}
			question.setAnswer_(newStr);
		}

	}

	/**
	 * 文本输入lisener
	 */
	private class OnTextChangedLisener implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * Non-blank input is stored as typed, untrimmed; whitespace-only input is stored as an
		 * empty answer.
		 */
		@Override
		public void afterTextChanged(Editable s) {

			// Blank input clears the stored answer.
			if (!StringHelper.toTrim(s.toString()).equals("")) {

				question.setAnswer_(s.toString());
			} else {
				question.setAnswer_("");
			}
		}

	}

	/**
	 * 点击选择后的lisener
	 */
	private class OptionOnclickListener implements View.OnClickListener {

		private ViewHolder mViewHolder;
		private int mPosition;
		

		public OptionOnclickListener(ViewHolder viewHolder, int position) {
			this.mViewHolder = viewHolder;
			this.mPosition = position;
		}

		/**
		 * Types 1, 4 and 5 act as single choice; every other type toggles the clicked option.
		 */
		@Override
		public void onClick(View v) {

			if (NumberHelper.stringToInt(queType) == 1
					|| NumberHelper.stringToInt(queType) == 5
					|| NumberHelper.stringToInt(queType) == 4) {

				// Leaves saveOption pointing at the last record the set yields; with one record,
				// that is the previous selection.
				for (SaveOption option : set) {
					saveOption = option;
				}
				// Grays out the previously selected row and drops its record before the new one is
				// marked.
				if (set.size() > 0) {
					ViewHolder oldViewHolder = saveOption.getOldViewHolder();
					int lastPosition = saveOption.getPosition();
					oldViewHolder.imageView
							.setBackgroundResource(R.drawable.exam_circle_gray);
					oldViewHolder.imageView.setTextColor(getContext()
							.getResources().getColor(R.color.black));
					oldViewHolder.imageView
							.setOnClickListener(new OptionOnclickListener(
									oldViewHolder, lastPosition));

					set.remove(saveOption);
				}

				mViewHolder.imageView
						.setBackgroundResource(R.drawable.exam_circle_green);
				mViewHolder.imageView.setTextColor(getContext().getResources()
						.getColor(R.color.white));
				// The same saveOption object is reused for the new row and put back into the set.
				saveOption.setOldViewHolder(mViewHolder);
				saveOption.setPosition(mPosition);
				set.add(saveOption);

				// Single choice: the answer becomes just this item's id.
				String answer =subjectList.get(mPosition).getId();
				question.setAnswer_(answer);

			} else {
				if (list.size() > 0) {
					int p;
					boolean flag = false;
					// Looks for a record at the clicked position; on a match, saveOption is left
					// pointing at it.
					for (p = 0; p < list.size(); p++) {
						saveOption = list.get(p);
						int pos = saveOption.getPosition();
						if (mPosition == pos) {
							flag = true;
							break;
						}
					}
					// Clicking a marked option unmarks it, forgets its record and removes its id
					// from the answer.
					if (flag) {
						ViewHolder oldViewHolder = saveOption.getOldViewHolder();
						int lastPosition = saveOption.getPosition();
						oldViewHolder.imageView
								.setBackgroundResource(R.drawable.exam_circle_gray);
						oldViewHolder.imageView.setTextColor(getContext()
								.getResources().getColor(R.color.black));
						oldViewHolder.imageView
								.setOnClickListener(new OptionOnclickListener(
										oldViewHolder, lastPosition));

						list.remove(saveOption);
						
						delAnswer(subjectList.get(mPosition).getId());
					} else {
						// Clicking an unmarked option marks it and appends its id to the answer
						// after a comma.
						mViewHolder.imageView
								.setBackgroundResource(R.drawable.exam_circle_green);
						mViewHolder.imageView
								.setTextColor(getContext().getResources()
										.getColor(R.color.white));
						mViewHolder.imageView
								.setOnClickListener(new OptionOnclickListener(
										mViewHolder, mPosition));
						saveOption = new SaveOption();
						saveOption.setOldViewHolder(mViewHolder);
						saveOption.setPosition(mPosition);
						list.add(saveOption);
						
						// For a stored answer "12" and a clicked item id "15", the answer becomes
						// "12,15".
						String newStr = question.getAnswer_() + ","+ subjectList.get(mPosition).getId() ;
						question.setAnswer_(newStr);

					}
				} else {
					// With no recorded selections, the answer becomes this item's id alone.
					mViewHolder.imageView
							.setBackgroundResource(R.drawable.exam_circle_green);
					mViewHolder.imageView
							.setTextColor(getContext().getResources().getColor(
									R.color.white));
					mViewHolder.imageView
							.setOnClickListener(new OptionOnclickListener(
									mViewHolder, mPosition));
					saveOption = new SaveOption();
					saveOption.setOldViewHolder(mViewHolder);
					saveOption.setPosition(mPosition);
					list.add(saveOption);
					String answer =subjectList.get(mPosition).getId();
					question.setAnswer_(answer);
				}

			}

		}

	}

	/**
	 * Records the single-choice selection; filled by IsSelectView and emptied by a single-choice
	 * click.
	 */
	Set<SaveOption> set = new HashSet<SaveOption>();
	/**
	 * Scratch record shared by getView and every click listener; single-choice clicks read it as
	 * the current selection.
	 */
	private SaveOption saveOption = new SaveOption();
	private final OnTextChangedLisener textWatcher = new OnTextChangedLisener();
	/**
	 * One record per marked position, used by the toggle mode to find and unmark a row.
	 */
	private List<SaveOption> list = new ArrayList<SaveOption>();

	/**
	 * Pairs a row's holder with its position so that row can be reset when another option is
	 * clicked.
	 */
	public static class SaveOption {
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

	public static class ViewHolder {

		LinearLayout linaerType;
		TextView imageView;

		LinearLayout optionView;
		TextView content;

		EditText intput;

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

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public List<AssessItem> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<AssessItem> subjectList) {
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

	/**
	 * The type is parsed on each row count, each draw and each click.
	 */
	public void setQueType(String queType) {
		this.queType = queType;
	}

	/**
	 * The object whose answer every watcher and click listener writes into.
	 */
	public void setQuestion(AssessSubject question) {
		this.question = question;
	}

}
