/*
 * Holds one post's summary: the post name, a people count kept as text, and an average kept as a
 * double that is 0.0 until set.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class TotalPostBean {

    private double average;
    /**
     * A String rather than a number, so a caller must parse it before doing arithmetic.
     */
    private String peopleNum;
    private String postName;

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
