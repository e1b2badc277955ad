/*
 * Holds one response envelope whose payload is a single ToppersononeBean page, plus an error
 * string and a success flag, all with plain accessors and no defaults beyond null and false.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class ToppersonBean {

    private ToppersononeBean data;
    private String error;
    private boolean success;

    public ToppersononeBean getData() {
        return data;
    }

    public void setData(ToppersononeBean data) {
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
