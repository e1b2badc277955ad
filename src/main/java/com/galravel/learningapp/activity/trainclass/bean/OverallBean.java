/*
 * Envelope for calls that return only a success flag and error text; success reads false when
 * absent.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * Plain success/error envelope.
 */
public class OverallBean {

    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
