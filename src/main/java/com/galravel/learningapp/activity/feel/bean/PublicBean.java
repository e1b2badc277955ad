/*
 * Holds a numeric code plus error and msg strings. An unset code reads 0, while unset strings read
 * null.
 */
package com.galravel.learningapp.activity.feel.bean;

public class PublicBean {

    private int code;
    private String error;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
