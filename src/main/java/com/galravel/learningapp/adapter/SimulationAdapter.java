/*
 * Binds simulated-exam records and manages a multi-select delete mode. The checkbox state of each
 * record is kept in isCheckMap keyed by record id, and getView restores it on bind. A running
 * checkCount drives the text of an external delete TextView. setBoolean shows or hides the
 * checkboxes, setCheck selects or clears all, and the caller refreshes the list after changing
 * either.
 */
package com.galravel.learningapp.adapter;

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

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Simulation;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试成绩适配器
 */
public class SimulationAdapter  extends ArrayAdapter<Simulation> {
	// 选中的数量
	private int checkCount = 0;
	private boolean check;  //选择框的状态
	/**
	 * Keyed by Simulation id, not row position, so a record keeps its state when rows are recycled
	 * or reordered.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	private int resourceId;
	private boolean isCheck;
	private TextView delTextView;
	private List<Simulation> mList;
	/**
	 * Refreshed on every getCount call and used as the upper bound for checkCount.
	 */
	private int allCount;	//总个数
	class ViewHolder{
		TextView sim_grade;
		TextView sim_date;
		ImageView sim_rank;
		CheckBox recordCB;
		LinearLayout record_item_layout;
	}
	
	public SimulationAdapter(Context context,int textViewResourceId, List<Simulation> objects,TextView tv) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		allCount=0;
		delTextView=tv;
		mList=objects;
		// Every record starts unchecked.
		configCheckMap(false);
	}
	
	/**
	 * isCheck is the edit mode that shows the checkboxes. check is the state setCheck applies to
	 * every box.
	 */
	public void setBoolean(boolean isCheck){
		this.isCheck=isCheck;
	}
	
	public boolean getCheck(){
		return check;
	}
	public void setCheck(boolean ischeck){
		this.check = ischeck;
		// The boxes are restored from isCheckMap on bind, so the map and the count follow the
		// state applied to every box.
		configCheckMap(ischeck);
		// Selecting all sets the count to the list size; for example, 7 records give a label
		// showing 7.
		checkCount = ischeck ? mList.size() : 0;
		delTextView.setText(checkCount > 0 ? "删除("+checkCount+")" : "删除");
	}
	
	/* 根据数据源为CheckBox的hashMap集合设置统一的选中状态 */
	public void configCheckMap(boolean bln) {
		isCheckMap.clear();
		// Records sharing an id share one entry, so the map may hold fewer entries than the list.
		for(int i=0;i<mList.size();i++) {// 遍历，按id设置选中状态
			isCheckMap.put(mList.get(i).getId(), bln);
		}
	}
	
	/* 获得checkbox的状态 */
	public Map<Integer, Boolean> getCheckMap() {
		return isCheckMap;
	}
	

	@Override
	public int getCount() {
		// The list view calls getCount before binding rows, which keeps allCount current when the
		// list changes size.
		allCount = super.getCount();
		return super.getCount();
	}


	public void remove(int position) {
		// mList is the same list passed to the superclass, so this removes the row from the
		// adapter's data. isCheckMap and checkCount are left as they are.
		mList.remove(position);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder = new ViewHolder();
			holder.sim_grade = (TextView) convertView.findViewById(R.id.simulation_grade);
			holder.sim_date = (TextView) convertView.findViewById(R.id.simulation_date);
			holder.sim_rank = (ImageView) convertView.findViewById(R.id.simulation_rank);
			holder.recordCB=(CheckBox) convertView.findViewById(R.id.record_check);
			holder.record_item_layout=(LinearLayout) convertView.findViewById(R.id.record_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Simulation record = getItem(position);
		holder.sim_grade.setText(record.getSim_grade());
		holder.sim_date.setText(record.getSim_date());
		holder.sim_rank.setImageResource(record.getSim_rank());
		// The old listener is cleared before the box is restored from isCheckMap, so binding a
		// recycled view does not change checkCount or the delete label.
		Boolean state = isCheckMap.get(record.getId());
		holder.recordCB.setOnCheckedChangeListener(null);
		holder.recordCB.setChecked(state != null ? state : check); //初始化显示是否选中
		
		/**checkbox的监听事件*/
		holder.recordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// The record is looked up again at click time by the position captured at bind.
				isCheckMap.put(getItem(position).getId(), isChecked);
				if(isChecked){
					// The count is clamped to 0..allCount; with allCount 3 and checkCount 3, a
					// further check event leaves it at 3.
					if(checkCount<allCount){
						checkCount = checkCount + 1;
					}
				}else{
					if(checkCount>0){
						checkCount = checkCount - 1;
					}
				}
				if(checkCount>0){	//刷新删除按钮
					delTextView.setText("删除("+checkCount+")");
				}else{
					//没有选中项时不显示数量
					delTextView.setText("删除");
				}
			}
		});
		//根据状态进行动态设计layout布局
		if(isCheck){
			// In edit mode the checkbox takes the left space, so the 20dp indent is removed; out
			// of edit mode the box is hidden and the indent keeps the text aligned.
			holder.recordCB.setVisibility(View.VISIBLE);
			holder.record_item_layout.setPadding(0, 0, 0, 0);
		}else{
			holder.recordCB.setVisibility(View.GONE);
			holder.record_item_layout.setPadding(GlobalUtils.dipToPixel(getContext(), 20), 0, 0, 0);
		}
		return convertView;
	}
}
