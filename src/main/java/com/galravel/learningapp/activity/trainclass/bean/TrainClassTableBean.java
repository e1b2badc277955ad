/*
 * Holds a response-style envelope whose data is a list of TrainTableBean, each pairing a
 * schduleDate string with a list of TableBean entries. Fields move only through unchecked getters
 * and setters.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

public class TrainClassTableBean {

    private boolean success;
    private String error;
    /**
     * Null until set, and the setter keeps the given list reference rather than copying it.
     */
    private List<TrainTableBean> data;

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

    public List<TrainTableBean> getData() {
        return data;
    }

    public void setData(List<TrainTableBean> data) {
        this.data = data;
    }

    /**
     * Inner class, so each instance belongs to an enclosing TrainClassTableBean.
     */
    public class TrainTableBean {

        private String schduleDate;
        private List<TableBean> classSchduleTeacherList;

        public String getSchduleDate() {
            return schduleDate;
        }

        public void setSchduleDate(String schduleDate) {
            this.schduleDate = schduleDate;
        }

        public List<TableBean> getClassSchduleTeacherList() {
            return classSchduleTeacherList;
        }

        public void setClassSchduleTeacherList(List<TableBean> classSchduleTeacherList) {
            this.classSchduleTeacherList = classSchduleTeacherList;
        }
    }
}
