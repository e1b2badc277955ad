/*
 * Holds one page of comments: the pageCount value and the CommentBean rows. rows stays null until
 * it is set, so callers check it before iterating.
 */
package com.galravel.learningapp.bean;

import java.util.List;

public class CommentListBean {

    private int pageCount;
    private List<CommentBean> rows;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<CommentBean> getRows() {
        return rows;
    }

    public void setRows(List<CommentBean> rows) {
        this.rows = rows;
    }
}
