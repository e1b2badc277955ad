/*
 * Wraps a single list of CommodityTypeData. The setter keeps the caller's list, so later edits to
 * that list show through getTypeList.
 */
package com.galravel.learningapp.bean.shop;

import java.util.List;

public class ShopTypeListBean {
    private List<CommodityTypeData> typeList;

    public List<CommodityTypeData> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<CommodityTypeData> typeList) {
        this.typeList = typeList;
    }
}
