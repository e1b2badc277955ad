/*
 * Holds the list of live classes for a train class, with a success flag and error text.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * The live classes of a train class.
 */
public class LiveingDataBean {

    private boolean success;
    private String error;
    /**
     * Null when the response carries no list.
     */
    private List<LivingItemBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<LivingItemBean> getData() {
        return data;
    }
}
