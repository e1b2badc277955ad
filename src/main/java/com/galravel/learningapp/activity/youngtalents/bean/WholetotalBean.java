/*
 * Summary values for one company id: ytAverage, ytTotalNum and a total score. All the numbers are
 * primitives, so a missing value reads as 0 rather than null.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class WholetotalBean {

    private double ytAverage;
    private String companyId;
    private int ytTotalNum;
    private double totalScore;

    public double getYtAverage() {
        return ytAverage;
    }

    public void setYtAverage(double ytAverage) {
        this.ytAverage = ytAverage;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getYtTotalNum() {
        return ytTotalNum;
    }

    public void setYtTotalNum(int ytTotalNum) {
        this.ytTotalNum = ytTotalNum;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
