/*
 * Holds one question's detail: data carries the counts and texts of a single question, with no
 * records list or total. Getters return what the setters stored, unchanged.
 */
package com.galravel.forum.bean;

public class QuestionDetailsBean {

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
         * A primitive int, so it reads as 0 when no value was ever set, which cannot be told apart
         * from a question with no answers.
         */
        private int answerNum;
        private String companyName;
        /**
         * Kept as given, and an unset text field reads as null.
         */
        private String contentStr;
        /**
         * oprTime is text, and nothing here parses or checks its format.
         */
        private String oprTime;
        private String picture;
        private String title;
        private String userName;

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContentStr() {
            return contentStr;
        }

        public void setContentStr(String contentStr) {
            this.contentStr = contentStr;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
