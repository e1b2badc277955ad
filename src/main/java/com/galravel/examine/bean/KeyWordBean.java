/*
 * Holder of a success flag that reads false until set, and data, a list of strings that reads null
 * until set. setData keeps the given list by reference.
 */
package com.galravel.examine.bean;

import java.util.List;

public class KeyWordBean {

    private List<String> data;
    private boolean success;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
