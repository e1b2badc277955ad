/*
 * Wraps a list of Lesson items with pageCount.
 */
package com.galravel.learningapp.bean.trainclass;

import com.galravel.learningapp.bean.Lesson;
import java.util.List;

public class ResultLesson {

    /**
     * pageCount has a getter only, so Java callers cannot set it, and it reads 0 unless something
     * writes the field directly.
     */
    private int pageCount;
    private List<Lesson> lessonList;

    public int getPageCount() {
        return pageCount;
    }

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<Lesson> lessonList) {
        this.lessonList = lessonList;
    }
}
