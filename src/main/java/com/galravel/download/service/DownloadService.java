/*
 * Runs lesson downloads as a started service. The integer "servicetype" extra of each start intent
 * selects the command. The list items holds every known task, and currentDownloadItems holds the
 * one being fetched, keyed by its uuid. startDownloadFile keeps that map at one entry at most and
 * hands the chosen task to a DownloadTask on a new thread. That task sends type 12 back when it
 * finishes or fails, so the next item starts. Pause, delete and clear move an item's state away
 * from 2, which ends its running read loop.
 */
package com.galravel.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.table.DownloadTaskinfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 下载服务
 */
public class DownloadService extends Service {
	private GlobalApplication myApplication;

	/**
	 * Tasks in queue order; startDownloadFile starts the first one whose state is 4 or 12, and
	 * running tasks write their progress into these same objects.
	 */
	private List<DownloadLesson> items = new ArrayList<DownloadLesson>();

	private DownloadInsideDao downloadDao;
	private Handler handler = new Handler();
	/**
	 * Republishes items to the application every 500 ms by reposting itself, so progress written
	 * by running tasks reaches the application's list; pending posts are removed only in
	 * onDestroy.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			myApplication.setDownloadList(items);
			handler.postDelayed(this, 500);
		}
	};
	/** 用于保存当前下载的保存在内存中的任务（下载中和等待中的任务） */
	private Map<Long, DownloadLesson> currentDownloadItems = new HashMap<Long, DownloadLesson>();

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; callers reach the service only through start intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = (GlobalApplication) this.getApplication();
		downloadDao = new DownloadInsideDao(DownloadService.this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);//停止计时
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent runs no command.
		if (intent != null) {
			int serviceType = intent.getIntExtra("servicetype",
					-1);
			switch (serviceType) {
			// Loads only when the list is empty, so a repeated initialization does not duplicate
			// entries. Rows not in state 6 come back forced to state 3, which startDownloadFile
			// does not pick, so restored tasks wait until the user starts them.
			case 10:// 初始化数据
				// 初始化数据，从数据库中获取数据
				if (items == null || items.size() == 0) {
					downloadDao.startReadableDatabase();
					List<DownloadTaskinfo> list = downloadDao.queryList(
							"downloadState!=?",
							new String[] { "6" });
					if (list != null && list.size() > 0) {
						for (DownloadTaskinfo info : list) {
							info.setDownloadState(3);
							items.add(setDownloadLesson(info));
						}
					}
					myApplication.setDownloadList(items);
					downloadDao.closeDatabase();

				}
				break;
			case 99:// 添加任务
				// 添加下载任务
				DownloadLesson item = (DownloadLesson) intent
						.getSerializableExtra("downloadurl");
				// The item is appended before startDownloadFile runs, so it queues behind earlier
				// eligible items: the loop starts the first item in state 4 or 12, not necessarily
				// this one.
				items.add(item);
				// 下载
				startDownloadFile(item);
				// Each call posts the runnable again.
				startTimerUpdateProgress();
				break;
			// Sent by DownloadTask after a task completes or fails.
			case 12:// 下载新任务
				// 开始下载新的任务
				startDownloadFile(null);
				break;
			case 3:// 暂停按条目
				// The item to pause comes from shared application state, not from the intent.
				DownloadLesson downloadLesson = myApplication.getStopOrStartDownload();
				if (downloadLesson != null) {
					stopDownload(downloadLesson, false);
				}
				break;
			case 9:// 清空所有
				clearAllDownload();
				break;
			case 8:// 按条目删除
				deleteDownload(myApplication.getDeleteDownloadMap());
				break;
			case 7:// 开始按条目
				DownloadLesson downloadItem = myApplication.getStopOrStartDownload();
				if (downloadItem != null) {
				startPausingDownload(downloadItem);
				}
				break;
			default:
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 下载文件
	 * 
	 * @param item
	 *            下载的内容
	 */
	private void startDownloadFile(DownloadLesson item) {
		// Scans items in order and starts the first item in state 4 or 12 only if nothing is
		// running, so one download runs at a time. For each later eligible item, a non-null
		// argument is set to 12 and inserted into the database, but only once, since its state is
		// then already 12. Example: items [A(12), B(4)] with nothing running: A gets a uuid,
		// enters the map, goes to state 2 and starts; B then sees a map of size 1 and takes the
		// else branch.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getDownloadState() == 4 || items.get(i).getDownloadState() == 12) {// 暂停或等待状态
				if (currentDownloadItems.size() < 1) {// 当前没有正在下载的线程
					DownloadLesson myDownloadItem = items.get(i);
					// A uuid is needed because currentDownloadItems and stopDownload find the task
					// by it.
					setDownloadLessonUuid(myDownloadItem);
					if (myDownloadItem.getUuid() != null) {
						currentDownloadItems.put(myDownloadItem.getUuid(),
								myDownloadItem);
					}

					// 将当前任务状态设置为下载中
					myDownloadItem
							.setDownloadState(2);
						// The task shares currentDownloadItems and the DAO with the service and
						// removes its own map entry when it completes or fails.
						DownloadTask task = new DownloadTask(myDownloadItem,
								currentDownloadItems, DownloadService.this,
								downloadDao);
						new Thread(task).start();
				} else {// 加入自定义下载队列中排队等待
					if (item != null) {
						// 下载的内容不是处于等待下载状态
						int downloadState = item.getDownloadState();
						if (downloadState != 12) {
							// 设置下载状态为等待下载
							item.setDownloadState(12);
							//添加到数据库中
							downloadDao.startReadableDatabase();
							// The new row id is kept so later updates and deletes reach this row.
							Long id = downloadDao.insert(setDownloadLesson(item));
							item.setId(id.intValue());
							downloadDao.closeDatabase();
						}
					}
				}
			}
		}
	}

