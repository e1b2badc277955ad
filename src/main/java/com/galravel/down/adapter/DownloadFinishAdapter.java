/*
 * Lists finished downloads, binding each DownloadLesson to a recycled row that shows its titles,
 * size, a type icon and a fixed completed label, and opens the matching video, audio or document
 * player when a row is tapped. Selection for deletion lives in checkedSet, which is shared by the
 * bind code, the per-row checkbox listeners and the public edit, select-all and delete methods.
 * Each change to the selection is reported through OnDownloadCheckedListener as a total count and
 * a selected count. The host should call setOnCheckedListener before checkbox taps or deletion,
 * because those paths call the listener directly, and setFromAndUserid before row taps, which read
 * from and user_id.
 */
package com.galravel.down.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.down.service.DownloadDbService;
import com.galravel.down.util.DownloadCommon;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocImageActivity;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.LessonService;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.LessonTable;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.player.ui.VideoActivity;
import com.galravel.tools.StringHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载完成专用adapter，部分功能和下载adapter不同
 * 
 */
public class DownloadFinishAdapter extends BaseAdapter 
{

	// 媒体类型
	private static final int VIDEO = 1;
	private static final int MUSIC = 2;
	private static final int DOC = 3;
	
	// 初始化全选按钮是否已被选中
	private boolean isCheckedAll = false;
	// 判断是否处于编辑状态，默认为false，即显示正常模式
	private boolean isEdit = false;
	// 记录被选中的item
	private Set<DownloadLesson> checkedSet = new HashSet<DownloadLesson>();
	private LayoutInflater mInflater;
	private Context mContext;
	// listItem对应的layout资源
	private int mResource;
	// 数据源
	private List<DownloadLesson> list;
	// listItem更新回调接口
	private OnDownloadCheckedListener onCheckedListener;
	//当前页面的来源
	private int from;
	//当前用户id
	private String user_id;
	// 下载数据操作类
    private DownloadDbService dbService;
    // 操作视频播放记录的service
 	private PlayHistoryService historyService;
	/**
	 * 下载完成专用adapter的构造函数
	 * @param context
	 * @param resource 对应的listItem的layout文件
	 * @param objects 数据源列表，内容为DownloadLesson类型 
	 */
	public DownloadFinishAdapter(Context context, int resource, List<DownloadLesson> objects) 
	{
		this.mContext = context;
		this.mResource = resource;
		this.list = objects;
		// The inflater and both database services are built once here and shared by every row and
		// every click handler.
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dbService = new DownloadDbService(mContext);
		historyService = new PlayHistoryService(mContext);
	}
	
