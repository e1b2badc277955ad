/*
 * Company summary row: id, name, head count, average and total scores, top rate and submit rate.
 * Rows sort by average score, highest first.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class TotalCompanyBean implements Comparable<TotalCompanyBean> {

    private String companyId;
    private String companyName;
    private int peopleNum;
    private double average;
    private double totalScore;
    private double companyTopRate;
    private double submitRate;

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

    public double getCompanyTopRate() {
        return companyTopRate;
    }

    public void setCompanyTopRate(double companyTopRate) {
        this.companyTopRate = companyTopRate;
    }

    public double getSubmitRate() {
        return submitRate;
    }

    public void setSubmitRate(double submitRate) {
        this.submitRate = submitRate;
    }


    /**
     * Compares the other bean's average to this one's, which reverses the natural order. With this
     * row at 80 and the other at 90, the result is positive, so the 90 row sorts first. Equal
     * averages give 0.
     */
    @Override
    public int compareTo(TotalCompanyBean bean) {
        return new Double(bean.getAverage()).compareTo(new Double(this.getAverage()));
    }
}
