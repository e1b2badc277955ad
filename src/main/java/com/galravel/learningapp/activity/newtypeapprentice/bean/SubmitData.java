/*
 * Plain holder for an error text and a success flag, the same two fields as ContentBean and
 * SuccessBaen; they start as null and false.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class SubmitData {

    private String error;
    private boolean success;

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
