/*
 * Holds one class row of the training statistics, with every value kept as a String exactly as the
 * server sends it.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A class row of the training statistics lists.
 */
public class DataListBean {

    private String id;
    private String name;
    private String classcode;
    private String actualStart;
    private String actualEnd;
    /**
     * A string, like the start and end, so any formatting or arithmetic is left to the caller.
     */
    private String actualTime;
    private String addressVal;
    private String teacherName;
    /**
     * The user count is a String, so it can be shown directly but must be parsed before it is used
     * as a number.
     */
    private String classUserNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getActualStart() {
        return actualStart;
    }

    public String getActualEnd() {
        return actualEnd;
    }

    public String getActualTime() {
        return actualTime;
    }

    public String getAddressVal() {
        return addressVal;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassUserNum() {
        return classUserNum;
    }
}
