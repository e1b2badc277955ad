/*
 * Holds one page of records in the data, records and total layout, where every record field is a
 * String, type included. Values are stored and returned unchanged.
 */
package com.galravel.forum.bean;

import java.util.List;

public class QuestionDreaftsBean {

    /**
     * Null until setData runs.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The stored list itself is returned, not a copy, so edits made through it change this
         * bean.
         */
        private List<RecordsDTO> records;
        /**
         * Null when it is unset, and unboxing that to int throws NullPointerException.
         */
        private Integer total;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * RecordsDTO has no constructor of its own, so every field starts as null until its setter
         * runs.
         */
        public static class RecordsDTO {

            private String descStr;
            private String id;
            private String oprTime;
            private String picture;
            private String title;
            /**
             * Unlike the int type in QuestionChoicenessBean and listBean, this type is text, so
             * comparing it with numbers needs parsing or the string form.
             */
            private String type;

            public String getDescStr() {
                return descStr;
            }

            public void setDescStr(String descStr) {
                this.descStr = descStr;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOprTime() {
                return oprTime;
            }

            public void setOprTime(String oprTime) {
                this.oprTime = oprTime;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
