/*
 * Downloads one DownloadLesson over HTTP on its own thread. It resumes from the item's
 * currentProgress with a Range request and writes into a file chosen by type under the storage
 * root. The DownloadLesson object is shared with DownloadService, which stops the loop by changing
 * its state away from 2. On completion it records state 6, and on any exception or early end of
 * the stream it records state 5. In both cases it removes the item from the shared running map and
 * sends DownloadService a servicetype 99 command, so the next queued item can start. A pause or
 * delete from the service ends the loop with no further writes here.
 */
package com.galravel.down.service;

import android.content.Context;
import android.content.Intent;

import com.ab.util.AbFileUtil;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
    private DownloadLesson downloadLesson;
    /**
     * The service's running-items map. This task removes its own entry from this thread when the
     * download ends.
     */
    private Map<Long, DownloadLesson> currentDownloadItems;
    private Context mContext;
    private DownloadDbService dbService;
    private GlobalApplication application;

    public DownloadTask(DownloadLesson downloadLesson, Map<Long, DownloadLesson> currentDownloadItems, Context context) {
        super();
        this.downloadLesson = downloadLesson;
        this.currentDownloadItems = currentDownloadItems;
        this.mContext = context;
        this.application = (GlobalApplication) mContext.getApplicationContext();
        dbService = new DownloadDbService(this.mContext);
    }

    @Override
    public void run() {
        // The total length is fetched by a separate request before the transfer and becomes
        // progressCount, the target the loop stops at.
        long downloadLength = AbFileUtil.getContentLengthFromUrl(downloadLesson.getDownUrl());
        downloadLesson.setProgressCount(downloadLength);
        File saveFile = getSaveFile(downloadLesson);
        String path = saveFile.getAbsolutePath();
        downloadLesson.setDownPath(path);
        // Stores the path and the total before the transfer, so the row exists even if the
        // download then fails.
        dbService.insertOrUpdate(downloadLesson);
        Intent intent = new Intent(mContext, DownloadService.class);
        // The same intent is sent on success and on failure, to trigger the service's scan for the
        // next item.
        intent.putExtra("servicetype", 99);
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        try {
            URL url = new URL(downloadLesson.getDownUrl());
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(5 * 1000);
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("Accept",
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            httpConnection.setRequestProperty("Accept-Language", "zh-CN");
            httpConnection.setRequestProperty("Referer", downloadLesson.getDownUrl());
            httpConnection.setRequestProperty("Charset", "UTF-8");
            // For example, currentProgress 1024 and progressCount 5000 give "bytes=1024-5000", so
            // a resumed download asks only for the part not yet stored.
            String Range = "bytes=" + downloadLesson.getCurrentProgress() + "-" + downloadLesson.getProgressCount();
            httpConnection.setRequestProperty("Range", Range);
            httpConnection
                    .setRequestProperty(
                            "User-Agent",
                            "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            is = httpConnection.getInputStream();
            // A server that does not honour the range sends the whole body from the start.
            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // Resetting to 0 makes the seek below write from the start of the file, matching a
                // full body.
                downloadLesson.setCurrentProgress(0L);
            }
            int len = -1;
            byte[] buff = new byte[1024];
            // The seek places the body where it starts in the file. "rwd" writes file content
            // synchronously.
            raf = new RandomAccessFile(saveFile, "rwd");
            raf.seek(downloadLesson.getCurrentProgress());
            // The loop runs while the service leaves the state at 2, the stream still has data and
            // the target length is not reached. A pause (3) or delete (8) set by the service is
            // seen on the next pass.
            while (downloadLesson.getDownloadState().intValue() == 2 && (len = is.read(buff, 0, buff.length)) != -1
                    && downloadLesson.getCurrentProgress() < downloadLesson.getProgressCount()) {
                if (len == 0)
                    continue;
                raf.write(buff, 0, len);
                downloadLesson.setCurrentProgress(downloadLesson.getCurrentProgress() + len);
                // Exact equality is checked after each chunk, so reaching the total finishes the
                // download here, before the loop condition is tested again.
                if (downloadLesson.getCurrentProgress().longValue() == downloadLesson.getProgressCount().longValue()) {
                    downloadLesson.setDownloadState(6);
                    currentDownloadItems.remove(downloadLesson.getUuid());
                    dbService.updateSuccess(downloadLesson);
                    //缓存中的条目也要清除，否则进入下载列表会不正确
                    application.getDownloadList().remove(downloadLesson);
                    mContext.startService(intent);
                    break;
                }
            }
            // A stream that ends before the total while still in state 2 is turned into an
            // exception, so the failure path below records it. After a pause or delete the state
            // is no longer 2, and this is skipped.
            if (downloadLesson.getDownloadState().intValue() == 2) {
                throw new IOException("incomplete download");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Saves state 5 and the bytes reached. The file is kept, so a later Range request can
            // continue from this point.
            downloadLesson.setDownloadState(5);
            currentDownloadItems.remove(downloadLesson.getUuid());
            dbService.updateFail(downloadLesson);
            //出错仍需要继续下载
            mContext.startService(intent);
        } finally {
            // Each close has its own try, so a failure while closing the file still lets the
            // stream close and the connection disconnect.
            try {
                if (raf != null) raf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpConnection != null) httpConnection.disconnect();
        }
    }

    /**
     * 获得保存的文件
     */
    private File getSaveFile(DownloadLesson item) {
        File file = null;
        String root = Storage.getSaveRoot(mContext);
        // Types 1, 3 and 2 map to the video, doc and music folders, and any other type leaves the
        // result null. The name is lessonid followed by suffix, so lessonid "L1" with suffix
        // ".mp4" and type 1 gives root/Download/video/L1.mp4.
        if (item.getType() == 1) {
            File mFile = new File(root + "/Download/video/");
            // The folder is created only when it does not exist yet.
            if (!mFile.exists() && !mFile.isDirectory()) {
                mFile.mkdirs();
            }
            file = new File(root + "/Download/video/", item.getLessonid()
                    + item.getSuffix());
        } else if (item.getType() == 3) {
            File mFile = new File(root + "/Download/doc/");
            if (!mFile.exists() && !mFile.isDirectory()) {
                mFile.mkdirs();
            }
            file = new File(root + "/Download/doc/", item.getLessonid()
                    + item.getSuffix());
        } else if (item.getType() == 2) {
            File mFile = new File(root + "/Download/music/");
            if (!mFile.exists() && !mFile.isDirectory()) {
                mFile.mkdirs();
            }
            file = new File(root + "/Download/music/", item.getLessonid()
                    + item.getSuffix());
        }
        return file;
    }
}
