/*
 * Wraps a list of AssessSubject under subjectList. The setter keeps the list reference it is
 * given.
 */
package com.galravel.learningapp.bean.assess;

import java.util.List;

/**
 * 题目容器数据
 */

public class SubjectListBean {
    private List<AssessSubject> subjectList;

    public List<AssessSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<AssessSubject> subjectList) {
        this.subjectList = subjectList;
    }
}
