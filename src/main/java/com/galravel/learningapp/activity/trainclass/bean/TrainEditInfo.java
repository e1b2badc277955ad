/*
 * Holds a smaller set of schedule-entry fields than TrainEditBean: identifiers, teacher, schedule
 * name, type, group style and numbers, date, time, hours and address, with unchecked getters and
 * setters. type, groupStyle, groupno and groupnum are boxed Integer, so they start as null and can
 * stay null to mark a value as unset, unlike the int fields of TrainEditBean.
 */
package com.galravel.learningapp.activity.trainclass.bean;

public class TrainEditInfo {


    private String id;
    private String schduleid;
    private String teacherid;
    private String schduleName;
    /**
     * Integer, so auto-unboxing a null into an int, for example int t = info.getType(), throws
     * NullPointerException; the same holds for groupStyle, groupno and groupnum.
     */
    private Integer type;
    private Integer groupStyle;
    private String classdate;
    private String classtime;
    /**
     * Unlike the Integer fields, hour is a primitive double and reads 0.0 when never set, so an
     * unset hour cannot be told apart from zero.
     */
    private double hour;
    private Integer groupno;
    private Integer groupnum;
    private String address;




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchduleid() {
        return schduleid;
    }

    public void setSchduleid(String schduleid) {
        this.schduleid = schduleid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getSchduleName() {
        return schduleName;
    }

    public void setSchduleName(String schduleName) {
        this.schduleName = schduleName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(Integer groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getClassdate() {
        return classdate;
    }

    public void setClassdate(String classdate) {
        this.classdate = classdate;
    }

    public String getClasstime() {
        return classtime;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
    }

    public double getHour() {
        return hour;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public Integer getGroupno() {
        return groupno;
    }

    public void setGroupno(Integer groupno) {
        this.groupno = groupno;
    }

    public Integer getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(Integer groupnum) {
        this.groupnum = groupnum;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
