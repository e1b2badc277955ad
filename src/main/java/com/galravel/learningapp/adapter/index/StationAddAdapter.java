/*
 * Renders StationBean items as checkboxes in which the item whose id equals the station id given
 * at construction is shown locked, with salmon text, a lock drawable and no clicks, while the
 * others can be ticked. Ticking a box writes the choice into the bean's flag in mData, so the
 * caller reads the selection back from the beans through getmData. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.galravel.learningapp.adapter.index;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.station.StationBean;

import java.util.List;

public class StationAddAdapter extends ArrayAdapter<StationBean> {

	private int resourceId;
	
	private String stationid;
	
	private List<StationBean> mData;
	
	public StationAddAdapter(Context context, int textViewResourceId , List<StationBean> objects, String stationid) {
		super(context, textViewResourceId, objects);
		this.resourceId = textViewResourceId;
		this.mData = objects;
		this.stationid = stationid;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StationBean station = getItem(position); // 获取当前项的StationBean实例
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.station_name = (CheckBox) view.findViewById(R.id.station_cb_item);
			// The colours are captured right after inflation, before any salmon colour is applied,
			// so the unlocked branch can restore them on a recycled row that was locked before.
			viewHolder.defaultColors = viewHolder.station_name.getTextColors();
			// 将ViewHolder存储在View中（即将控件的实例存储在其中）
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// 重新获取ViewHolder
			viewHolder = (ViewHolder) view.getTag();
		}
		if (null != station) {
			
			//判断是否为当前节点
			if(station.getId().equals(this.stationid)){
				// The current station's flag is forced to true each time it is drawn, so it always
				// counts as selected in mData, even though its box is shown unchecked below.
				station.setFlag(true);
				viewHolder.station_name.setTextColor(getContext().getResources().getColor(R.color.salmon));
				viewHolder.station_name.setClickable(false);
				viewHolder.station_name.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.drawable.circle_lock),null);
			}else{
				// The row may have been the locked one before recycling, so colour, clickability
				// and drawable must all be reset here.
				viewHolder.station_name.setTextColor(viewHolder.defaultColors);
				viewHolder.station_name.setClickable(true);
				viewHolder.station_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			}
			viewHolder.station_name.setText(station.getName());
			// The old listener is removed before setChecked so that restoring a recycled row's
			// state cannot fire the previous row's listener and change another bean's flag.
			viewHolder.station_name.setOnCheckedChangeListener(null);
			
			//判断是否被选择
			if(station.isFlag() && !station.getId().equals(this.stationid)){
				viewHolder.station_name.setChecked(true);
			}else{
				viewHolder.station_name.setChecked(false);
			}
			// The listener writes into whatever list mData holds by this row's position, so mData
			// must line up index for index with the adapter's items.
			viewHolder.station_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						mData.get(position).setFlag(true);
					}else{
						mData.get(position).setFlag(false);
					}
				}
			});
		}
		return view;
	}

	class ViewHolder {
		TextView sId;
		CheckBox station_name;
		ColorStateList defaultColors;
	}

	public List<StationBean> getmData() {
		return mData;
	}

	public void setmData(List<StationBean> mData) {
		this.mData = mData;
	}

}
