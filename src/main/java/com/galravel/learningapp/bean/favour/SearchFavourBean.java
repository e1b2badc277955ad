/*
 * Wraps one page of FavourBean rows with pageCount and pageSize. Nothing ties the three together,
 * so rows may hold fewer or more entries than pageSize says.
 */
package com.galravel.learningapp.bean.favour;

import java.util.List;

public class SearchFavourBean {

    private int pageCount;
    private int pageSize;
    private List<FavourBean> rows;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<FavourBean> getRows() {
        return rows;
    }

    public void setRows(List<FavourBean> rows) {
        this.rows = rows;
    }
}