	/**
	 * 停止下载
	 * 
	 * @param downloadLesson
	 *            下载的条目
	 * @param isCancel
	 *            是否取消下载任务
	 */
	private void stopDownload(DownloadLesson downloadLesson, boolean isCancel) {
		// Only a running task has an entry, so pausing a waiting item does nothing. State 3 makes
		// the task's read loop exit on its next check without recording a failure; the state is
		// stored, then the next eligible item is started.
		DownloadLesson item = currentDownloadItems.get(downloadLesson.getUuid());
		if (item != null) {
			item.setDownloadState(3);
			currentDownloadItems.remove(item.getUuid());
			// 更新到数据库
			downloadDao.startReadableDatabase();
			downloadDao.update(setDownloadLesson(item));
			downloadDao.closeDatabase();
			startDownloadFile(null);
		}
	}
	
	/**
	 * 开始停止的下载
	 * @param restoreDownItem
	 */
	private void startPausingDownload(DownloadLesson restoreDownItem) {
		for (DownloadLesson item : items) {
			if (item.getUuid() != null && item.getUuid().equals(restoreDownItem.getUuid())) {
				// State 12 marks the item as waiting and makes it eligible in startDownloadFile.
				item.setDownloadState(12);
				startDownloadFile(null);
				break;
			}
		}
	}

	/**
	 * 删除下载
	 * 
	 * @param deletedMap
	 *            要删除的条目
	 */
	private void deleteDownload(Map<DownloadLesson, Boolean> deletedMap) {
		// 删除本地文件
		downloadDao.startReadableDatabase();
		
		// Iterates over a copy because entries are removed from items inside the loop.
		List<DownloadLesson> downLoadLessons = new ArrayList<DownloadLesson>();
		downLoadLessons.addAll(items);
		
		for (int i = 0; i < downLoadLessons.size(); i++) {
			DownloadLesson downloadLesson = downLoadLessons.get(i);
			// Only items present as keys are deleted; the Boolean value is not read.
			if (null != deletedMap.get(downloadLesson)) {
				String downPath = downloadLesson.getDownPath();
				//在等待状态中的下载不存在文件路径
				if (!StringUtils.isEmpty(downPath)) {
					File file = new File(downPath);
					//删除成功
					if (file.delete()) {
						// State 4 ends a running task's read loop. If the file delete fails, the
						// item stays in items unchanged, while its database row is still deleted
						// below.
						downloadLesson.setDownloadState(4);
						items.remove(downloadLesson);//删除list中的条目
						currentDownloadItems.remove(downloadLesson.getUuid());//释放线程池，别的等待下载线程可以重新下载了
					}
				}else{//条目无文件
					items.remove(downloadLesson);
				}
				//删除数据库中的条目
				downloadDao.delete(downloadLesson.getId());
			}
		}
		downloadDao.closeDatabase();

		// 开启下一个任务
		startDownloadFile(null);

	}



