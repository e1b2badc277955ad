/*
 * Holds one course entry: coursename, teachername, address, and start and end times as Strings,
 * plus the showTime flag.
 */
package com.galravel.learningapp.bean.trainclass;

public class TrainClassCourse {

    private String address;
    private String coursename;
    private String end_time;
    private String start_time;
    private String teachername;
    /**
     * showTime is the only boolean and starts false until setShowTime(true) is called. It is
     * independent of start_time and end_time, which keep their values whichever way the flag is
     * set.
     */
    private boolean showTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
