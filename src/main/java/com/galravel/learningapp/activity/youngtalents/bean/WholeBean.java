/*
 * Holds one response envelope whose payload is a single WholeoneBean, plus an error string and a
 * success flag, each stored exactly as its setter receives it.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class WholeBean {

    private WholeoneBean data;
    private String error;
    private boolean success;

    public WholeoneBean getData() {
        return data;
    }

    public void setData(WholeoneBean data) {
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
