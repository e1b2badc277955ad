/*
 * Reply holder whose data is a plain string rather than an object, next to the usual success flag
 * and error text.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

/**
 * Content of a sign-in QR code.
 */
public class SingQrDataBean {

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
