/*
 * Holds a PassageWayIndex payload with an error string and a success flag, each behind a plain
 * getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.PassageWayIndex;

public class PassageWayIndexBean {

    private PassageWayIndex data;
    private String error;
    private boolean success;

    public PassageWayIndex getData() {
        return data;
    }

    public void setData(PassageWayIndex data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Defaults to false; no method here changes it except setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
