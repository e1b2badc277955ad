/*
 * Response for a page of comments on a lesson, each with its replies nested inline. There is no
 * success flag; DataDTO gives pages as an int and total as a string. TrainLessonTalkItemBean is
 * partly mutable: like, reply, liked and learnCommentReps have setters, so a comment can be
 * changed in place after parsing, while its author and text stay read-only.
 * TrainLessonTalkRepItemBean has setters on every field, so a reply can be built in code as well
 * as parsed.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of lesson comments with their replies.
 */
public class TrainLessonTalkBean {

    private String error;
    private DataDTO data;

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int pages;
        private String total;
        private List<TrainLessonTalkItemBean> records;

        public int getPages() {
            return pages;
        }

        public String getTotal() {
            return total;
        }

        public List<TrainLessonTalkItemBean> getRecords() {
            return records;
        }
    }

    public static class TrainLessonTalkItemBean {

        private String commentId;
        private String userId;
        private String userName;
        private String userLevel;
        private String picture;
        private String content;
        private String createTime;
        /**
         * like and liked are independent. Turning liked from false to true leaves like at, say, 4
         * until setLike(5) is also called.
         */
        private int like;
        /**
         * A count kept apart from learnCommentReps. Adding a reply to that list leaves it
         * unchanged unless setReply is called too.
         */
        private int reply;
        private boolean liked;
        /**
         * May be null when the server sends no replies; nothing here substitutes an empty list.
         */
        private List<TrainLessonTalkRepItemBean> learnCommentReps;

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getPicture() {
            return picture;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public List<TrainLessonTalkRepItemBean> getLearnCommentReps() {
            return learnCommentReps;
        }

        /**
         * Stores the passed reference itself, null included, so later changes to that list show
         * through this comment.
         */
        public void setLearnCommentReps(List<TrainLessonTalkRepItemBean> learnCommentReps) {
            this.learnCommentReps = learnCommentReps;
        }
    }

    public static class TrainLessonTalkRepItemBean {

        private String repId;
        private String userId;
        private String userName;
        private String repUserId;
        private String repUserName;
        private String repContent;
        /**
         * An int with no meaning fixed here; an absent value reads as 0.
         */
        private int flag;

        public String getRepId() {
            return repId;
        }

        public void setRepId(String repId) {
            this.repId = repId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRepUserId() {
            return repUserId;
        }

        public void setRepUserId(String repUserId) {
            this.repUserId = repUserId;
        }

        public String getRepUserName() {
            return repUserName;
        }

        public void setRepUserName(String repUserName) {
            this.repUserName = repUserName;
        }

        public String getRepContent() {
            return repContent;
        }

        public void setRepContent(String repContent) {
            this.repContent = repContent;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
