/*
 * Maps a reply carrying only success and error; RegisterInfoActivity uses it to read the
 * registration result.
 */
package com.galravel.learningapp.activity.mypage.bean;

public class AdressBean {

    private String error;
    private boolean success;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Name-only item; no field of AdressBean refers to it.
     */
    public static class AddressItem {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
