/*
 * Wraps a User in data, together with message and status strings. status is text rather than a
 * flag, so callers compare its value, and data stays null until setData is called.
 */
package com.galravel.learningapp.bean.commonBean;

import com.galravel.learningapp.bean.usesr.User;

public class UserReturn {

    private User data;
    private String message;
    private String status;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
