/*
 * Holds a CompletiononeBean payload with an error string and a success flag, each behind a plain
 * getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

public class CompletionBean {

    private CompletiononeBean data;
    private String error;
    private boolean success;

    public CompletiononeBean getData() {
        return data;
    }

    public void setData(CompletiononeBean data) {
        this.data = data;
    }

    /**
     * Null unless setError was called.
     */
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
