/*
 * Holder of a message, a success flag that reads false until set, and obj as plain text.
 * ExaminationBean has the same three fields but types obj as Exam.
 */
package com.galravel.examination;

public class ExaminationBaseBean {

    private String message;
    private String obj;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
