/*
 * Top-level result that bundles a WholetotalBean summary with lists of TotalPostBean,
 * TotalEntryBean and TotalCompanyBean rows. The getters return the stored objects themselves, and
 * each one stays null until it is set.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class WholeoneBean {

    /**
     * 全景展示一
     *
     */
    private List<TotalPostBean> statisticsTotalPostList;
    private WholetotalBean total;
    private List<TotalEntryBean> statisticsTotalEntryList;
    /**
     * TotalCompanyBean is Comparable by average, so this list can be passed straight to
     * Collections.sort to rank companies from the highest average down.
     */
    private List<TotalCompanyBean> statisticsTotalCompanyList;


    public WholetotalBean getTotal() {
        return total;
    }

    public void setTotal(WholetotalBean total) {
        this.total = total;
    }

    public List<TotalPostBean> getStatisticsTotalPostList() {
        return statisticsTotalPostList;
    }

    public void setStatisticsTotalPostList(List<TotalPostBean> statisticsTotalPostList) {
        this.statisticsTotalPostList = statisticsTotalPostList;
    }

    public List<TotalEntryBean> getStatisticsTotalEntryList() {
        return statisticsTotalEntryList;
    }

    public void setStatisticsTotalEntryList(List<TotalEntryBean> statisticsTotalEntryList) {
        this.statisticsTotalEntryList = statisticsTotalEntryList;
    }

    public List<TotalCompanyBean> getStatisticsTotalCompanyList() {
        return statisticsTotalCompanyList;
    }

    public void setStatisticsTotalCompanyList(List<TotalCompanyBean> statisticsTotalCompanyList) {
        this.statisticsTotalCompanyList = statisticsTotalCompanyList;
    }
}
