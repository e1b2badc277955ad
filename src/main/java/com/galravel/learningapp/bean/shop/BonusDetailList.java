/*
 * Wraps a page of BonusDetail records with pageCount. The getter and setter pass the same list
 * reference through unchanged.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class BonusDetailList {

    private List<BonusDetail> bonusDetailList;
    /**
     * pageCount reads 0 until set.
     */
    private int pageCount;

    public List<BonusDetail> getBonusDetailList() {
        return bonusDetailList;
    }

    public void setBonusDetailList(List<BonusDetail> bonusDetailList) {
        this.bonusDetailList = bonusDetailList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
