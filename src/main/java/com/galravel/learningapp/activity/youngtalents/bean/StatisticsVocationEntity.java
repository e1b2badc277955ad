/*
 * Holds a post name, a list of StatisticsTotalEntry records and a submission rate, each behind a
 * plain getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class StatisticsVocationEntity {

    private String postName;
    private List<StatisticsTotalEntry> statisticsTotalEntryList;
    /**
     * A plain double with no range check; it reads 0.0 until setSubmitRate is called.
     */
    private double submitRate;

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * Returned as stored, possibly null.
     */
    public List<StatisticsTotalEntry> getStatisticsTotalEntryList() {
        return statisticsTotalEntryList;
    }

    public void setStatisticsTotalEntryList(List<StatisticsTotalEntry> statisticsTotalEntryList) {
        this.statisticsTotalEntryList = statisticsTotalEntryList;
    }

    public double getSubmitRate() {
        return submitRate;
    }

    public void setSubmitRate(double submitRate) {
        this.submitRate = submitRate;
    }
}
