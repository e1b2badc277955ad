/*
 * Holds only a success flag, which stays false unless set.
 */
package com.galravel.exam.bean;

public class ResultBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
