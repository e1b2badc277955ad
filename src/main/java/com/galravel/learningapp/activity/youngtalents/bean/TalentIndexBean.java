/*
 * Holds one response envelope: a TalentIndex payload, an error string and a success flag. Each
 * field has a plain getter and setter, and none is checked or defaulted, so data and error may be
 * null and success stays false until set.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.TalentIndex;

public class TalentIndexBean {

    private TalentIndex data;
    private String error;
    private boolean success;

    public TalentIndex getData() {
        return data;
    }

    public void setData(TalentIndex data) {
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
