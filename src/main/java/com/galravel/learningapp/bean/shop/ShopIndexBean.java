/*
 * Groups three lists: CommodityImg entries and two separate Commodity lists. Each getter returns
 * the stored reference, which is null until its setter runs. Nothing here stops the same Commodity
 * from appearing in both Commodity lists.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class ShopIndexBean {
    private List<CommodityImg> bigImageList;
    private List<Commodity> newCommodities;
    private List<Commodity> specialCommodities;

    public List<CommodityImg> getBigImageList() {
        return bigImageList;
    }

    public void setBigImageList(List<CommodityImg> bigImageList) {
        this.bigImageList = bigImageList;
    }

    public List<Commodity> getNewCommodities() {
        return newCommodities;
    }

    public void setNewCommodities(List<Commodity> newCommodities) {
        this.newCommodities = newCommodities;
    }

    public List<Commodity> getSpecialCommodities() {
        return specialCommodities;
    }

    public void setSpecialCommodities(List<Commodity> specialCommodities) {
        this.specialCommodities = specialCommodities;
    }
}
