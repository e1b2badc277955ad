/*
 * A student row read from a response. Only reportStatus has a setter, so a screen can change it on
 * its copy while the other fields stay as received.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A student of a train class.
 */
public class StudentsItem {

    private String id;
    private String userName;
    private String orgName;
    private String idcard;
    /**
     * Encrypted with AESCryptos.
     */
    private String cell;
    /**
     * These are int codes with no named constants here; a missing value reads as 0.
     */
    private int reportStatus;
    private int trainPriceStatus;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getCell() {
        return cell;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public int getTrainPriceStatus() {
        return trainPriceStatus;
    }
}
