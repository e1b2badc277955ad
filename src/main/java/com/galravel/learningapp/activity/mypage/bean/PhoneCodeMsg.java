/*
 * Maps a reply with a success flag, an error message and a single data value kept as a String;
 * success stays false when the field is absent.
 */
package com.galravel.learningapp.activity.mypage.bean;

public class PhoneCodeMsg {

    private String data;
    private String error;
    private boolean success;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
