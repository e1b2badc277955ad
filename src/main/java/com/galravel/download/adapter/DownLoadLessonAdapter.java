/*
 * Lists a course's lessons as episode checkboxes and lets the user queue single lessons for
 * download while tracking how much storage the picks use. getView styles each row from the
 * lesson's is_down and down_status values and attaches a click listener only to rows whose
 * down_status is 2. A click adds the lesson's total length to a running size shared by all rows.
 * If the total still fits under the available size, the click builds a DownloadLesson, appends it
 * to the application's download list, starts DownloadService and reports a statistics click.
 * setLearnid, setLearnTitle and setUser_id should be called before any click, since the listener
 * copies those fields into each task.
 */
package com.galravel.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.down.service.DownloadService;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NetUtils;

import java.util.List;

public class DownLoadLessonAdapter extends ArrayAdapter<Lesson>{

	private int resourceId;
	/**
	 * Label owned by the caller; it is rewritten with the selected and available sizes after each
	 * accepted click.
	 */
	private TextView storageUsefull;
	private Context mContext;
	/**
	 * Available storage, fixed at construction; the running total must stay strictly below it.
	 */
	private long usefullSize;
	private String learnid;
	private String learnTitle;
	private String user_id;
	private GlobalApplication application;
	/**
	 * Running sum of getTotallength over the lessons queued through this adapter; it is only
	 * reduced to undo a rejected click.
	 */
	private long tempSize = 0;
	

	public DownLoadLessonAdapter(Context context, int resource,
			List<Lesson> objects,long usefullSize,TextView storageUsefull) {
		super(context, resource, objects);
		
		this.resourceId = resource;
		this.mContext = context;
		this.usefullSize = usefullSize;
		this.storageUsefull = storageUsefull;
		application = (GlobalApplication)mContext.getApplicationContext();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(
					resourceId, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.download_linear_item);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_checkbox_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Lesson l = getItem(position);
		// The label uses the 1-based position, so row 0 reads 第1集; the same number goes into the
		// task's lesson title and setPosition.
		holder.checkBox.setText("第"+(position+1)+"集");
		// A recycled convertView may still be disabled or hold the previous row's listener, so
		// both are reset before styling.
		holder.checkBox.setEnabled(true);
		holder.checkBox.setOnClickListener(null);
		// is_down 0 rows are greyed out, lose their icon and are disabled; is_down 1 rows are
		// split further by down_status; other values keep only the reset state.
		if(l.getIs_down() == 0){
			holder.layout.setBackgroundResource(R.drawable.border_shadow_disable);
			holder.checkBox.setTextColor(getContext().getResources().getColor(R.color.gray));
			holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			holder.checkBox.setEnabled(false);
		}else if(l.getIs_down() == 1){			
			if(l.getDown_status() == 3){
				holder.checkBox.setTextColor(getContext().getResources().getColor(R.color.black));
				Drawable drawable= getContext().getResources().getDrawable(R.drawable.selected_icon_start);
				holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				holder.checkBox.setEnabled(false);
			}else if(l.getDown_status() == 4){
				// Only down_status 4 rows get full width and a fixed 44dp height.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(getContext(), 44));
				holder.checkBox.setLayoutParams(params);
				holder.checkBox.setTextColor(getContext().getResources().getColor(R.color.black));
				Drawable drawable= getContext().getResources().getDrawable(R.drawable.download_icon_ok);
				holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}else if(l.getDown_status() == 2){
				// The listener keeps the holder so it can restyle this row once the lesson is
				// queued.
				holder.checkBox.setOnClickListener(new mOnClickListener(position,l,holder));
				
			}
		}
		return convertView;
	}
	
	/**
	 * Each call returns a new explicit intent for DownloadService.
	 */
	public Intent getServerIntent(){
		return new Intent(mContext,DownloadService.class);
	}
	
	
	class ViewHolder{
		CheckBox checkBox;
		LinearLayout layout;
	}
	
	private class mOnClickListener implements View.OnClickListener{
		private Lesson lesson;
		private ViewHolder viewHolder;
		private int position;
		
	
		
		public mOnClickListener(int position, Lesson lesson, ViewHolder holder) {
			this.lesson = lesson;
			this.viewHolder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The size is added before the check, so the check covers the new total. With 300
			// selected and 500 available, a 150 lesson gives 450 and is accepted; a 250 lesson
			// gives 550, is rejected and is rolled back to 300. A total equal to the limit is also
			// rejected.
			tempSize += lesson.getTotallength();
			if(tempSize < usefullSize){
				String selected = Formatter.formatFileSize(mContext, tempSize);
				String useful	= Formatter.formatFileSize(mContext, usefullSize);
				storageUsefull.setText("已选"+selected+", 可用空间 "+useful);
				
				Intent serverIntent = getServerIntent();
				DownloadLesson downloadLesson = new  DownloadLesson();
				downloadLesson.setLearnid(learnid);
				downloadLesson.setLessonid(lesson.getId());
				downloadLesson.setLearnTitle(learnTitle);
				downloadLesson.setLessonTitle("第"+(position+1)+"集："+lesson.getName());
				// The download URL is a fixed host prefix joined with the lesson's relative
				// download path.
				downloadLesson.setDownUrl("http://media.example:19833"+lesson.getDownloadurl());
				// File size comes from getDownsize, while the progress count takes getTotallength,
				// the same value added to tempSize.
				downloadLesson.setFileSize(lesson.getDownsize());
				downloadLesson.setProgressCount(lesson.getTotallength());
				downloadLesson.setType(lesson.getType());
				downloadLesson.setPosition(position+1);
				// The suffix follows type 1, 2 or 3; any other type leaves it unset.
				switch(lesson.getType()){
					case 1:downloadLesson.setSuffix(".mp4");break;
					case 2:downloadLesson.setSuffix(".mp3");break;
					case 3:downloadLesson.setSuffix(".zip");break;
					default:break;
				}
				downloadLesson.setDownloadState(4);
				application.getDownloadList().add(downloadLesson);
				//准备下载
				serverIntent.putExtra("servicetype", 99);
				serverIntent.putExtra("downloadurl", downloadLesson);
				mContext.startService(serverIntent);			
				AbToastUtil.showToast(mContext, "添加下载任务成功");
				
				//提交统计数据
				if(NetUtils.isNetworkAvailable(mContext)){
					// The statistics call runs only when a network is available; queueing has
					// already happened either way.
					ResourceCountHttp resourceCountHttp = new ResourceCountHttp(mContext);
					resourceCountHttp.clickResource("2", user_id, lesson.getId());
				}
				//高亮显示
				viewHolder.checkBox.setTextColor(getContext().getResources().getColor(R.color.main_menu_normal));
				Drawable drawable= getContext().getResources().getDrawable(R.drawable.selected_icon_start);
				viewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				// Disabling the checkbox stops this row from queueing the same lesson a second
				// time.
				viewHolder.checkBox.setEnabled(false);
			
			}else{
				// 未加入下载的课时不计入已选大小
				tempSize -= lesson.getTotallength();
				AbToastUtil.showToast(mContext, "空间不足，无法下载！");
			}
		}
		
	
		
	}

	/**
	 * Read by the click listener when it builds each task; stays null if never set.
	 */
	public void setLearnTitle(String learnTitle) {
		this.learnTitle = learnTitle;
	}

	public void setLearnid(String learnid) {
		this.learnid = learnid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
