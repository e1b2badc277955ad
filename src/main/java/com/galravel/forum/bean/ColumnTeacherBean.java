/*
 * Gson model for a column's teachers. data is an array of entries, each with a teacher id, a name,
 * a picture and an istype flag. Only getters and setters, with no logic.
 */
package com.galravel.forum.bean;

import java.util.List;

public class ColumnTeacherBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String picture;
        private String teacherId;
        private String teacherName;
        /**
         * Defaults to false when absent. As a plain mutable boolean it can also be changed locally
         * through setIstype.
         */
        private boolean istype;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * Boolean getter named isIstype: the is prefix is added to the field name as it stands.
         */
        public boolean isIstype() {
            return istype;
        }

        public void setIstype(boolean istype) {
            this.istype = istype;
        }
    }
}
