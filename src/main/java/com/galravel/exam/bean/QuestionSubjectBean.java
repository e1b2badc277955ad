/*
 * Holds a list of QuestionSubject objects in a single field named rows, with plain accessors.
 */
package com.galravel.exam.bean;

import java.util.List;

public class QuestionSubjectBean {

    private List<QuestionSubject> rows;

    public List<QuestionSubject> getRows() {
        return rows;
    }

    public void setRows(List<QuestionSubject> rows) {
        this.rows = rows;
    }
}
