/*
 * Entry-level summary row tied to a company id. It holds a type code, start and end entry years, a
 * head count, a growth rate, a description, two sub-group counts and an average score. It only
 * stores values; unlike StatisticsTotalEntry it is not Comparable and keeps no id lists.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class TotalEntryBean  {

    private String companyId;
    private int type;
    /**
     * The years are strings, so any comparison or arithmetic on them has to parse them first.
     */
    private String startEntryYear;
    private String endEntryYear;
    private int peopleNum;
    /**
     * This is an int here, while StatisticsTotalEntry keeps growth as a nullable Double, so only
     * whole numbers fit.
     */
    private int growthRate;
    private String trainDesc;
    private int secondAndPerNum;
    private int threeAndPerNum;
    private double average;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartEntryYear() {
        return startEntryYear;
    }

    public void setStartEntryYear(String startEntryYear) {
        this.startEntryYear = startEntryYear;
    }

    public String getEndEntryYear() {
        return endEntryYear;
    }

    public void setEndEntryYear(String endEntryYear) {
        this.endEntryYear = endEntryYear;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(int growthRate) {
        this.growthRate = growthRate;
    }

    public String getTrainDesc() {
        return trainDesc;
    }

    public void setTrainDesc(String trainDesc) {
        this.trainDesc = trainDesc;
    }

    public int getSecondAndPerNum() {
        return secondAndPerNum;
    }

    public void setSecondAndPerNum(int secondAndPerNum) {
        this.secondAndPerNum = secondAndPerNum;
    }

    public int getThreeAndPerNum() {
        return threeAndPerNum;
    }

    public void setThreeAndPerNum(int threeAndPerNum) {
        this.threeAndPerNum = threeAndPerNum;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

}
