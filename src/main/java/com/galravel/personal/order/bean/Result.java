/*
 * Holds one boolean status, false until set, read with isStatus.
 */
package com.galravel.personal.order.bean;

public class Result {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
