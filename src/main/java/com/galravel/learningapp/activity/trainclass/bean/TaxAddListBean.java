/*
 * Response envelope whose data is a list of StInvoicing1Data, the same type used to send a new
 * title.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * The invoice titles of the user.
 */
public class TaxAddListBean {

    private boolean success;
    private String error;
    private List<StInvoicing1Data> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<StInvoicing1Data> getData() {
        return data;
    }
}
