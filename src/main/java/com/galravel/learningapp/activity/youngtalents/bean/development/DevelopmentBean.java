/*
 * Holds one response envelope whose payload is a single Development object, plus an error string
 * and a success flag. Unlike the Developcaree types, it is not Serializable.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

public class DevelopmentBean {

    private Development data;
    private String error;
    private boolean success;

    public Development getData() {
        return data;
    }

    public void setData(Development data) {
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
