/*
 * Holds a PassageWay payload with an error string and a success flag, each behind a plain getter
 * and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.PassageWay;

public class PassageWayPersonBean {

    private PassageWay data;
    private String error;
    private boolean success;

    /**
     * Returns the stored object itself, so changes made to it show through this holder.
     */
    public PassageWay getData() {
        return data;
    }

    public void setData(PassageWay data) {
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
