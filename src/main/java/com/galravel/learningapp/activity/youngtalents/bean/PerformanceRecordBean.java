/*
 * Holds one Page of PerformanceApply records together with an error string and a success flag,
 * each behind a plain getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.Page;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;

public class PerformanceRecordBean {

    private Page<PerformanceApply> data;
    private String error;
    private boolean success;

    /**
     * The page is returned as stored, so a null from setData, or an unset field, reaches the
     * caller.
     */
    public Page<PerformanceApply> getData() {
        return data;
    }

    public void setData(Page<PerformanceApply> data) {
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
