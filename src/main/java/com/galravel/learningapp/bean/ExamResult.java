/*
 * Holds one exam result as display-ready values: name, date, start and end times, duration and
 * rank as strings, and the grade as a Float. No field is parsed or validated, so the times keep
 * whatever text format the sender used and can only be shown, not compared, without parsing.
 */
package com.galravel.learningapp.bean;

/**
 * 考试结果
 */
public class ExamResult {
    /**
     * examName : 中心身份证华1755
     * examDate : 2017-04-19
     * examStarttime : 2018年-04月-20日 16:20:00
     * examEndtime : 2018年-04月-20日 17:20:00
     * examDuration : 一小时
     * examGrade : 69.0
     * examRank : 第1名
     */

    private String examName;
    private String examDate;
    /**
     * Start and end are independent strings; nothing checks that the end follows the start or
     * matches examDuration.
     */
    private String examStarttime;
    private String examEndtime;
    private String examDuration;
    /**
     * Boxed Float, so a missing grade stays null; assigning getExamGrade() to a primitive float
     * when it is null throws NullPointerException.
     */
    private Float examGrade;
    /**
     * Rank is text, so ordering results by rank needs parsing; sorting by examGrade is the only
     * numeric option here.
     */
    private String examRank;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamStarttime() {
        return examStarttime;
    }

    public void setExamStarttime(String examStarttime) {
        this.examStarttime = examStarttime;
    }

    public String getExamEndtime() {
        return examEndtime;
    }

    public void setExamEndtime(String examEndtime) {
        this.examEndtime = examEndtime;
    }

    public String getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(String examDuration) {
        this.examDuration = examDuration;
    }

    public Float getExamGrade() {
        return examGrade;
    }

    public void setExamGrade(Float examGrade) {
        this.examGrade = examGrade;
    }

    public String getExamRank() {
        return examRank;
    }

    public void setExamRank(String examRank) {
        this.examRank = examRank;
    }
}
