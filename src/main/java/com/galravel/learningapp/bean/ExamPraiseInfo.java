/*
 * Holds five text fields for one row (curFlag, name, perNums, praiCize and praiNums). Each is set
 * and read through its own getter and setter with no checks or conversion.
 */
package com.galravel.learningapp.bean;

public class ExamPraiseInfo {

    private String curFlag;
    private String name;
    /**
     * These count-like fields are kept as strings, so a caller must parse them and handle null
     * before doing any arithmetic.
     */
    private String perNums;
    private String praiCize;
    private String praiNums;

    public String getCurFlag() {
        return curFlag;
    }

    public void setCurFlag(String curFlag) {
        this.curFlag = curFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerNums() {
        return perNums;
    }

    public void setPerNums(String perNums) {
        this.perNums = perNums;
    }

    public String getPraiCize() {
        return praiCize;
    }

    public void setPraiCize(String praiCize) {
        this.praiCize = praiCize;
    }

    public String getPraiNums() {
        return praiNums;
    }

    public void setPraiNums(String praiNums) {
        this.praiNums = praiNums;
    }
}
