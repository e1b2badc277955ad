/*
 * Holds a company name with its people count and top rate. Both numbers are ints, so the rate
 * holds whole numbers only and an unset field reads as 0.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class TopHundredoneBean {

    private String companyName;
    private int companyPeopleNum;
    private int companyTopRate;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyPeopleNum() {
        return companyPeopleNum;
    }

    public void setCompanyPeopleNum(int companyPeopleNum) {
        this.companyPeopleNum = companyPeopleNum;
    }

    public int getCompanyTopRate() {
        return companyTopRate;
    }

    public void setCompanyTopRate(int companyTopRate) {
        this.companyTopRate = companyTopRate;
    }
}
