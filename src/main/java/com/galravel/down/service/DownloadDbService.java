/*
 * Persists download entries in the local_download table through DownloadInsideDao. It translates
 * between the in-memory DownloadLesson and the row object DownloadTaskinfo with the two overloaded
 * setDownloadLesson helpers. Every public method opens the database with startReadableDatabase,
 * performs one query or write, and closes it again, so callers need no setup of their own. Rows
 * are matched by lessonid, and downloadState holds the status codes the download service uses,
 * with 6 for finished and 5 for failed.
 */
package com.galravel.down.service;

import android.content.Context;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.table.DownloadTaskinfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadDbService {
    private Context mContext;
    /**
     * The DAO is created once per instance, and each method opens and closes it around its own
     * work.
     */
    private DownloadInsideDao downloadDao;

    public DownloadDbService(Context context) {
        this.mContext = context;
        downloadDao = new DownloadInsideDao(mContext);
    }

    /**
     * 下载中插入或更新
     */
    public void insertOrUpdate(DownloadLesson item) {
        DownloadTaskinfo dt = setDownloadLesson(item);
        downloadDao.startReadableDatabase();
        long flag = 0;
        // Existence is decided by lessonid alone, so a lesson already stored is updated rather
        // than inserted a second time.
        List<DownloadTaskinfo> list = downloadDao.queryList("lessonid = ?", new String[]{item.getLessonid()});
        if (null != list && list.size() > 0) {
            downloadDao.update(dt);
        } else {
            flag = downloadDao.insert(dt);
            // The row id returned by the insert is narrowed to int with intValue and written back
            // to the caller's item, so later conversions of that same object carry its database
            // id.
            item.setId(Long.valueOf(flag).intValue());
        }
        downloadDao.closeDatabase();
    }

    /**
     * 下载完成更新
     */
    public void updateSuccess(DownloadLesson item) {
        downloadDao.startReadableDatabase();
        String sql = "update local_download set downloadState = ?,currentProgress = ? where lessonid = ?";
        // Progress is sent as its decimal text. State "6" marks the download complete, which is
        // the value getFinishList selects on.
        String[] args = {"6", item.getCurrentProgress()
                + "", item.getLessonid()};
        downloadDao.execSql(sql, args);
        downloadDao.closeDatabase();
    }

    /**
     * 下载出错更新
     */
    public void updateFail(DownloadLesson item) {
        downloadDao.startReadableDatabase();
        String sql = "update local_download set downloadState = ?,currentProgress = ? where lessonid = ?";
        // State "5" records the failure together with the bytes reached so far. getDownloadingList
        // still returns such rows, since it excludes only state 6.
        String[] args = {"5", item.getCurrentProgress()
                + "", item.getLessonid()};
        downloadDao.execSql(sql, args);
        downloadDao.closeDatabase();
    }

    /**
     * 下载完的条目
     */
    public List<DownloadLesson> getFinishList() {
        downloadDao.startReadableDatabase();
        // Only rows whose state is exactly 6 are returned.
        List<DownloadTaskinfo> listdt = downloadDao.queryList("downloadState = ?",
                new String[]{"6"});
        List<DownloadLesson> list = new ArrayList<>();
        for (DownloadTaskinfo dt : listdt) {
            list.add(setDownloadLesson(dt));
        }
        downloadDao.closeDatabase();
        return list;
    }

    /**
     * 下载中的条目
     */
    public List<DownloadLesson> getDownloadingList() {
        downloadDao.startReadableDatabase();
        List<DownloadLesson> list = new ArrayList<>();
        // Every row that is not finished counts as in progress here, including failed rows in
        // state 5.
        List<DownloadTaskinfo> listdt = downloadDao.queryList("downloadState!=?",
                new String[]{"6"});
        if (listdt != null && listdt.size() > 0) {
            for (DownloadTaskinfo dt : listdt) {
                //从数据库取出的未完成条目先置为暂停状态
                dt.setDownloadState(3);
                // Only the converted object changes. The stored row keeps its state until the next
                // write for that lesson.
                list.add(setDownloadLesson(dt));
            }
        }
        downloadDao.closeDatabase();
        return list;
    }

    /**
     * 删除下载
     */
    public void deleteDownload(DownloadLesson item) {
        downloadDao.startReadableDatabase();
        // Deletes every row with the lesson's id, not just one.
        downloadDao.delete("lessonid = ?", new String[]{item.getLessonid()});
        downloadDao.closeDatabase();
    }

    /**
     * 将下载条目从内存中的对象转换成数据库对应对象
     */
    private DownloadTaskinfo setDownloadLesson(DownloadLesson item) {
        // Copies the fields one to one, including the id. The reverse helper below maps the same
        // set of fields, so a new column must be added to both helpers.
        DownloadTaskinfo dt = new DownloadTaskinfo();
        dt.set_id(item.getId());
        dt.setLearnid(item.getLearnid());
        dt.setLessonid(item.getLessonid());
        dt.setLearnTitle(item.getLearnTitle());
        dt.setLessonTitle(item.getLessonTitle());
        dt.setType(item.getType());
        dt.setSuffix(item.getSuffix());
        dt.setFileSize(item.getFileSize());
        dt.setProgressCount(item.getProgressCount());
        dt.setCurrentProgress(item.getCurrentProgress());
        dt.setDownloadState(item.getDownloadState());
        dt.setDownUrl(item.getDownUrl());
        dt.setDownPath(item.getDownPath());
        dt.setUuid(item.getUuid());
        dt.setPosition(item.getPosition());
        return dt;
    }

    /**
     * 将下载条目从数据库对应对象转换成内存中的对象
     */
    private DownloadLesson setDownloadLesson(DownloadTaskinfo item) {
        DownloadLesson dt = new DownloadLesson();
        dt.setId(item.get_id());
        dt.setLearnid(item.getLearnid());
        dt.setLessonid(item.getLessonid());
        dt.setLearnTitle(item.getLearnTitle());
        dt.setLessonTitle(item.getLessonTitle());
        dt.setType(item.getType());
        dt.setSuffix(item.getSuffix());
        dt.setFileSize(item.getFileSize());
        dt.setProgressCount(item.getProgressCount());
        dt.setCurrentProgress(item.getCurrentProgress());
        dt.setDownloadState(item.getDownloadState());
        dt.setDownUrl(item.getDownUrl());
        dt.setDownPath(item.getDownPath());
        dt.setUuid(item.getUuid());
        dt.setPosition(item.getPosition());
        return dt;
    }

}
