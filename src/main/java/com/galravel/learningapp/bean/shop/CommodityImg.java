/*
 * Links one image string to a commodity by commodity_id; both are plain Strings, null until set.
 */
package com.galravel.learningapp.bean.shop;

public class CommodityImg {

    private String commodity_id;
    private String img;

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
