/*
 * Reads cached lessons from LessonTable through LessonDao, either as one table row by id or as
 * Lesson beans tied to a learn through the LearnLessonTable links. Each query opens the database
 * and closes it in a finally block.
 */
package com.galravel.learningapp.dao.common;

import android.content.Context;

import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.dao.LessonDao;
import com.galravel.learningapp.table.LessonTable;

import java.util.ArrayList;
import java.util.List;

public class LessonService {
    private Context mContext;
    private LessonDao lessonDao;
    public LessonService(Context mContext) {
        this.mContext = mContext;
        lessonDao = new LessonDao(this.mContext);
    }

    /**
     * Returns the first matching row as the table object itself, or null when none matches or an
     * exception is caught and printed.
     */
    public LessonTable queryLessonById(String id){
        LessonTable lessonTable = null;
        try{
            lessonDao.startReadableDatabase();
            String sql = "select * from LessonTable where id = ? ";
            List<LessonTable> tempList = lessonDao.rawQuery(sql, new String[]{id}, LessonTable.class);
            if(tempList !=null && tempList.size() > 0){
                lessonTable = tempList.get(0);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            lessonDao.closeDatabase();
        }
        return lessonTable;
    }

    /**
     * Picks lessons whose id is among the lesson_id values linked to learn_id and copies each into
     * a new Lesson. Returns null rather than an empty list when nothing matches; exceptions are
     * not caught and propagate after the database closes. The SQL has no order by, so the list
     * order is not tied to the link rows' sortnum.
     */
    public List<Lesson> queryListByLearnid(String learn_id){
        List<Lesson> tempList = null;
        try {
            lessonDao.startReadableDatabase();
            String sqlLesson = "select * from LessonTable t where t.id in (select k.lesson_id from LearnLessonTable k where k.learn_id = ?) ";
            List<LessonTable> lessonList = lessonDao.rawQuery(sqlLesson, new String[]{learn_id}, LessonTable.class);
            if(lessonList !=null && lessonList.size() > 0){
                tempList = new ArrayList<>();
                for(LessonTable tempTable : lessonList){

                    Lesson tempLesson = new Lesson();
                    tempLesson.setId(tempTable.getId());
                    tempLesson.setName(tempTable.getName());
                    tempLesson.setType(tempTable.getType());
                    tempLesson.setKnowledge_id(tempTable.getKnowledge_id());
                    tempLesson.setEnter_url(tempTable.getEnter_url());
                    tempLesson.setView_num(tempTable.getView_num());
                    tempLesson.setDefi(tempTable.getDefi());
                    tempLesson.setLesson_count(tempTable.getLesson_count());
                    tempLesson.setIs_down(tempTable.getIs_down());
                    tempLesson.setRewards(tempTable.getRewards());
                    // saveLearnLesson sets neither doc_type nor suffix, so lessons cached there
                    // come back with these fields unset.
                    tempLesson.setDoc_type(tempTable.getDoc_type());
                    tempLesson.setCourse_name(tempTable.getCourse_name());
                    tempLesson.setUnuse_reason(tempTable.getUnuse_reason());
                    tempLesson.setTotallength(tempTable.getTotallength());
                    tempLesson.setDownsize(tempTable.getDownsize());
                    tempLesson.setDownloadurl(tempTable.getDownloadurl());
                    // The three quality URLs are not set by saveLearnLesson either, so they come
                    // back unset for lessons cached there.
                    tempLesson.setQingxiurl(tempTable.getQingxiurl());
                    tempLesson.setGaoqing(tempTable.getGaoqing());
                    tempLesson.setChaoqing(tempTable.getChaoqing());

                    tempLesson.setError_info(tempTable.getError_info());
                    tempLesson.setDoc_type_detail(tempTable.getDoc_type_detail());
                    tempLesson.setSuffix(tempTable.getSuffix());
                    tempLesson.setSortnum_(tempTable.getSortnum_());
                    tempLesson.setDoc_type_detail(tempTable.getDoc_type_detail());
                    tempList.add(tempLesson);
                }
            }
        }finally {
            lessonDao.closeDatabase();
        }
        return tempList;
    }
}
