/*
 * Pairs a list of CommodityChange records with an int page count. The list is stored and returned
 * by reference, and pageCount reads 0 until it is set. Nothing here checks the count against the
 * list's size.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class ExchangeRecords {
    private List<CommodityChange> changeList;
    private int pageCount;
    public List<CommodityChange> getChangeList() {
        return changeList;
    }
    public void setChangeList(List<CommodityChange> changeList) {
        this.changeList = changeList;
    }
    public int getPageCount() {
        return pageCount;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
