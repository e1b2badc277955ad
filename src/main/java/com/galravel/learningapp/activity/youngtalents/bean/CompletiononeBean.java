/*
 * Carries one completion statistics result: a review rate and a submit rate as doubles, plus lists
 * of StatisticsTotalEntry, StatisticsVocationEntity and StatisticsCompanyEntity records. Nothing
 * is computed here. The rates default to 0.0 and the lists stay null until they are set.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class CompletiononeBean {

    private double reviewRate;
    private List<StatisticsTotalEntry> statisticsTotalEntryList;
    private List<StatisticsVocationEntity> trainPostListEntryList;
    private double submitRate;
    /**
     * Each company record held here carries its own StatisticsTotalEntry list, so the data nests
     * two levels deep under this bean.
     */
    private List<StatisticsCompanyEntity> trainOrgListEntryList;

    public void setReviewRate(double reviewRate) {
        this.reviewRate = reviewRate;
    }

    public double getReviewRate() {
        return reviewRate;
    }

    public void setStatisticsTotalEntryList(List<StatisticsTotalEntry> statisticsTotalEntryList) {
        this.statisticsTotalEntryList = statisticsTotalEntryList;
    }

    public List<StatisticsTotalEntry> getStatisticsTotalEntryList() {
        return statisticsTotalEntryList;
    }

    public void setTrainPostListEntryList(List<StatisticsVocationEntity> trainPostListEntryList) {
        this.trainPostListEntryList = trainPostListEntryList;
    }

    public List<StatisticsVocationEntity> getTrainPostListEntryList() {
        return trainPostListEntryList;
    }

    public void setSubmitRate(double submitRate) {
        this.submitRate = submitRate;
    }

    public double getSubmitRate() {
        return submitRate;
    }

    public void setTrainOrgListEntryList(List<StatisticsCompanyEntity> trainOrgListEntryList) {
        this.trainOrgListEntryList = trainOrgListEntryList;
    }

    public List<StatisticsCompanyEntity> getTrainOrgListEntryList() {
        return trainOrgListEntryList;
    }
}
