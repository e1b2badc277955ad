/*
 * Groups the three Learn lists of one learning home response, for new items, big images and hot
 * items. Setters store the given list references and getters return them, null until set.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Learn;

import java.util.List;

/**
 * 学习首页接口返回的对象实体类
 */

public class IndexLearnBean {

    private List<Learn> newList; //resList
    private List<Learn> bigImgList; //rescommendImgList
    private List<Learn> hotList; //hotList

    public List<Learn> getBigImgList() {
        return bigImgList;
    }

    public void setBigImgList(List<Learn> bigImgList) {
        this.bigImgList = bigImgList;
    }

    /**
     * Returns the same list passed to setNewList, so changes to it are shared.
     */
    public List<Learn> getNewList() {
        return newList;
    }

    public void setNewList(List<Learn> newList) {
        this.newList = newList;
    }

    public List<Learn> getHotList() {
        return hotList;
    }

    public void setHotList(List<Learn> hotList) {
        this.hotList = hotList;
    }
}
