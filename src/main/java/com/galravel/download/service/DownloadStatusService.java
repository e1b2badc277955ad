/*
 * Fills in each lesson's download status from the stored download rows. Each call opens the
 * database, reads every row, then closes it.
 */
package com.galravel.download.service;

import android.content.Context;

import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.table.DownloadTaskinfo;

import java.util.List;

public class DownloadStatusService {

    DownloadInsideDao downloadDao;
    private Context mContext;
    public DownloadStatusService(Context context) {
        this.mContext=context;
        downloadDao = new DownloadInsideDao(mContext);
    }

    /**
     * 设置下载状态
     * @param lessonList
     */
    public void updateDownState(List<Lesson> lessonList){

        if(lessonList!=null&&lessonList.size()>0){
            if(downloadDao==null){
                downloadDao = new DownloadInsideDao(mContext);
            }
            downloadDao.startReadableDatabase();
            List<DownloadTaskinfo> downloadTaskinfoList = downloadDao.queryList();
            for(Lesson lesson : lessonList) {
                // Each lesson starts at 2, meaning no matching row. A row with the same lesson id
                // sets 6 plus the saved file path when its state is 6, otherwise 3. If several
                // rows match, the last one read decides.
                lesson.setDown_status(2);
                for(DownloadTaskinfo info: downloadTaskinfoList) {
                    if(info.getLessonid().equals(lesson.getId())){
                        if (info.getDownloadState()==6) {
                            lesson.setDown_status(6);
                            lesson.setEnter_url(info.getDownPath());
                        }else{
                            lesson.setDown_status(3);
                        }
                    }
                }
            }
            downloadDao.closeDatabase();
            // The DAO is dropped after one use, so a later call with a non-empty list creates a new
            // instance.
            downloadDao=null;
        }
    }

}
