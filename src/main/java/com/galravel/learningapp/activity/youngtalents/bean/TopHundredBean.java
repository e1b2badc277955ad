/*
 * Holds one response envelope whose payload is a list of TopHundredoneBean rows, plus an error
 * string and a success flag. The list is stored and returned by reference, so the caller and this
 * object share it.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class TopHundredBean {

    private List<TopHundredoneBean> data;
    private String error;
    private boolean success;

    public List<TopHundredoneBean> getData() {
        return data;
    }

    public void setData(List<TopHundredoneBean> data) {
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
