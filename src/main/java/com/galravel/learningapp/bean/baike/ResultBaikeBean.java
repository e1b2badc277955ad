/*
 * Holds one page of BaikeBean entries with the total page count. The list is null and the count is
 * 0 until their setters run.
 */
package com.galravel.learningapp.bean.baike;

import java.util.List;

public class ResultBaikeBean {

    private List<BaikeBean> baikeList;
    private int pageCount;

    public List<BaikeBean> getBaikeList() {
        return baikeList;
    }

    public void setBaikeList(List<BaikeBean> baikeList) {
        this.baikeList = baikeList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
