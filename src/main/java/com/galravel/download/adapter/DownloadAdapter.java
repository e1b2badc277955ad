/*
 * Shows the download queue as a list of DownloadLesson items with progress and speed or status
 * text, and turns taps into commands sent to DownloadService. The current selection is kept in the
 * checkedTemp map together with the isCheckedAll flag and the texts of the caller's delete and
 * select-all labels; the checkbox, select-all and delete listeners all read and update these
 * together. Tapping a row switches that item's download state and sends a matching servicetype.
 * setEdit shows or hides the checkboxes and clears the selection.
 */
package com.galravel.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends ArrayAdapter<DownloadLesson>{
	private Context mContext;	
	private int mResource;
	/**
	 * Backing list read by getCount, getView and setCheckedTempAll; setmData replaces it without
	 * touching the list given to super.
	 */
	private List<DownloadLesson> mData ;
	
	private TextView	delTextView;
	private TextView 	allTextView;
	
	/**
	 * Set by select-all or when the selection count equals the list size; the delete listener
	 * reads it to choose which command to send.
	 */
	private boolean isCheckedAll = false;
	/**
	 * Selected items keyed by DownloadLesson; getView and the checkbox listener go by whether a
	 * key is present, not by its Boolean value.
	 */
	private Map<DownloadLesson,Boolean> checkedTemp = new HashMap<DownloadLesson,Boolean>();
	private boolean isEdit;
	
	private GlobalApplication myApp;
	
	public DownloadAdapter(Context context, int resource, List<DownloadLesson> data,
			TextView delTextView,TextView allTextView) {
		super(context, resource, data);
		this.mContext = context;
		this.mResource = resource;
		this.mData = data;
		myApp = (GlobalApplication)mContext.getApplicationContext();
		this.delTextView = delTextView;
		this.allTextView = allTextView;
		// Both listeners on the caller's labels share this adapter's checkedTemp map.
		delTextView.setOnClickListener(new mDeleteOnClick(checkedTemp));
		allTextView.setOnClickListener(new mAllCheckedOnClick(checkedTemp));
		
	}
	
	@Override
	public int getCount() {
		// A null list shows zero rows.
		if(mData == null){
			return 0;
		}
		return mData.size();
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		DownloadLesson currentDownload =  mData.get(position);
		
		
		
		// An empty selection switches the select-all flag off before any row is bound.
		if(checkedTemp.size() == 0){
			isCheckedAll = false;
		}
		ViewHolder holder = null;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(getContext()).inflate(mResource,null);
			holder = new ViewHolder();
			holder.dCheckBox = (CheckBox) convertView.findViewById(R.id.download_check);
			
			holder.type = (ImageView) convertView.findViewById(R.id.download_type);
			holder.learnTitle = (TextView) convertView.findViewById(R.id.download_title_first);
			holder.lessonTitle =  (TextView) convertView.findViewById(R.id.download_title_second);
			holder.download_progressBar = 	(SeekBar) convertView.findViewById(R.id.seekbar);
			holder.fileSize = (TextView)convertView.findViewById(R.id.download_size);
			holder.downloadSpeed = (TextView)convertView.findViewById(R.id.download_speed);
			holder.linearLayout	=	(LinearLayout)convertView.findViewById(R.id.download_item_linear);
			convertView.setTag(holder);
		}
		
		if(currentDownload!=null){
			// Speed or status text is chosen by download state; other states leave whatever text
			// the recycled view already had.
			switch (currentDownload.getDownloadState()) {
			case 2:holder.downloadSpeed.setText(getSizeDesc(currentDownload.getDownloadSpeed()));break;
			case 5:holder.downloadSpeed.setText("下载失败");break;
			case 3:holder.downloadSpeed.setText("已暂停");break;
			case 6:holder.downloadSpeed.setText("完成");break;
			case 12:holder.downloadSpeed.setText("等待中");break;
			default:break;
			}
		}
		// The bar's maximum is the progress count and its value is the current progress, both cut
		// down to int.
		int progressCount = currentDownload.getProgressCount().intValue();
		int progressValue = currentDownload.getCurrentProgress().intValue();
		holder.download_progressBar.setMax(progressCount);
		holder.download_progressBar.setProgress(progressValue);
		
		holder.learnTitle.setText(currentDownload.getLearnTitle());
		holder.lessonTitle.setText(currentDownload.getLessonTitle());
		setImageResourceByType(holder,currentDownload.getType());
		holder.fileSize.setText(currentDownload.getFileSize());
		
		if(isEdit){
			holder.dCheckBox.setVisibility(View.VISIBLE);
		}else{
			holder.dCheckBox.setVisibility(View.GONE);
		}
		
		// A row is checked if everything is selected or its item is in the map.
		if(isCheckedAll){
			holder.dCheckBox.setChecked(true);
		}else if(checkedTemp.get(currentDownload) != null){	
			holder.dCheckBox.setChecked(true);
		}else{
			holder.dCheckBox.setChecked(false);
		}
		
		// Listeners are rebuilt on every bind so they hold this row's item rather than the item a
		// recycled view showed before.
		holder.dCheckBox.setOnClickListener(new mOnCheckedChangeListener(currentDownload));
		
		holder.linearLayout.setOnClickListener(new mOnClickListener(currentDownload));
		
		return convertView;
	}
	
	private void setCheckedTempAll(){
		for(DownloadLesson downloadLesson : mData){
			checkedTemp.put(downloadLesson, true);
		}
	}

	private void setImageResourceByType(ViewHolder holder,int type){
		switch (type) {
		case 3:holder.type.setImageResource(R.drawable.download_file);break;
		case 2:holder.type.setImageResource(R.drawable.download_audio);break;
		case 1:holder.type.setImageResource(R.drawable.download_video);break;
		default:break;
		}
	}
	
	class ViewHolder{
		CheckBox 	dCheckBox;
		ImageView	type;
		TextView	learnTitle;
		TextView	lessonTitle;
		TextView	fileSize;
		TextView	downloadSpeed;
		SeekBar		download_progressBar;
		
		LinearLayout linearLayout;
    }
	
	
	/**
	 * Values below 1024 print as they are with KB/S. Otherwise the value is shifted right by 10, a
	 * truncating divide by 1024, once for MB/S or twice for G/S: 1500 gives "1MB/S" and 3145728
	 * gives "3G/S".
	 */
	private static String getSizeDesc(long size) { 
		String	 sizeDesc=null; 
		long sizeCount;
		String unit;
		sizeCount = size;
		if (sizeCount >= 1024)
		{ 
			sizeCount = sizeCount >> 10;
			if (sizeCount >= 1024)
			{ 
				sizeCount = sizeCount >> 10;
				unit = "G/S"; 
			}else
				unit = "MB/S";
		}else
			unit = "KB/S";
		sizeDesc = sizeCount + unit;
		return sizeDesc;
	}
	
	/**
	 * Re-registers the label listeners on the same map; it neither clears the selection nor
	 * refreshes the list.
	 */
	public void setmData(List<DownloadLesson> mData) {
		this.mData = mData;
		delTextView.setOnClickListener(new mDeleteOnClick(checkedTemp));
		allTextView.setOnClickListener(new mAllCheckedOnClick(checkedTemp));
		
	}

	/**
	 * Clears the selection before changing the mode; the list must be redrawn for the checkboxes
	 * to show or hide.
	 */
	public void setEdit(boolean b){
		initCheckedState();
		isEdit = b;
	}
	
	/**
	 * Resets the labels to their default texts, which the select-all listener compares against.
	 */
	private void initCheckedState(){
		checkedTemp.clear();
		isCheckedAll = false;
		delTextView.setText("删除");
		allTextView.setText("全选");
	}
	
	private class mOnCheckedChangeListener implements View.OnClickListener{

		private DownloadLesson downloadLesson;
		
		

		public mOnCheckedChangeListener(DownloadLesson downloadLesson) {
			this.downloadLesson = downloadLesson;
		}

		@Override
		public void onClick(View v) {
			CheckBox checkBox =(CheckBox) v;
			// A CheckBox's click listener runs after it toggles, but whether the item is added or
			// removed depends only on its presence in the map.
			boolean b = checkBox.isChecked();
			if( checkedTemp.get(downloadLesson) != null ){
				checkedTemp.remove(downloadLesson);				
			}else{
				checkedTemp.put(downloadLesson, b);
				
			}
			// The delete label shows the count; once the count equals the list size, the
			// select-all label switches to 全不选.
			if(checkedTemp.size()>0){
				delTextView.setText("删除("+checkedTemp.size()+")");
				if(checkedTemp.size() == mData.size()){
					isCheckedAll = true;
					allTextView.setText("全不选");
				}else{
					isCheckedAll = false;
					allTextView.setText("全选");
				}
			}else{
				isCheckedAll = false;
				delTextView.setText("删除");
				allTextView.setText("全选");
			}
		}
		
	}
	
	
	
	//全选与全不选监听器
	private class mAllCheckedOnClick implements View.OnClickListener{

		private Map<DownloadLesson,Boolean> checkedTemp;
		
		
		
		public mAllCheckedOnClick(Map<DownloadLesson, Boolean> checkedTemp) {
			this.checkedTemp = checkedTemp;
		}

		@Override
		public void onClick(View v) {
			
			// The label text works as the state here: 全不选 clears, 全选 selects every item, and any
			// other text does nothing, so these words must match the texts set elsewhere.
			if(allTextView.getText().toString().equals("全不选")){
				checkedTemp.clear();
				isCheckedAll = false;
				allTextView.setText("全选");
				delTextView.setText("删除");
			}else if(allTextView.getText().toString().equals("全选")){
				setCheckedTempAll();
				isCheckedAll = true;
				allTextView.setText("全不选");
				delTextView.setText("删除("+checkedTemp.size()+")");
			}
				
		}
		
	}
	
	//删除监听器
	private class mDeleteOnClick implements View.OnClickListener{
		private Map<DownloadLesson,Boolean> checkedTemp;
		
		
		
		public mDeleteOnClick(Map<DownloadLesson, Boolean> checkedTemp) {
			this.checkedTemp = checkedTemp;
		}

		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, DownloadService.class);
			// A partial selection sends servicetype 8 and hands the selection map to the
			// application; a full selection sends servicetype 9 without the map.
			if(isCheckedAll == false){
				intent.putExtra("servicetype", 8);
				myApp.setDeleteDownloadMap(checkedTemp);
			}else{
				intent.putExtra("servicetype", 9);
			}
			mContext.startService(intent);
			// The selection is reset right after the service is started.
			initCheckedState();
		}
		
	}
	
	
	//item的点击监听器，暂停或继续下载
	private class mOnClickListener implements View.OnClickListener{
		
		private DownloadLesson downloadLesson;
		
		
		public mOnClickListener(DownloadLesson downloadLesson) {
			this.downloadLesson = downloadLesson;
		}


		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, DownloadService.class);
			// State 2 sends servicetype 3 and sets state 3; states 3 and 5 send servicetype 7 and
			// set state 4. Any other state starts the service with no servicetype.
			switch (downloadLesson.getDownloadState()) {
			case 2:
				intent.putExtra("servicetype", 3);
				downloadLesson.setDownloadState(3);
				break;
			case 3:
				intent.putExtra("servicetype", 7);
				downloadLesson.setDownloadState(4);
				break;
			case 5:
				intent.putExtra("servicetype", 7);
				downloadLesson.setDownloadState(4);
				break;
			default:
				break;
			}
			// The item is handed to the application before the service is started.
			myApp.setStopOrStartDownload(downloadLesson);
			mContext.startService(intent);
			
		}
		
	}
}
