/*
 * Per-company statistics record: id and name, head counts, average and total scores, a submit
 * rate, a top rate, and the company's own list of StatisticsTotalEntry rows. It is a plain holder
 * with no logic beyond two setter overloads for the top rate.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class StatisticsCompanyEntity {

    private String companyId;
    private String companyName;
    private int peopleNum;
    private double average;
    private double totalScore;
    /**
     * This is an int here, so it holds whole numbers only, unlike the double rates in
     * CompletiononeBean.
     */
    private int submitRate;

    /**
     * Boxed, so it can be null when unset, while peopleNum defaults to 0.
     */
    private Integer companyPeopleNum;
    private double companyTopRate;
    private List<StatisticsTotalEntry> statisticsTotalEntryList;

    public int getSubmitRate() {
        return submitRate;
    }

    public void setSubmitRate(int submitRate) {
        this.submitRate = submitRate;
    }

    /**
     * Primitive overload. A call with a double value picks this one over the boxed version below.
     */
    public void setCompanyTopRate(double companyTopRate) {
        this.companyTopRate = companyTopRate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public List<StatisticsTotalEntry> getStatisticsTotalEntryList() {
        return statisticsTotalEntryList;
    }

    public void setStatisticsTotalEntryList(List<StatisticsTotalEntry> statisticsTotalEntryList) {
        this.statisticsTotalEntryList = statisticsTotalEntryList;
    }

    public Integer getCompanyPeopleNum() {
        return companyPeopleNum;
    }

    public void setCompanyPeopleNum(Integer companyPeopleNum) {
        this.companyPeopleNum = companyPeopleNum;
    }

    /**
     * Boxes the primitive field, so it never returns null; an unset rate comes back as 0.0.
     */
    public Double getCompanyTopRate() {
        return companyTopRate;
    }

    /**
     * Boxed overload that unboxes into the primitive field, so it needs a non-null argument.
     */
    public void setCompanyTopRate(Double topRate) {
        this.companyTopRate = topRate;
    }
}
