/*
 * Holds an AchievementsBenchmarking payload with an error string and a success flag, each behind a
 * plain getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class AchievementsBenchmarkingBean {

    private AchievementsBenchmarking data;
    private String error;
    private boolean success;

    /**
     * Returns null until setData is called, or after it is called with null.
     */
    public AchievementsBenchmarking getData() {
        return data;
    }

    public void setData(AchievementsBenchmarking data) {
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
