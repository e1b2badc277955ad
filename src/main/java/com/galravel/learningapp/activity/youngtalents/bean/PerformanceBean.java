/*
 * Holds a list of PerformanceTable rows and a success flag, with no error field, each behind a
 * plain getter and setter.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import java.util.List;

public class PerformanceBean {

    private List<PerformanceTable> data;
    private boolean success;

    /**
     * The list itself is returned, not a copy.
     */
    public List<PerformanceTable> getData() {
        return data;
    }

    public void setData(List<PerformanceTable> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
