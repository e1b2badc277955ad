/*
 * Wraps one DataDTO whose only field is a path string. Read it as getData().getPath(), checking
 * data for null first, since data starts unset.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class uploadingBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
