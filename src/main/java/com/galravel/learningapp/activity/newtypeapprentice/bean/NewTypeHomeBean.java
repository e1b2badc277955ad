/*
 * Holds a list of entries and an error text, with no success flag, unlike several sibling beans.
 * Each entry has an id, a name, and start and end times kept as strings.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class NewTypeHomeBean {

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<DataDTO> data;
    private String error;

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

    public static class DataDTO {

        /**
         * The times stay raw strings, and nothing here parses them or checks that startTime comes
         * before endTime.
         */
        private String endTime;
        private String id;
        private String name;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
