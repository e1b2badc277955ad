/*
 * Holds a UserAchievement payload with an error string and a success flag, each behind a plain
 * getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.UserAchievement;

public class AchievementsBean {

    private UserAchievement data;
    private String error;
    private boolean success;

    public UserAchievement getData() {
        return data;
    }

    public void setData(UserAchievement data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * A false flag does not clear data; callers check each field themselves.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
