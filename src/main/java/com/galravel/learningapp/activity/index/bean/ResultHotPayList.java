/*
 * Pairs a total page count with one page of hot Learn items; setters keep the given list reference
 * and getters return it unchanged.
 */
package com.galravel.learningapp.activity.index.bean;

import com.galravel.learningapp.bean.commonBean.Learn;

import java.util.List;

public class ResultHotPayList {
   private int pageCount;
   private List<Learn> hotList;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHotList(List<Learn> hotList) {
        this.hotList = hotList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<Learn> getHotList() {
        return hotList;
    }
}
