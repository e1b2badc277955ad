/*
 * Serializable data holder for one company's figures: a name and id, a head count, a submission
 * count, an average, a total score, two rates and a list of Developcaree entries. The class only
 * stores values through getters and setters. It computes nothing, so average, submitRate and
 * companyTopRate keep whatever was set and are not derived from peopleNum or submitNum.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

import java.io.Serializable;
import java.util.List;

public class DevelopcompanyCaree implements Serializable {
    private String companyName;
    private int peopleNum;
    private double average;
    /**
     * For Java serialization of this object to succeed, the Developcaree elements in this list
     * must also be serializable, because the list is written along with the other fields.
     */
    private List<Developcaree> careeList;
    private String companyId;
    private double totalScore;
    private double companyTopRate;
    /**
     * A plain double with no range check, so a value set as 0.5 or as 50 is kept exactly as given.
     */
    private double submitRate;
    private int submitNum;

    public List<Developcaree> getCareeList() {
        return careeList;
    }

    public void setCareeList(List<Developcaree> careeList) {
        this.careeList = careeList;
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

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }
}
