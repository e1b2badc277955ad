/*
 * Groups the data of one boutique home response: four Learn lists for recommendations, stations,
 * likes and big images, a page count, and a list of Information items. Each getter returns the
 * list reference its setter stored, or null if it was never set, so callers must null-check before
 * iterating.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.information.Information;

import java.util.List;

/**
 * 精品首页的接口数据返回的对象实体类
 */

public class IndexBestBean {


    //变量名必须和返回的json的名称对应才能映射
    private List<Learn> recommList;
    /**
     * The three lists are independent; the same Learn object may appear in several without any
     * deduplication here.
     */
    private List<Learn> stationList;
    private List<Learn> likeList;
    private List<Learn> bigImgList;
    /**
     * An int, so a response without a page count reads as 0 pages rather than missing.
     */
    private int page_count;
    /**
     * Holds items from the information package, not Learn, so it cannot be merged with the other
     * lists without conversion.
     */
    private List<Information> infoList; //需要实体类Imformation和infoItem

    public List<Learn> getBigImgList() {
        return bigImgList;
    }

    public void setBigImgList(List<Learn> bigImgList) {
        this.bigImgList = bigImgList;
    }

    public List<Learn> getRecommList() {
        return recommList;
    }

    public void setRecommList(List<Learn> recommList) {
        this.recommList = recommList;
    }

    public List<Learn> getStationList() {
        return stationList;
    }

    public void setStationList(List<Learn> stationList) {
        this.stationList = stationList;
    }

    public List<Learn> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<Learn> likeList) {
        this.likeList = likeList;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    /**
     * Returns the stored reference; edits by the caller show through this object.
     */
    public List<Information> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Information> infoList) {
        this.infoList = infoList;
    }
}
