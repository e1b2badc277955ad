/*
 * Pairs one Learn detail with the list of Lesson objects that go with it. Both references are null
 * until their setters run, and the getters return them as stored.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import java.util.List;

public class LearnDetailBean {

    private Learn detail;
    private List<Lesson> lessonList;

    public Learn getDetail() {
        return detail;
    }

    public void setDetail(Learn detail) {
        this.detail = detail;
    }

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<Lesson> lessonList) {
        this.lessonList = lessonList;
    }
}
