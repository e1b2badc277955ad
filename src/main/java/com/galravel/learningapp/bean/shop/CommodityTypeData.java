/*
 * Groups Commodity items under one type, given by id and name. commodityData is kept by reference,
 * so a list set here is shared with whoever passed it in.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class CommodityTypeData {

    private List<Commodity> commodityData;
    private String id;
    private String name;

    public List<Commodity> getCommodityData() {
        return commodityData;
    }

    public void setCommodityData(List<Commodity> commodityData) {
        this.commodityData = commodityData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
