/*
 * Holds one page of records in the same data, records and total layout. Each record joins a
 * question title with one answer's author, images, counts and type. The classes only store and
 * return values, and no setter checks or converts its argument.
 */
package com.galravel.forum.bean;

import java.util.List;

public class QuestionChoicenessBean {

    /**
     * Null until setData runs; getData() then returns the same DataDTO that was stored.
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
         * Stored by reference, so the list a caller passes in and the one getRecords() returns are
         * the same object.
         */
        private List<RecordsDTO> records;
        /**
         * Null when it is never set, and unboxing it to int then throws NullPointerException.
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

        public static class RecordsDTO {

            private String answerId;
            private String answerUserName;
            /**
             * commentNum is a primitive int, so an unset value reads as 0. likeNum beside it is
             * text and reads as null until it is set.
             */
            private int commentNum;
            private String img;
            /**
             * Held as a String, so comparing or adding like counts needs Integer.parseInt or
             * similar by the caller, which fails on null or on non-digit text.
             */
            private String likeNum;
            private String picture;
            private String questionTitle;
            private String teacherTechnical;
            private String title;
            /**
             * An int, so a record whose type was never set reads as 0.
             */
            private int type;

            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public String getAnswerUserName() {
                return answerUserName;
            }

            public void setAnswerUserName(String answerUserName) {
                this.answerUserName = answerUserName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getTeacherTechnical() {
                return teacherTechnical;
            }

            public void setTeacherTechnical(String teacherTechnical) {
                this.teacherTechnical = teacherTechnical;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
