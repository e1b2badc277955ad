/*
 * Holds a response whose success flag, error text and data are plain values, with data kept as a
 * raw string.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * Envelope whose data is a plain string.
 */
public class AllBean {

    private boolean success;
    private String error;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }
}
