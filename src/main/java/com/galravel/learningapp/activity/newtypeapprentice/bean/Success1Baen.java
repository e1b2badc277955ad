/*
 * Holds only a success flag, which is false until setSuccess(true) is called.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class Success1Baen {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
