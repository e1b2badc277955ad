/*
 * Lists exam score records, each showing its score, submit time, a grade badge and a checkbox used
 * for batch deletion. Check states are kept in isCheckMap by position and in a running checkCount.
 * Select-all (setCheck) and single checkbox taps both keep these in step, and both drive the
 * delete button's label. setBoolean decides whether checkboxes appear when rows are next bound,
 * and getCheckMap lets the owning screen read which positions are checked.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.exam.bean.MnksRecord;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试 - 成绩列表的listView适配器
 */
public class MnksRecordAdapter extends ArrayAdapter<MnksRecord>{
	
	private int resourceId;
	/**
	 * Holds the check state per record, keyed by row position, as MnksRecordActivity reads it.
	 */
	private Map<Integer,Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	/**
	 * isCheck controls whether checkboxes are shown; check is the state that select-all last applied
	 * to every row.
	 */
	private boolean isCheck;
	private boolean check;
	/**
	 * Number of checked rows, kept between 0 and allCount and shown in the delete label.
	 */
	private int checkCount = 0 ;
	/**
	 * Delete button whose text shows the checked count.
	 */
	private TextView delTextView;
	/**
	 * 记录条目个数
	 */
	private int allCount;
	private List<MnksRecord> mList;

	
	public MnksRecordAdapter(Context context, int resource, List<MnksRecord> objects,TextView textView) {
		super(context, resource, objects);
		this.resourceId = resource;
		this.allCount = 0;
		this.delTextView = textView;
		this.mList = objects;
		// Starts with every record unchecked and checkCount at 0.
		configCheckMap(false);
		
	}
	
	public void setBoolean(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	public boolean getCheck() {
		return check;
	}
	
	public void setCheck(boolean check) {
		this.check = check;
		configCheckMap(check);
		// With 5 records, select-all sets the label to 删除(5), and clearing sets it to 删除.
		if(checkCount>0) {
			delTextView.setText("删除"+"("+checkCount+")");
		}
		else {
			delTextView.setText("删除");
		}
	}
	
	public Map<Integer,Boolean> getCheckMap() {
		return isCheckMap;
	}

	

	/**
	 * Resets every record, keyed by its position, to the given state.
	 */
	public void configCheckMap(boolean be){
		isCheckMap.clear();
		for (int i = 0; i < mList.size(); i++) {
			isCheckMap.put(i, be);
		}
		// Select-all sets the count to the list size, and clearing sets it to zero.
		checkCount = be ? mList.size() : 0;
	}

	
	@Override
	public int getCount() {
		allCount =super.getCount();

		return super.getCount();
	}
	
	public void remove(int position){
		// Removes from the backing list only; isCheckMap keeps its position keys until
		// configCheckMap runs again.
		mList.remove(position);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder = new ViewHolder();
			holder.sim_grade = (TextView) convertView.findViewById(R.id.simulation_grade);
			holder.sim_date = (TextView) convertView.findViewById(R.id.simulation_date);
			holder.sim_rank = (ImageView) convertView.findViewById(R.id.simulation_rank);
			holder.recordCB = (CheckBox) convertView.findViewById(R.id.record_check);
			holder.record_item_layout=(LinearLayout) convertView.findViewById(R.id.record_item_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		MnksRecord item = getItem(position);
		
		holder.sim_grade.setText(item.getScore()+"");
		holder.sim_date.setText(item.getSubmit_time());
		
		// A score of 45 gives level 1 (failure badge), 75 gives 2 (pass) and 95 gives 3
		// (excellent).
		int rankLv = getScoreLevel(item.getScore());
		
		switch(rankLv){
		case 1:
			holder.sim_rank.setImageResource(R.drawable.failure);
			break;
		case 2:
			holder.sim_rank.setImageResource(R.drawable.pass);
			break;
		case 3:
			holder.sim_rank.setImageResource(R.drawable.excellent);
			break;
		}
		

		
		// The old listener is detached before setChecked, so binding a recycled row fires no
		// listener. The new one counts this row when the user changes its state.
		holder.recordCB.setOnCheckedChangeListener(null);
		Boolean checked = isCheckMap.get(position);
		holder.recordCB.setChecked(checked != null && checked);
		holder.recordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// position is captured as final, so each listener updates the entry for its own
				// row.
				isCheckMap.put(position, isChecked);
				if(isChecked) {
					// The count never exceeds allCount or drops below zero: with 3 rows all
					// checked, another check leaves it at 3.
					if(checkCount<allCount) {
						checkCount++;
					}
				}
				else if(checkCount>0) {
					checkCount--;
				}
				
				if(checkCount>0) {
					delTextView.setText("删除"+"("+checkCount+")");
				}
				else {
					delTextView.setText("删除");
				}
				
			}	
		});
		
		
		//是否显示复选框
		if(isCheck){
			holder.recordCB.setVisibility(View.VISIBLE);
			holder.record_item_layout.setPadding(0,0,0,0);
		}else{
			holder.recordCB.setVisibility(View.GONE);
			// Without the checkbox the row gets 20dp of left padding, converted to pixels.
			holder.record_item_layout.setPadding(GlobalUtils.dipToPixel(getContext(), 20),0,0,0);
		}
		
		return convertView;
	}



	/**
	 * 得到分数级别，返回级别对应的数字，具体为：
	 * 成绩级别：<60:1，60-89:2，90-100:3
	 */
	private int getScoreLevel(int score){
		int level = 1;
		// Scores from 0 to 59 skip this block and stay at level 1. So do negative scores and
		// scores above 100, which match neither range.
		if(score<0||score>59){
			if(60<=score && score<=89){
				level = 2;
			}else if(90<=score && score<=100){
				level = 3;
			}
		}
		
		return level;
	}
	
	class ViewHolder{
		CheckBox recordCB;
		TextView sim_grade;
		TextView sim_date;
		ImageView sim_rank;
		LinearLayout record_item_layout;
		
	}
}
