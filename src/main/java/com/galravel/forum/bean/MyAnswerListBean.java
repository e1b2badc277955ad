/*
 * Holds one page of records: data carries the records list and a total, and each RecordsDTO is a
 * flat set of text fields with getters and setters. Nothing is computed or checked; each setter
 * stores its argument and each getter hands back that same reference.
 */
package com.galravel.forum.bean;

import java.util.List;

public class MyAnswerListBean {

    /**
     * Null until setData is called, so callers reach the records through getData() only after a
     * null check or after the bean has been filled.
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
         * The list is kept and returned as given, so changes made through getRecords() show in
         * this bean too.
         */
        private List<RecordsDTO> records;
        /**
         * An Integer, not an int, so it stays null when it is never set, and unboxing it then
         * throws NullPointerException.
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
         * Every field is a String, oprTime included, so any ordering or date handling needs
         * parsing by the caller.
         */
        public static class RecordsDTO {

            private String id;
            private String oprTime;
            private String oprUser;
            private String oprUserName;
            private String oprUserPhoto;
            private String questionTitle;
            private String title;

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

            public String getOprUser() {
                return oprUser;
            }

            public void setOprUser(String oprUser) {
                this.oprUser = oprUser;
            }

            public String getOprUserName() {
                return oprUserName;
            }

            public void setOprUserName(String oprUserName) {
                this.oprUserName = oprUserName;
            }

            public String getOprUserPhoto() {
                return oprUserPhoto;
            }

            public void setOprUserPhoto(String oprUserPhoto) {
                this.oprUserPhoto = oprUserPhoto;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