	/**
	 * 清空所有下载内容
	 */
	private void clearAllDownload() {
		// Setting state 4 stops any running task's read loop before its file is removed.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) != null) {
				items.get(i).setDownloadState(
						4);
			}
			String downPath = items.get(i).getDownPath();
			if (!TextUtils.isEmpty(downPath)) {
				File file = new File(downPath);
				file.delete();
			}
		}
		// 清除list
		items.clear();
		currentDownloadItems.clear();
		myApplication.getDownloadList().clear();
		// 从数据库中清空
		downloadDao.startReadableDatabase();
		// Rows in state 6 are kept, so completed downloads survive the clear.
		downloadDao.delete("downloadState!=?",
				new String[] { "6" });
		downloadDao.closeDatabase();
	}

	/**
	 * 定时更新下载进度
	 */
	private void startTimerUpdateProgress() {
		handler.postDelayed(runnable, 500);//延迟500毫秒
	}

	/**
	 * 设置下载的任务的UUID
	 * @param item
	 */
	private void setDownloadLessonUuid(DownloadLesson item) {
		// An existing uuid is kept, so a resumed task keeps its key in currentDownloadItems and in
		// the database.
		if (item.getUuid() == null) {
			Long startTime = Long.parseLong("0");

			// Only the low 64 bits of a random UUID are used as the key.
			long uuid = UUID.randomUUID().getLeastSignificantBits();
			item.setUuid(uuid);
		}
	}

	/**
	 * 为DownloadLesson添加值
	 * @param info
	 * @return
	 */
	private DownloadLesson setDownloadLesson(DownloadTaskinfo info){
		// Copies a stored row into a new in-memory item field by field; the opposite overload
		// below must gain any new field too.
		DownloadLesson downloadLesson = new DownloadLesson();
		downloadLesson.setId(info.get_id());
		downloadLesson.setLearnid(info.getLearnid());
		downloadLesson.setLessonid(info.getLessonid());
		downloadLesson.setLearnTitle(info.getLearnTitle());
		downloadLesson.setLessonTitle(info.getLessonTitle());
		downloadLesson.setType(info.getType());
		downloadLesson.setSuffix(info.getSuffix());
		downloadLesson.setFileSize(info.getFileSize());
		downloadLesson.setProgressCount(info.getProgressCount());
		downloadLesson.setCurrentProgress(info.getCurrentProgress());
		downloadLesson.setDownloadState(info.getDownloadState());
		downloadLesson.setDownUrl(info.getDownUrl());
		downloadLesson.setDownPath(info.getDownPath());
		downloadLesson.setUuid(info.getUuid());
		downloadLesson.setPosition(info.getPosition());
		return downloadLesson;
	}

	/**
	 * 为DownloadTaskinfo添加值
	 * @param info
	 * @return
	 */
	private DownloadTaskinfo setDownloadLesson(DownloadLesson info){
		// Builds a database row from an in-memory item; the row's _id is the item's id, so update
		// and delete reach the existing row.
		DownloadTaskinfo downloadTaskinfo = new DownloadTaskinfo();
		downloadTaskinfo.set_id(info.getId());
		downloadTaskinfo.setLearnid(info.getLearnid());
		downloadTaskinfo.setLessonid(info.getLessonid());
		downloadTaskinfo.setLearnTitle(info.getLearnTitle());
		downloadTaskinfo.setLessonTitle(info.getLessonTitle());
		downloadTaskinfo.setType(info.getType());
		downloadTaskinfo.setSuffix(info.getSuffix());
		downloadTaskinfo.setFileSize(info.getFileSize());
		downloadTaskinfo.setProgressCount(info.getProgressCount());
		downloadTaskinfo.setCurrentProgress(info.getCurrentProgress());
		downloadTaskinfo.setDownloadState(info.getDownloadState());
		downloadTaskinfo.setDownUrl(info.getDownUrl());
		downloadTaskinfo.setDownPath(info.getDownPath());
		downloadTaskinfo.setUuid(info.getUuid());
		downloadTaskinfo.setPosition(info.getPosition());
		return downloadTaskinfo;
	}

}
