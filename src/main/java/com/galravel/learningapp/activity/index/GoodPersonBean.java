/*
 * Holds a success flag and a data object whose only field is version. version is an Integer, so a
 * missing value stays null rather than becoming 0.
 */
package com.galravel.learningapp.activity.index;

public class GoodPersonBean {

    private DataDTO data;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        private Integer version;

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }
}
