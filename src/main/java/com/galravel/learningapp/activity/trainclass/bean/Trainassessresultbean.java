/*
 * Holds an assessment result: a classassessid, a teacherId and a list of AssessItem entries,
 * reached through plain getters and setters.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

public class Trainassessresultbean {
    private String classassessid;
    private String teacherId;
    /**
     * Null until set; the setter stores the caller's list reference without copying.
     */
    private List<AssessItem> classAssessResultList;

    public String getClassassessid() {
        return classassessid;
    }

    public void setClassassessid(String classassessid) {
        this.classassessid = classassessid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public List<AssessItem> getClassAssessResultList() {
        return classAssessResultList;
    }

    public void setClassAssessResultList(List<AssessItem> classAssessResultList) {
        this.classAssessResultList = classAssessResultList;
    }
}
