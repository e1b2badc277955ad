/*
 * Response envelope for a lesson that is being edited. It holds a success flag, an error text and
 * a TrainEditBean payload, and none of them can be changed after parsing.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A timetable lesson to edit.
 */
public class TrainClassEditBean {

    private boolean success;
    private String error;
    private TrainEditBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public TrainEditBean getData() {
        return data;
    }
}
