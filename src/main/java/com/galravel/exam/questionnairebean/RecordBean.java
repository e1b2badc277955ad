/*
 * Holds one page of Questionnaire rows with pageNow and pageCount. The two ints default to 0 and
 * rows to null until set, and nothing checks that pageNow lies within pageCount.
 */
package com.galravel.exam.questionnairebean;

import java.util.List;

public class RecordBean {

    private int pageCount;
    private int pageNow;
    private List<Questionnaire> rows;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public List<Questionnaire> getRows() {
        return rows;
    }

    public void setRows(List<Questionnaire> rows) {
        this.rows = rows;
    }
}
