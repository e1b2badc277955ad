/*
 * Holds one page of Learn rows together with the total page count. rows is null and pageCount is 0
 * until their setters are called.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import java.util.List;

public class StationLearnBean {

    private int pageCount;
    private List<Learn> rows;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Learn> getRows() {
        return rows;
    }

    public void setRows(List<Learn> rows) {
        this.rows = rows;
    }
}
