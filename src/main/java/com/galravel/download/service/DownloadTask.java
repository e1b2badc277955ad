/*
 * Downloads one lesson file on a worker thread. It resumes from the item's saved progress with an
 * HTTP Range request and writes at that offset in the target file. It shares the item object and
 * the currentDownloadItems map with DownloadService: the service ends the read loop by moving the
 * state away from 2. On completion or failure the task removes its own map entry, records the
 * state in the database, and sends the service a type 12 intent so the next waiting item starts.
 */
package com.galravel.download.service;

import android.content.Context;
import android.content.Intent;

import com.ab.util.AbFileUtil;
import com.galravel.common.CommonData;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.activity.trainclass.websocket.JWebSocketClientService;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;
import com.galravel.learningapp.table.DownloadTaskinfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {

	private DownloadLesson currentDownloadItem;
	private GlobalApplication application;
	private Map<Long, DownloadLesson> currentDownloadItems;
	private Context mContext;
	private DownloadInsideDao downloadDao;

	public DownloadTask(DownloadLesson item,
			Map<Long, DownloadLesson> currentDownloadItems, Context mContext,
			DownloadInsideDao downloadDao) {
		this.currentDownloadItem = item;
		this.currentDownloadItems = currentDownloadItems;
		this.mContext = mContext;
		this.downloadDao = downloadDao;
		application = (GlobalApplication) mContext.getApplicationContext();
	}

	/**
	 * Before any bytes move, the total length and the target path are stored on the item and
	 * written to the database. An existing row with the same lesson id is updated; otherwise a row
	 * is inserted and its new id kept.
	 */
	@Override
	public void run() {

		// 获取长度
		long size = AbFileUtil
				.getContentLengthFromUrl(currentDownloadItem.getDownUrl());
		currentDownloadItem.setProgressCount(size);
		// 路径

		File file = getSaveFile(currentDownloadItem);
		String downPath = file.getAbsolutePath();
		currentDownloadItem.setDownPath(downPath);
		
		downloadDao.startReadableDatabase();
		List<DownloadTaskinfo> queryList = downloadDao.queryList("lessonid = ?",new String[]{currentDownloadItem.getLessonid()});
		if (queryList!=null&&queryList.size()>0) {
			downloadDao.update(setDownloadLesson(currentDownloadItem));
		}else{
			Long id = downloadDao.insert(setDownloadLesson(currentDownloadItem));
			currentDownloadItem.setId(id.intValue());
		}
		downloadDao.closeDatabase();
		
		// Prepared here so both the completion path and the failure path can ask the service to
		// start the next task.
		Intent mcontext = new Intent(mContext, DownloadService.class);
		mcontext.putExtra("servicetype",
				12);
		
		HttpURLConnection conn = null;
		InputStream is = null;
		RandomAccessFile raf = null;
		try {

			URL url = new URL(JWebSocketClientService.mapHost(currentDownloadItem.getDownUrl()));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", currentDownloadItem.getDownUrl());
			conn.setRequestProperty("Charset", "UTF-8");
			// Requests bytes from the saved progress to the total; for example progress 2048 and
			// total 10000 give "bytes=2048-10000".
			conn.setRequestProperty("Range", "bytes="
					+ currentDownloadItem.getCurrentProgress() + "-"
					+ currentDownloadItem.getProgressCount());// 设置获取实体数据的范围
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");

			is = conn.getInputStream();
			// A server that does not honour the range sends the whole body from the start.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				currentDownloadItem.setCurrentProgress(0L);
			}
			byte[] buffer = new byte[1024];
			// Mode "rwd" writes file content synchronously to the storage device on each write.
			raf = new RandomAccessFile(file, "rwd");
			// Writes start at the same offset the returned body starts from.
			raf.seek(currentDownloadItem.getCurrentProgress());
			int length = 0;
			// 用来记录上一次耗时
			long lastTime = 0;
			// Stops when the service moves the state away from 2, when the stream ends, or when
			// progress reaches the total. The state is checked first, so a paused task reads no
			// further buffer.
			while (currentDownloadItem.getDownloadState() == 2&&
					(length = is.read(buffer, 0, 1024)) != -1
					&& currentDownloadItem.getCurrentProgress() < currentDownloadItem.getProgressCount()) {

				if (length != 0) {
					raf.write(buffer, 0, length);
					long currentTimeMillis = System.currentTimeMillis();
					// Bytes per millisecond since the previous write, by integer division: 1024
					// bytes after 8 ms gives 128. On the first write lastTime is 0, so the gap is
					// the whole clock value and the result is near 0. A zero gap reports the
					// buffer length.
					long speed = (currentTimeMillis - lastTime);
					if (speed!=0) {
						speed = length / speed;
					}else{
						speed = length;
					}
					currentDownloadItem.setDownloadSpeed(speed);
					lastTime = currentTimeMillis;
					//记录下载总量
					currentDownloadItem.setCurrentProgress(currentDownloadItem
							.getCurrentProgress() + length);

					// Completion needs progress to equal the total exactly.
					if (currentDownloadItem.getCurrentProgress().longValue() == currentDownloadItem
							.getProgressCount().longValue()) {

						currentDownloadItem
								.setDownloadState(6);

						// 完成下载,将条目从当前下载任务中移除
						currentDownloadItems.remove(currentDownloadItem
								.getUuid());

						// 将数据库中的任务状态修改为下载完成
						downloadDao.startReadableDatabase();
						downloadDao.update(setDownloadLesson(currentDownloadItem));
						downloadDao.closeDatabase();

						// 从显示列表中移除
						application.getDownloadList().remove(
								currentDownloadItem);

						// start NEW download
						mContext.startService(mcontext);
						return;
					}
				}
			}
			// Still downloading here means the stream ended without reaching the total.
			if (currentDownloadItem.getDownloadState() == 2) {
				// A pause, delete or clear leaves a state other than 2, so the task ends without
				// touching the database or starting another task.
				throw new IOException("download ended before completion");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// 下载失败
			// 数据库中更新失败的任务
			currentDownloadItem.setDownloadState(5);
			currentDownloadItems.remove(currentDownloadItem.getUuid());
			downloadDao.startReadableDatabase();
			downloadDao.update(setDownloadLesson(currentDownloadItem));
			downloadDao.closeDatabase();

			mContext.startService(mcontext);
		} finally {
			// Runs on every path, including the return right after completion.
			closeQuietly(is);
			closeQuietly(raf);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Close errors are only printed, so cleanup never throws out of run.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获得文件位置
	 * @param item
	 * @return
	 */
	private File getSaveFile(DownloadLesson item){
		// Type 1 goes under the video path, 3 under the doc path and 2 under the music path; any
		// other type returns null. The name is the lesson id plus suffix, so a resumed download
		// reopens the same file. mkdir creates only the last directory level.
		File saveFile = null;
		String root = Storage.getSaveRoot(mContext);
		if (item.getType() == 1) {
			
			File dir = new File(root + CommonData.DOWNLOAD_VEDIO_PATH);
			// 文件夹不存在则创建文件
			if(!dir.exists()&&!dir.isDirectory()){
			    dir.mkdir();
			}
			
			saveFile = new File(root + CommonData.DOWNLOAD_VEDIO_PATH,item.getLessonid()+item.getSuffix());
			
		} else if (item.getType() == 3) {
			
			File dir = new File(root + CommonData.DOWNLOAD_DOC_PATH);
			// 文件夹不存在则创建文件
			if(!dir.exists()&&!dir.isDirectory()){
				dir.mkdir();
			}
			saveFile = new File(root + CommonData.DOWNLOAD_DOC_PATH,item.getLessonid()+item.getSuffix());
			
		} else if (item.getType() == 2) {
			
			File dir = new File(root + CommonData.DOWNLOAD_MUSIC_PATH);
			// 文件夹不存在则创建文件
			if(!dir.exists()&&!dir.isDirectory()){
				dir.mkdir();
			}
			saveFile = new File(root + CommonData.DOWNLOAD_MUSIC_PATH,item.getLessonid()+item.getSuffix());
			
		} 
		return saveFile;
	}
	
	/**
	 * 为DownloadTaskinfo添加值
	 * @param info
	 * @return
	 */
	private DownloadTaskinfo setDownloadLesson(DownloadLesson info){
		// Same field mapping as the service's overload, used for this task's own database writes.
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