	@Override
	public int getCount() 
	{
		// With no data source, the adapter reports an empty list instead of failing.
		if (list != null) 
		{
			return list.size();
		}else return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list != null) 
		{
			return list.get(position);
		}else return null;
	}

	@Override
	public long getItemId(int position) 
	{
		// Positions double as ids, so ids shift after deleteCheckedItem removes rows.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		// Rows are recycled: a reused view already carries its ViewHolder in its tag, so the
		// findViewById lookups below run only once per inflated view.
		if (convertView != null) 
		{
			holder = (ViewHolder) convertView.getTag();
		}else 
		{
			convertView = mInflater.inflate(mResource, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_check);
			holder.type = (ImageView) convertView.findViewById(R.id.download_type);
			holder.learnTitle = (TextView) convertView.findViewById(R.id.download_title_first);
			holder.lessonTitle = (TextView) convertView.findViewById(R.id.download_title_second);
			holder.download_progressBar = (SeekBar) convertView.findViewById(R.id.seekbar);	
			holder.fileSize = (TextView) convertView.findViewById(R.id.download_size);
			holder.downloadSpeed = (TextView) convertView.findViewById(R.id.download_speed);	
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.download_item_linear);
			
			convertView.setTag(holder);
		}
		
		DownloadLesson lesson = (DownloadLesson) getItem(position);
		if (lesson != null) 
		{
			// Every row here is a finished download, so the progress bar is hidden on each bind.
			holder.download_progressBar.setVisibility(View.GONE);
			// 课程名称
			holder.learnTitle.setText(lesson.getLearnTitle());
			// 课件名称
			holder.lessonTitle.setText(lesson.getLessonTitle());
			// 设置文件大小
			holder.fileSize.setText(lesson.getFileSize());
			// 显示下载完成
			holder.downloadSpeed.setText("完成");
			// 设置图片
			this.setImageResourceByType(holder, lesson.getType());
			// 设置改变选择状态
			this.checkBoxChecked(holder, isCheckedAll,lesson);
			// 设置checkBox的Visibility
			this.checkBoxVisibility(holder, isEdit);			
			// A new listener per bind ties the recycled CheckBox to the lesson it now shows, so
			// later taps update checkedSet for the right item.
			holder.checkBox.setOnCheckedChangeListener(new mOnCheckedChangeListener(lesson));
			holder.linearLayout.setOnClickListener(new mOnClickListener(lesson));
		}
		return convertView;
	}
	
	/**
	 * 根据是否编辑状态显示或隐藏 checkBox，隐藏时取消选中
	 * @param holder
	 * @param arg
	 */
	private void checkBoxVisibility(ViewHolder holder, boolean arg) 
	{
		if (arg) 
		{
			holder.checkBox.setVisibility(View.VISIBLE);
		}else 
		{
			holder.checkBox.setVisibility(View.GONE);
			// Leaving edit mode also unchecks the hidden box, so no old tick shows when it becomes
			// visible again.
			holder.checkBox.setChecked(false);
		}
	}
	
	/**
	 * 改变 checkBox 的状态
	 * @param holder checkBox对应的ViewHolder
	 * @param arg  状态参数
	 * @param lesson 
	 */
	private void checkBoxChecked(ViewHolder holder, boolean arg, DownloadLesson lesson) 
	{
		// Every bind applies the select-all flag. With it off, each redraw shows whether this
		// row's lesson is in checkedSet.
		if (arg) 
		{
			holder.checkBox.setChecked(true);
			// Select-all adds each bound lesson again; the set ignores duplicates through
			// DownloadLesson's equals and hashCode.
			checkedSet.add(lesson);
		}else 
		{
			// The recycled CheckBox still holds the listener for the lesson it showed before;
			// clearing it keeps the setChecked below from adding or removing that other lesson in
			// checkedSet.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(checkedSet.contains(lesson));
		}
	}
	
	 /**
     * 方法名称： getVideoIntent
     * 功能说明： 获取视频intent
     * 参数说明： @param downloadLesson
     * 参数说明： @return
     * 返回类型： Intent
     */
    private Intent getVideoIntent(DownloadLesson downloadLesson)
    {
		String lesson_title = downloadLesson.getLessonTitle();
		String video_path = "file://" + downloadLesson.getDownPath();
		String learn_id = downloadLesson.getLearnid();
		String lesson_id = downloadLesson.getLessonid();
		long position = downloadLesson.getPosition();//序号
		PlayHistoryTable playLeesonBean = historyService.getPlayLeesonBean(downloadLesson
				.getLessonid());
		// Playback starts at 0 unless this lesson has a play-history row, in which case its saved
		// position is used.
		long startpos = 0;
		if (playLeesonBean != null)
		{ // 历史记录中存在播放过的课件 说明是继续播放
			startpos = playLeesonBean.getPosition();
		}
		Intent it = new Intent(mContext, VideoActivity.class);
		it.putExtra("learn_id", learn_id);
		it.putExtra("lesson_id", lesson_id);
		it.putExtra("video_path", new String[] { video_path });
		it.putExtra("video_name", lesson_title);
		it.putExtra("startpos", startpos);
		// The long sequence number is turned into text and parsed back by NumberHelper for the int
		// extra, e.g. 3 becomes "3" and then 3.
		it.putExtra("position", NumberHelper.stringToInt(position + ""));
		it.putExtra("user_id", user_id);

		return it;
    }
    
    /**
     *  跳转音频播放器
     * @param lesson
     */
	private void goAudioActivity(DownloadLesson lesson)
	{
		String learn_id = lesson.getLearnid();
		String lesson_id = lesson.getLessonid();
		// If either id is empty after trimming, the method returns without opening the player.
		if (StringHelper.toTrim(learn_id).equals("")
				|| StringHelper.toTrim(lesson_id).equals("")) {
			return;
		}

		PlayHistoryTable playLeesonBean = historyService.getPlayLeesonBean(lesson.getLessonid());

		LessonService lessonService = new LessonService(mContext);
		// This local list shadows the adapter's data-source field; it holds every lesson of the
		// course for the player's playlist.
		List<Lesson> list = lessonService.queryListByLearnid(learn_id);

		int pos = 0;
		// Marks the tapped lesson with download status 6, the value the click handler treats as
		// finished, and records its index; if none matches, playback starts at index 0, and with
		// duplicate ids the last match wins.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(lesson_id)) {
				list.get(i).setDown_status(6);
				pos = i;
			}
		}

		LearnService learnservice = new LearnService(mContext);
		Learn learn = learnservice
				.queryById(learn_id);

		long startpos = 0;
		if (playLeesonBean != null)
		{
			startpos = playLeesonBean.getPosition();
		}
		// The playlist, current index, cover, course name and resume position travel to
		// MainActivity as one serializable bundle entry under the key music.
		MusicListBean info = new MusicListBean();
		info.setList(list);
		info.setCurrent(pos);
		info.setLearn_id(learn_id);
		info.setImgUrl(learn.getImg_sec());
		info.setLearn_name(learn.getName_front());
		info.setPosition(startpos);
		
		Bundle data = new Bundle();
		data.putSerializable("music", info);
		
		Intent intent = new Intent();
        intent.putExtras(data);
        intent.putExtra("menu_view","true");
		intent.setClass(mContext, MainActivity.class);
        mContext.startActivity(intent);
	}
	
	 /**
     * 方法名称： goDocImageActivity
     * 功能说明： 跳转到文档播放界面=设置参数，执行跳转
     * 参数说明： @param lesson
     * 返回类型： void
     */
    private void goDocImageActivity(DownloadLesson lesson)
    {
    	String learn_id = lesson.getLearnid();
		String lesson_id = lesson.getLessonid();
		if(StringHelper.toTrim(learn_id).equals("")||
				StringHelper.toTrim(lesson_id).equals(""))
		{
			return;
		}
		
		// The sequence number goes through its text form to an int for the lesson sort, as in
		// getVideoIntent.
		String str = lesson.getPosition()+"";
		int pos = NumberHelper.stringToInt(str);
		
		PlayHistoryTable playLeesonBean = historyService.getPlayLeesonBean(lesson.getLessonid());
		
		// 处理查询到历史播放
		long startpos = 0;
		if (playLeesonBean != null)
		{
			startpos = playLeesonBean.getPosition();
		}
		LessonService lessonService = new LessonService(mContext);
		LessonTable lessonTable = lessonService.queryLessonById(lesson_id);
		List<Lesson>lessonList = lessonService.queryListByLearnid(learn_id);
		
		// The document screen opens only when the lesson row exists and its course has at least
		// one lesson; otherwise the tap does nothing.
		if(lessonTable != null && lessonList != null && lessonList.size() > 0)
		{
			DocParamBean bean = new DocParamBean();
			bean.setPlay_url(StringHelper.toTrim(lesson.getDownPath()));
			bean.setDownstatus(6);
			bean.setLearn_id(learn_id);
			bean.setLesson_id(lesson_id);
			bean.setLesson_name(lessonTable.getName());
			bean.setLesson_sort(pos);
			bean.setPic_count(NumberHelper.getNull(lessonTable.getLesson_count()));
			// The saved history position, or 0 without history, is handed to the viewer as
			// pic_num.
			bean.setPic_num(startpos);
			bean.setList(lessonList);
			
			
			Bundle data = new Bundle();
			data.putSerializable("doc_param", bean);
			
			Intent intent = new Intent();
	        intent.putExtras(data);
	        intent.putExtra("menu_view","true");
	        intent.setClass(mContext, DocImageActivity.class);
	        mContext.startActivity(intent);
		}
    }
	
	/**
	 * 根据DownloadLesson对象内的类型值type，设置imageView的图片
	 * @param holder 
	 * @param arg 
	 */
	private void setImageResourceByType(ViewHolder holder, int arg) 
	{
		// Unknown types leave the icon unchanged, so a recycled row keeps the previous item's
		// icon.
		switch (arg) 
		{
		case VIDEO:
			holder.type.setImageResource(R.drawable.download_video);
			break;
		case MUSIC:
			holder.type.setImageResource(R.drawable.download_audio);
			break;
		case DOC:
			holder.type.setImageResource(R.drawable.download_file);
			break;
		default:
			break;
		}
	}
	
	 /**
     * 方法名称： initAdapterEdit
     * 功能说明： 以编辑状态显示checkBox
     * 参数说明： @param arg 传入false，将隐藏checkBox
     * 返回类型： void
     */
    public void initAdapterEdit(boolean arg)
    {
		// Leaving edit mode drops the whole selection and the select-all flag, so entering it
		// again starts with nothing selected.
		this.isEdit = arg;
		if(!isEdit)
		{
			this.isCheckedAll = false;
			checkedSet.clear();
		}
		notifyDataSetChanged();
	}
    
   /**
    * 方法名称： initCheckedALL
    * 功能说明： 所有CheckBox的选中状态处理
    * 参数说明： @param arg 传入true，将全部checkBox变为选中状态
    * 返回类型： void
    */
   public void initCheckedALL(boolean arg)
   {
		this.isCheckedAll = arg;
		// Selecting all copies every lesson into the set, and any other call clears it. Example:
		// with 5 lessons, initCheckedALL(true) reports 5 and 5, and initCheckedALL(false) reports
		// 5 and 0.
		if (arg && list != null)
		{
			checkedSet.addAll(list);
		}else
		{
			checkedSet.clear();
		}
		if (onCheckedListener != null)
		{
			onCheckedListener.updateDeleteView(getCount(), checkedSet.size());
		}
		notifyDataSetChanged();
	}
   
   /**
    * 方法名称： deleteCheckedItem
    * 功能说明： 删除数据源中被选中的项
    * 参数说明： void
    * 返回类型： void
    */
   public void deleteCheckedItem()
   {
		// An empty list skips everything, including clearing the selection.
		if (getCount() > 0) 
		{
			// Each checked lesson leaves the list even when its file deletion fails; its download
			// record is removed only when DownloadCommon.deleteFile returns true.
			for (DownloadLesson item : checkedSet) 
			{
				// 删除list中的item
				list.remove(item);
				boolean delete = DownloadCommon.deleteFile(item);
				if (delete) {
					// 删除下载记录
					dbService.deleteDownload(item);
				}
			}
			checkedSet.clear();
			// Reports the new total and a selected count of 0, e.g. deleting 2 of 5 rows reports 3
			// and 0.
			onCheckedListener.updateDeleteView(this.getCount(), checkedSet.size());
			this.notifyDataSetChanged();
		}
	}
    
   /**
    *  自定义控件集合
    */
   static class ViewHolder 
   {
		CheckBox checkBox;
		ImageView type;
		TextView learnTitle;
		TextView lessonTitle;
		SeekBar download_progressBar;
		TextView fileSize;
		TextView downloadSpeed;
		LinearLayout linearLayout;
   }
   
   /**
    * 设置选择listItem的数目更新回调
    * @param pCheckedListener
    */
   public void setOnCheckedListener(OnDownloadCheckedListener pCheckedListener)
   {
	   this.onCheckedListener = pCheckedListener;
	}
   
   /**
    * Keeps checkedSet in step with one row's CheckBox and reports the new counts after every
    * change.
    */
   private class mOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
   {
	   private DownloadLesson lesson;
	   public mOnCheckedChangeListener(DownloadLesson lesson) 
	   {
		   this.lesson = lesson;
	   }
	   @Override
	   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	   {
		   // Runs for user taps and for any setChecked call made while this listener is attached.
		   if (isChecked) 
		   {
			   // 点击选中时，向set中加入该选中item
			   checkedSet.add(lesson);
		   }else 
		   {
			   // 点击非选中时，向set中移除该选中item
			   checkedSet.remove(lesson);
		   }
		   // 选中数目改变，更新UI
		   onCheckedListener.updateDeleteView(getCount(), checkedSet.size());
	   }
   }
   
   /**
    * Opens the player for the lesson captured at bind time, chosen by its media type.
    */
   private class mOnClickListener implements View.OnClickListener
   {
	   private DownloadLesson downloadLesson;
	   public mOnClickListener(DownloadLesson downloadLesson) 
	   {
		   this.downloadLesson = downloadLesson;
	   }
	   @Override
	   public void onClick(View v) 
	   {// 下载完成（状态6）时，根据类型跳转对应的播放界面
			if (downloadLesson.getDownloadState().intValue() == 6) 
			{
				switch (downloadLesson.getType()) 
				{
				case VIDEO:
					if (from==1) 
					{
						//跳转视频界面时，先销毁已打开的视频页面
						CacheActivity.finishSingleActivityByClass(VideoActivity.class);
					}
					// 跳转视频播放
					Intent it = getVideoIntent(downloadLesson);
					mContext.startActivity(it);
					break;					
				// Audio opens only when MusicService.is_release is true; otherwise a toast asks
				// the user to wait and nothing starts.
				case MUSIC:
					// 跳转音频播放
					if(MusicService.is_release)
					{
						goAudioActivity(downloadLesson);
					}else
					{
						String info = "播放器准备中，请稍后播放";
						AbToastUtil.showToast(mContext, info);
					}
					
					break;
				case DOC:
					goDocImageActivity(downloadLesson);
					break;

				default:
					break;
				}
			}
	   }
	   
   }
   
   /**
    * 设置页面来源与当前用户id
    * @param from
    * @param user_id
    */
   public void setFromAndUserid(int from,String user_id){
	   // Both values are read only on row taps: from in the video branch, and user_id as a video
	   // intent extra.
	   this.from=from;
	   this.user_id=user_id;
   }
}
