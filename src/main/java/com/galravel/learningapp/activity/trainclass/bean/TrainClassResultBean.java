/*
 * Holds a result envelope for a training class: a success flag, error text and one TrainResultBean
 * payload, which in turn carries a list of ResultBean entries. Values move only through plain
 * getters and setters with no checks, so an unset field reads as false, null, 0 or 0.0. Both
 * nested types are inner (non-static) classes, so each instance is tied to an enclosing
 * TrainClassResultBean and cannot be created without one.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

public class TrainClassResultBean {

    /**
     * Starts false, so a fresh instance reads as unsuccessful until setSuccess(true) is called;
     * nothing here links this flag to error or data.
     */
    private boolean success;
    private String error;
    /**
     * Stays null until set, so callers reading getData() must handle null, for example when
     * success is false.
     */
    private TrainResultBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public TrainResultBean getData() {
        return data;
    }

    public void setData(TrainResultBean data) {
        this.data = data;
    }
    /**
     * Inner class, so creating one needs an outer instance, as in outer.new TrainResultBean().
     */
    public class TrainResultBean {

        private String classuserid;
        /**
         * attitude and attitudeName are stored separately; setting one never updates the other.
         */
        private int attitude;
        private String complyinfo;
        private String attitudeName;
        private int attendancestauts;
        /**
         * Stored as double so fractional hours such as 1.5 are kept; trainhour and actualhour are
         * independent, and nothing here compares one with the other.
         */
        private double trainhour;
        private double actualhour;
        /**
         * nojoinnumber, leavenumber and latenumber are primitive ints defaulting to 0, so an unset
         * count cannot be told apart from a real zero.
         */
        private int nojoinnumber;
        private int leavenumber;
        private int latenumber;
        /**
         * Null until set; the setter keeps the caller's list reference, so later changes to that
         * list show through getClassGradeTypeList().
         */
        private List<ResultBean> classGradeTypeList;

        public String getClassuserid() {
            return classuserid;
        }

        public void setClassuserid(String classuserid) {
            this.classuserid = classuserid;
        }

        public int getAttitude() {
            return attitude;
        }

        public void setAttitude(int attitude) {
            this.attitude = attitude;
        }

        public String getComplyinfo() {
            return complyinfo;
        }

        public void setComplyinfo(String complyinfo) {
            this.complyinfo = complyinfo;
        }

        public String getAttitudeName() {
            return attitudeName;
        }

        public void setAttitudeName(String attitudeName) {
            this.attitudeName = attitudeName;
        }

        public int getAttendancestauts() {
            return attendancestauts;
        }

        public void setAttendancestauts(int attendancestauts) {
            this.attendancestauts = attendancestauts;
        }

        public double getTrainhour() {
            return trainhour;
        }

        public void setTrainhour(double trainhour) {
            this.trainhour = trainhour;
        }

        public double getActualhour() {
            return actualhour;
        }

        public void setActualhour(double actualhour) {
            this.actualhour = actualhour;
        }

        public int getNojoinnumber() {
            return nojoinnumber;
        }

        public void setNojoinnumber(int nojoinnumber) {
            this.nojoinnumber = nojoinnumber;
        }

        public int getLeavenumber() {
            return leavenumber;
        }

        public void setLeavenumber(int leavenumber) {
            this.leavenumber = leavenumber;
        }

        public int getLatenumber() {
            return latenumber;
        }

        public void setLatenumber(int latenumber) {
            this.latenumber = latenumber;
        }

        public List<ResultBean> getClassGradeTypeList() {
            return classGradeTypeList;
        }

        public void setClassGradeTypeList(List<ResultBean> classGradeTypeList) {
            this.classGradeTypeList = classGradeTypeList;
        }

    }

    /**
     * Also an inner class that needs an outer TrainClassResultBean; score is kept as text, so any
     * numeric use requires the caller to parse it.
     */
    public class ResultBean {

        private String gradeTypeName;
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGradeTypeName() {
            return gradeTypeName;
        }

        public void setGradeTypeName(String gradeTypeName) {
            this.gradeTypeName = gradeTypeName;
        }
    }
}
