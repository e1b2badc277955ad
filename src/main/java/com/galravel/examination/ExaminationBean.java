/*
 * Same message, obj and success trio as ExaminationBaseBean, with obj typed as Exam. success reads
 * false and the other two read null until their setters run.
 */
package com.galravel.examination;

import com.galravel.exam.bean.Exam;

public class ExaminationBean {

    private String message;
    private Exam obj;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Exam getObj() {
        return obj;
    }

    public void setObj(Exam obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
