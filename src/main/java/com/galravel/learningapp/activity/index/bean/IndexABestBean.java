/*
 * Carries one parsed server response for the selected-content screen. It holds several Learn
 * lists, one Information list and a total page count. The fragment in this document reads the top
 * recommendation, carousel, station, like, information, hot and recommended lists from it, and
 * takes the page count. It shows each list in its own header section or in the grid. Every list
 * may be null when the response leaves it out, so readers check for null and size before use.
 */
package com.galravel.learningapp.activity.index.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.information.Information;

import java.util.List;

public class IndexABestBean {
    /****精选详细页数据结果***/
    private List<Learn> recommList;//推荐数据
    private List<Learn> stationList;//站点数据
    private List<Learn> likeList;//猜你喜欢
    /**
     * Copied into the fragment's pageCount, which stops pull-up loading once the requested page
     * passes it.
     */
    private int page_count;//总页数
    private List<Information> infoList;//商务圈数据
    private List<Learn> hotList;//热门数据

    /****精品详细页数据结果***/
    private List<Learn> boutiqueLearnList;//精品数据

    /**
     * Only the first element is read; it becomes the single top recommendation shown and cached by
     * the fragment.
     */
    private List<Learn> recommBigIndex;
    private List<Learn> bigImgList;//轮播数据

    public List<Learn> getRecommBigIndex() {
        return recommBigIndex;
    }

    public void setRecommBigIndex(List<Learn> recommBigIndex) {
        this.recommBigIndex = recommBigIndex;
    }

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

    public List<Information> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Information> infoList) {
        this.infoList = infoList;
    }

    public List<Learn> getHotList() {
        return hotList;
    }

    public void setHotList(List<Learn> hotList) {
        this.hotList = hotList;
    }


    public List<Learn> getBoutiqueLearnList() {
        return boutiqueLearnList;
    }

    public void setBoutiqueLearnList(List<Learn> boutiqueLearnList) {
        this.boutiqueLearnList = boutiqueLearnList;
    }
}
