/*
 * Holds two lists of Learn items, one for new documents and one for big images, each null until
 * its setter runs. Both getters return the same list reference the setter received.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Learn;

import java.util.List;

/**
 * 文档模块 首页接口返回的实体类对象
 */

public class DocIndexBean {

    private List<Learn> newDocList;
    private List<Learn> bigImgList;

    public List<Learn> getBigImgList() {
        return bigImgList;
    }

    public void setBigImgList(List<Learn> bigImgList) {
        this.bigImgList = bigImgList;
    }

    public List<Learn> getNewDocList() {
        return newDocList;
    }

    public void setNewDocList(List<Learn> newDocList) {
        this.newDocList = newDocList;
    }


}
