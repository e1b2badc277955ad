/*
 * Holds a search result page: a list of BaikeBean entries, a page count, a list of keyword strings
 * and a goBaiduUrl string. It carries the same baikeList and pageCount pair as ResultBaikeBean,
 * plus the two extra fields.
 */
package com.galravel.learningapp.bean.baike;

import java.util.List;

public class BaikeSearchBean {

    private List<BaikeBean> baikeList;
    private String goBaiduUrl;
    private List<String> keyWordList;
    private int pageCount;

    public List<BaikeBean> getBaikeList() {
        return baikeList;
    }

    public void setBaikeList(List<BaikeBean> baikeList) {
        this.baikeList = baikeList;
    }

    public String getGoBaiduUrl() {
        return goBaiduUrl;
    }

    public void setGoBaiduUrl(String goBaiduUrl) {
        this.goBaiduUrl = goBaiduUrl;
    }

    public List<String> getKeyWordList() {
        return keyWordList;
    }

    public void setKeyWordList(List<String> keyWordList) {
        this.keyWordList = keyWordList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
