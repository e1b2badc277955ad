package com.galravel.exam.bean;

import java.util.List;

/**
 * One page of an exam list: {"pageCount": 3, "rows": [...]}.
 */
public class ExamListBean {

    private int pageCount;
    private List<Exam> rows;

    public int getPageCount() {
        return pageCount;
    }

    public List<Exam> getRows() {
        return rows;
    }
}
