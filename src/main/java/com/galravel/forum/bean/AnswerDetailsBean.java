/*
 * Gson model for one answer's detail view. data holds the answer's text, title, time and company
 * name, its comment and like counts, and a liked flag. It also holds the asking user's name,
 * picture, company and time. Only getters and setters, with no logic.
 */
package com.galravel.forum.bean;

public class AnswerDetailsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Primitive counts default to 0 and liked to false when their key is absent, so a missing
         * value cannot be told apart from a real zero or false.
         */
        private int commentNum;
        private String companyName;
        /**
         * contentStr is the same key name the question and answer editors send and read for body
         * text.
         */
        private String contentStr;
        private int likeNum;
        private String oprTime;
        private String questionCompanyName;
        private String questionUser;
        private String questionUserPicture;
        /**
         * The field name is the JSON key it binds to, so it must stay spelled questonTime to be
         * filled.
         */
        private String questonTime;
        private String title;
        private boolean liked;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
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

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getOprTime() {
            return oprTime;
        }

        public void setOprTime(String oprTime) {
            this.oprTime = oprTime;
        }

        public String getQuestionCompanyName() {
            return questionCompanyName;
        }

        public void setQuestionCompanyName(String questionCompanyName) {
            this.questionCompanyName = questionCompanyName;
        }

        public String getQuestionUser() {
            return questionUser;
        }

        public void setQuestionUser(String questionUser) {
            this.questionUser = questionUser;
        }

        public String getQuestionUserPicture() {
            return questionUserPicture;
        }

        public void setQuestionUserPicture(String questionUserPicture) {
            this.questionUserPicture = questionUserPicture;
        }

        public String getQuestonTime() {
            return questonTime;
        }

        public void setQuestonTime(String questonTime) {
            this.questonTime = questonTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }
    }
}
