/*
 * One timetable lesson as received, with read-only fields for its schedule, time, place, teacher,
 * hours and grouping.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A lesson of the class timetable.
 */
public class TableBean {

    private String id;
    private String schduleid;
    private String schduleName;
    private String classtime;
    private String address;
    private String teacherName;
    /**
     * hour is a double, so fractional lesson hours such as 1.5 keep their fraction.
     */
    private double hour;
    /**
     * groupStyle and groupno are ints that read as 0 when absent.
     */
    private int groupStyle;
    private int groupno;

    public String getId() {
        return id;
    }

    public String getSchduleid() {
        return schduleid;
    }

    public String getSchduleName() {
        return schduleName;
    }

    public String getClasstime() {
        return classtime;
    }

    public String getAddress() {
        return address;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public double getHour() {
        return hour;
    }

    public int getGroupStyle() {
        return groupStyle;
    }

    public int getGroupno() {
        return groupno;
    }
}
