/*
 * Carries one page of Commodity items with pageCount, the same list-plus-count shape as
 * BonusDetailList. The list reference is stored and returned as is.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class CommodityListBean {

    private List<Commodity> commodityList;
    private int pageCount;

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
