/*
 * Holds a reply carrying a list of name entries along with the success flag and error text. Each
 * DataDTO pairs a name with a selected flag that reads false until it is set.
 */
package com.galravel.learningapp.bean;

import java.util.List;

public class CompanyNameBean {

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

    public static class DataDTO {

        private String name;
        /**
         * Reads false until setSelected is called.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
