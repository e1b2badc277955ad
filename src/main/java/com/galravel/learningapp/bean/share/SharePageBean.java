/*
 * Holds one page of ShareBean rows plus pageNow and pageCount. The class does not check that
 * pageNow stays within pageCount; both are stored exactly as set.
 */
package com.galravel.learningapp.bean.share;

import java.util.List;

public class SharePageBean {

    private int pageCount;
    private int pageNow;
    private List<ShareBean> rows;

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

    public List<ShareBean> getRows() {
        return rows;
    }

    public void setRows(List<ShareBean> rows) {
        this.rows = rows;
    }
}
