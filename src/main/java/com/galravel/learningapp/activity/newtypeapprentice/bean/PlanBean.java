/*
 * Holds a list of id and name pairs with an error text and a success flag. The list is null until
 * set, and the getter returns the same object rather than a copy.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class PlanBean {

    private List<DataDTO> data;
    private String error;
    private boolean success;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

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
     * Each entry is only an id and a name, both strings that stay null when unset.
     */
    public static class DataDTO {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
