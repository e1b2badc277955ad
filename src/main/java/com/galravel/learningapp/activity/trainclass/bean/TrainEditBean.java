/*
 * Holds the editable state of one schedule entry: identifiers, teacher and phone, schedule name,
 * type and charge codes each next to a separate name field, date, time, hours, group numbers,
 * address, and two lists of Spinitem choices. It is a plain top-level bean whose getters and
 * setters copy nothing and check nothing, so the lists returned are the very objects that were
 * set. Code fields and their name companions (type/typeName, ischarged/ischargedName,
 * groupStyle/groupStyleName) are independent, so a caller changing one must update the other
 * itself.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

public class TrainEditBean {


    /**
     * Paired with groupStyle below; neither setter touches the other.
     */
    private String groupStyleName;
    /**
     * id, schduleid and trainclassid are three separate identifiers stored as strings, each null
     * until set.
     */
    private String id;
    private String teacherid;
    private String teacherName;
    private String schduleName;
    private String phone;
    private String schduleid;
    private String trainclassid;
    private String type;
    private String typeName;
    private String ischarged;
    private String ischargedName;
    private String classdate;
    private String classtime;
    /**
     * trainStyle and groupStyle are ints defaulting to 0, while type and ischarged are strings
     * defaulting to null.
     */
    private int trainStyle;
    /**
     * addressId and address are separate fields; updating one does not update the other.
     */
    private String addressId;
    private int groupStyle;
    /**
     * Fractional hours such as 1.5 are kept as double.
     */
    private double hour;
    private int groupno;
    private int groupnum;
    /**
     * groupno, groupnum and groupCount are set independently, with no range or consistency checks
     * between them.
     */
    private int groupCount;
    private String address;
    /**
     * Both Spinitem lists are null until set, and the setters store the caller's list reference,
     * so later edits to that list are seen through the getters.
     */
    private List<Spinitem> classHourList;
    private List<Spinitem> schduleTypeList;

    public String getTrainclassid() {
        return trainclassid;
    }

    public void setTrainclassid(String trainclassid) {
        this.trainclassid = trainclassid;
    }

    public int getTrainStyle() {
        return trainStyle;
    }

    public void setTrainStyle(int trainStyle) {
        this.trainStyle = trainStyle;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSchduleid() {
        return schduleid;
    }

    public void setSchduleid(String schduleid) {
        this.schduleid = schduleid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIscharged() {
        return ischarged;
    }

    public void setIscharged(String ischarged) {
        this.ischarged = ischarged;
    }




    public int getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(int groupStyle) {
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

    public int getGroupno() {
        return groupno;
    }

    public void setGroupno(int groupno) {
        this.groupno = groupno;
    }

    public int getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(int groupnum) {
        this.groupnum = groupnum;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }




    public String getGroupStyleName() {
        return groupStyleName;
    }

    public void setGroupStyleName(String groupStyleName) {
        this.groupStyleName = groupStyleName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIschargedName() {
        return ischargedName;
    }

    public void setIschargedName(String ischargedName) {
        this.ischargedName = ischargedName;
    }


    public List<Spinitem> getClassHourList() {
        return classHourList;
    }

    public void setClassHourList(List<Spinitem> classHourList) {
        this.classHourList = classHourList;
    }

    public List<Spinitem> getSchduleTypeList() {
        return schduleTypeList;
    }

    public void setSchduleTypeList(List<Spinitem> schduleTypeList) {
        this.schduleTypeList = schduleTypeList;
    }
}
