/*
 * Holds a single data string, unlike uploadingBean, where data is a nested object.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class uploadingsBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
