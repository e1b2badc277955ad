/*
 * Caches a Learn and its ordered lessons in three tables: LearnTable for the learn, LessonTable
 * for each lesson, and LearnLessonTable linking learn_id to lesson_id with a position.
 * saveLearnLesson copies bean fields into table rows, queryById copies them back into a Learn, and
 * delLearnCache prunes learns that no local_download row with downloadState 6 refers to. Each
 * method opens the DAOs it needs before its work and closes them afterwards.
 */
package com.galravel.learningapp.dao.common;

import android.content.Context;

import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.LearnDao;
import com.galravel.learningapp.dao.LearnLessonDao;
import com.galravel.learningapp.dao.LessonDao;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.LearnLessonTable;
import com.galravel.learningapp.table.LearnTable;
import com.galravel.learningapp.table.LessonTable;

import java.util.List;

public class LearnService {
    private Context mContext;
    private LearnDao learnDao;
    private LessonDao lessonDao;
    private LearnLessonDao learnLessonDao;
    public LearnService(Context mContext) {
        this.mContext = mContext;
        learnDao = new LearnDao(this.mContext);
        lessonDao = new LessonDao(this.mContext);
        learnLessonDao = new LearnLessonDao(this.mContext);
    }

    /**
     * Loads one LearnTable row by id and maps it into a new Learn; returns null if no row matches
     * or if an exception is caught and printed. Only part of the stored columns is copied back,
     * and the stored knowledge_name goes into the Learn's knowledge_id.
     */
    public Learn queryById(String id){
        Learn learn = null;
        try{
            learnDao.startReadableDatabase();
            String sql = "select * from LearnTable where id = ? ";
            List<LearnTable> tempList = learnDao.rawQuery(sql, new String[]{id}, LearnTable.class);
            if(tempList !=null && tempList.size() > 0){
                LearnTable tempTable = tempList.get(0);
                learn = new Learn();
                learn.setId(tempTable.getId());
                learn.setName_front(tempTable.getName_front());
                learn.setTeacher(tempTable.getTeacher());
                learn.setContent(tempTable.getContent());
                learn.setRewards(tempTable.getRewards());
                learn.setImg(tempTable.getImg());
                learn.setImg_sec(tempTable.getImg_sec());
                learn.setKnowledge_id(tempTable.getKnowledge_name());
                learn.setType(NumberHelper.getNull(tempTable.getType()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            learnDao.closeDatabase();
        }
        return learn;
    }

    /**
     * Rewrites the cache for one learn: its link rows and learn row are deleted, then fresh rows
     * are inserted, so saving twice leaves a single copy. A null learn skips all writes but still
     * reaches the closing calls. Any Throwable closes the three DAOs and is rethrown.
     */
    public void saveLearnLesson(Learn learn, List<Lesson> lessonList){
        if(learn != null){
            try{
                learnDao.startReadableDatabase();
                lessonDao.startReadableDatabase();
                learnLessonDao.startReadableDatabase();

                // Old links go first, so lessons dropped from the new list no longer point at this
                // learn.
                learnLessonDao.execSql("delete from LearnLessonTable where learn_id = ? ", new String[]{learn.getId()});

                // The learn row is deleted by id and then inserted again, so the new values take
                // its place.
                learnDao.delete(" id = ? ",new String[]{learn.getId()});
                LearnTable learnTable = new LearnTable();
                learnTable.setId(learn.getId());
                learnTable.setName(learn.getName());
                learnTable.setName_front(learn.getName_front());
                learnTable.setTeacher(learn.getTeacher());
                learnTable.setContent(learn.getContent());
                learnTable.setImg(learn.getImg());
                learnTable.setImg_sec(learn.getImg_sec());
                // The learn's knowledge_id is stored in the knowledge_name column, which queryById
                // reads back into knowledge_id.
                learnTable.setKnowledge_name(learn.getKnowledge_id());
                learnTable.setRewards(learn.getRewards());
                learnTable.setView_nums(learn.getView_nums());
                learnTable.setPub_status(learn.getPub_status());
                learnTable.setPub_time(learn.getPub_time());
                learnTable.setIs_top(learn.getIs_top());
                learnTable.setCreator(learn.getCreator());
                learnTable.setCreate_time(learn.getCreate_time());
                learnTable.setRecomm_time(learn.getRecomm_time());
                learnTable.setRecomm_user(learn.getRecomm_user());
                learnTable.setIs_recomm(learn.getIs_recomm());
                learnTable.setTop_num(learn.getTop_num());
                learnTable.setType(NumberHelper.getNull(learn.getType()));
                learnDao.insert(learnTable);
                // i is raised before each link is written, so positions start at 1: the first
                // lesson gets sortnum 1, the third gets 3.
                int i = 0;
                if(lessonList!=null && lessonList.size()>0){
                    for(Lesson lesson : lessonList){
                        // Deleting by id before inserting keeps one LessonTable row per lesson id,
                        // so a lesson shared with another learn is overwritten with the latest
                        // values.
                        lessonDao.delete(" id = ? ",new String[]{lesson.getId()});
                        i++;
                        LessonTable lessonTable = new LessonTable();
                        lessonTable.setId(lesson.getId());
                        lessonTable.setName(lesson.getName());
                        lessonTable.setType(lesson.getType());
                        lessonTable.setKnowledge_id(lesson.getKnowledge_id());
                        lessonTable.setEnter_url(lesson.getEnter_url());
                        lessonTable.setView_num(lesson.getView_num());
                        lessonTable.setDefi(lesson.getDefi());
                        lessonTable.setLesson_count(lesson.getLesson_count());
                        lessonTable.setIs_down(lesson.getIs_down());
                        lessonTable.setRewards(lesson.getRewards());
                        lessonTable.setCourse_name(lesson.getCourse_name());
                        lessonTable.setUnuse_reason(lesson.getUnuse_reason());
                        lessonTable.setTotallength(lesson.getTotallength());
                        lessonTable.setDownsize(lesson.getDownsize());
                        lessonTable.setDownloadurl(lesson.getDownloadurl());
                        lessonTable.setError_info(lesson.getError_info());
                        lessonTable.setSortnum_(lesson.getSortnum_());
                        lessonTable.setDoc_type_detail(lesson.getDoc_type_detail());
                        lessonDao.insert(lessonTable);
                        LearnLessonTable learnLessonTable = new LearnLessonTable();
                        learnLessonTable.setLearn_id(learn.getId());
                        learnLessonTable.setLesson_id(lesson.getId());
                        learnLessonTable.setSortnum(i);
                        learnLessonDao.insert(learnLessonTable);
                    }
                }
                
            }catch (Throwable e) {
                learnDao.closeDatabase();
                lessonDao.closeDatabase();
                learnLessonDao.closeDatabase();
                throw e;
            }
        }
        learnDao.closeDatabase();
        lessonDao.closeDatabase();
        learnLessonDao.closeDatabase();
    }

    /**
     * Deletes learns and their link rows whose id is not among local_download learnid values with
     * downloadState 6; LessonTable rows are left as they are. The subquery needs local_download in
     * the same database, and any failure is only printed.
     */
    public void delLearnCache(){
        try{
            learnDao.startReadableDatabase();
            learnLessonDao.startReadableDatabase();
            learnDao.execSql("delete from LearnTable where id not in (select learnid  from local_download where downloadState = 6 ) ",null);
            learnLessonDao.execSql("delete from LearnLessonTable where learn_id not in (select learnid  from local_download where downloadState = 6 ) ",null);
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            learnDao.closeDatabase();
            learnLessonDao.closeDatabase();
        }
    }
}
