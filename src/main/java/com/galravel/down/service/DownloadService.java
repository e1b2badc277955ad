/*
 * Runs downloads one at a time in response to start commands whose "servicetype" extra selects
 * pause (3), resume (7), delete (8) or a rescheduling pass (99). The item acted on is not carried
 * in the intent; it is read from GlobalApplication.getStopOrStartDownload(), and the queue is the
 * application's shared download list. startDownloadFile scans that list, launches a DownloadTask
 * thread for the first waiting item while nothing is running, and marks the rest as queued. Each
 * task sends command 99 when it finishes or fails, so the next item starts. Running items are
 * tracked in a map keyed by uuid, which both the service and its tasks modify.
 */
package com.galravel.down.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @Description 下载服务
 */
public class DownloadService extends Service {
    /**
     * Holds the item currently downloading, keyed by uuid. startDownloadFile only adds to it while
     * it is empty, and removing the entry, here or in DownloadTask, frees the slot for the next
     * item.
     */
    private Map<Long, DownloadLesson> currentDownloadItems = new HashMap<>();
    private List<DownloadLesson> items;
    private GlobalApplication myApplcation;
    private DownloadDbService dbService;

    @Override
    public void onCreate() {
        super.onCreate();
        this.myApplcation = (GlobalApplication) getApplication();
        this.items = myApplcation.getDownloadList();
        dbService = new DownloadDbService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // A missing extra gives -1, which matches no case, so nothing happens.
            int serviceType = intent.getIntExtra("servicetype", -1);
            switch (serviceType) {
                case 3:
                    //暂停下载
                    DownloadLesson downloadSource = myApplcation.getStopOrStartDownload();
                    if (null != downloadSource) {
                        stopDownload(downloadSource, false);
                    }
                    break;
                case 7:
                    //继续下载
                    DownloadLesson item = myApplcation.getStopOrStartDownload();
                    if (null != item) {
                        startPausingDownload(item);
                    }
                    break;
                case 8:
                    //删除
                    DownloadLesson deleteSource = myApplcation.getStopOrStartDownload();
                    if (null != deleteSource) {
                        deleteDownloading(deleteSource);
                    }
                    break;
                case 99:
                    //下载完成或下载出错后需要判断当前 是否有其他文件等待下载
                    startDownloadFile();
                    break;
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 停止或者暂停下载
     */
    private void stopDownload(DownloadLesson item, boolean stopAndReplace) {
        // Only an item present in the running map is affected. A queued (12) or waiting (4) item
        // is left unchanged.
        DownloadLesson downloadTemp = currentDownloadItems.get(item.getUuid());
        if (downloadTemp != null) {
            // Moving the state away from 2 makes the task's read loop stop at its next check. The
            // file and the progress are kept for a later resume.
            downloadTemp.setDownloadState(3);
            currentDownloadItems.remove(downloadTemp.getUuid());
            //查看数据库是否有该数据，没有插入数据库
            dbService.insertOrUpdate(downloadTemp);
            startDownloadFile();
        }
    }

    /**
     * 暂停下载状态转成等待下载状态
     */
    private void startPausingDownload(DownloadLesson item) {
        // State 4 makes the item eligible in the scan. If another download is already running, the
        // scan turns it into queued state 12 instead.
        item.setDownloadState(4);
        startDownloadFile();
    }

    /**
     * 删除正在下载
     */
    private void deleteDownloading(DownloadLesson item) {
        DownloadLesson downloadTemp = currentDownloadItems.get(item.getUuid());
        if (null != downloadTemp) {
            // State 8 ends the task's loop in the same way as a pause. This method itself does not
            // remove any database row.
            downloadTemp.setDownloadState(8);
            currentDownloadItems.remove(downloadTemp.getUuid());
            startDownloadFile();
        }
    }

    /**
     * 开始下载文件
     */
    private void startDownloadFile() {
        for (int i = 0; i < items.size(); i++) {
            DownloadLesson item = items.get(i);
            // Only waiting (4) and queued (12) items are considered, so paused (3), failed (5) and
            // finished (6) items stay where they are.
            if (item.getDownloadState().intValue() == 4
                    || item.getDownloadState().intValue() == 12) {
                // Once one item is started the map holds one entry, so every later eligible item
                // in the same pass goes to the else branch and is queued.
                if (currentDownloadItems.size() < 1) {
                    Long uuid = 0l;
                    if (item.getUuid() == null) {
                        uuid = Long.parseLong("0");
                        // A random 64-bit value is assigned only when the item has no uuid yet, so
                        // a resumed item keeps the key it was tracked under before.
                        uuid = UUID.randomUUID().getLeastSignificantBits();
                        item.setUuid(uuid);
                    }
                    if (null != item.getUuid()) {
                        currentDownloadItems.put(item.getUuid(), item);
                    }
                    // State 2 must be set before the thread starts, because the task's loop runs
                    // only while the state is 2.
                    item.setDownloadState(2);
                    DownloadTask task = new DownloadTask(item, currentDownloadItems, this);
                    new Thread(task).start();
                } else {
                    //已有任务在下载，排队等待
                    item.setDownloadState(12);
                    dbService.insertOrUpdate(item);
                }
            }
        }
    }
}
