/*
 * Mutable holder of eight string fields for one Questionnaire, the entry type RecordBean pages
 * through. Each getter and setter returns or stores the value unchanged, with no validation, so
 * any field not set reads null.
 */
package com.galravel.exam.questionnairebean;

public class Questionnaire {

    private String academy;
    /**
     * end_time, isanonymous and status are all held as plain text rather than as date, boolean or
     * number types. Nothing here parses them, so any conversion and its failure on malformed text
     * happens wherever they are read.
     */
    private String end_time;
    private String id;
    private String img;
    private String isanonymous;
    private String major;
    private String name;
    private String status;

    public String getAcademy() {
        return academy;
    }

    public void setAcademy(String academy) {
        this.academy = academy;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
