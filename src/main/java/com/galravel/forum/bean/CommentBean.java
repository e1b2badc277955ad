/*
 * Gson model for a page of comments with their replies. data holds the content list and
 * totalPages. Each ContentDTO is one comment with its id, time, text, like count, picture, author
 * id and name, a currentLiked flag and a replyList. Each ReplyListDTO is one reply with its own
 * id, the commentId it belongs to, its text and time, and the fromUser id, name and picture. The
 * nesting follows the JSON: data, then content, then replyList.
 */
package com.galravel.forum.bean;

import java.util.List;

public class CommentBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The page's comment list; null, not empty, when the key is missing.
         */
        private List<ContentDTO> content;
        /**
         * Integer, so a missing totalPages is null, and unboxing it into an int comparison throws
         * a NullPointerException.
         */
        private Integer totalPages;

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public static class ContentDTO {

            private String commentId;
            private String commentTime;
            private String content;
            /**
             * An int that defaults to 0 when absent, so it can be incremented or compared without
             * parsing.
             */
            private int likeNum;
            private String picture;
            /**
             * Each comment carries its replies inline, so one page response includes every reply
             * the server returns for those comments. The list is null when the key is absent.
             */
            private List<ReplyListDTO> replyList;
            private String userId;
            private String userName;
            /**
             * Defaults to false when absent. Like likeNum, it is plain mutable state that code can
             * change through its setter without a new request.
             */
            private boolean currentLiked;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public List<ReplyListDTO> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyListDTO> replyList) {
                this.replyList = replyList;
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

            public boolean isCurrentLiked() {
                return currentLiked;
            }

            public void setCurrentLiked(boolean currentLiked) {
                this.currentLiked = currentLiked;
            }

            public static class ReplyListDTO {

                /**
                 * Each reply repeats its parent's commentId next to its own replyId, so a reply
                 * can be matched to its comment even outside the enclosing list.
                 */
                private String commentId;
                private String content;
                /**
                 * fromUser is an id, with fromUserName and fromUserPicture as separate keys. A
                 * reply records only its sender, with no field for a recipient.
                 */
                private String fromUser;
                private String fromUserName;
                private String fromUserPicture;
                private String replyId;
                /**
                 * Kept as text, the same as commentTime, so ordering or formatting it needs
                 * parsing first.
                 */
                private String replyTime;

                public String getCommentId() {
                    return commentId;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getFromUser() {
                    return fromUser;
                }

                public void setFromUser(String fromUser) {
                    this.fromUser = fromUser;
                }

                public String getFromUserName() {
                    return fromUserName;
                }

                public void setFromUserName(String fromUserName) {
                    this.fromUserName = fromUserName;
                }

                public String getFromUserPicture() {
                    return fromUserPicture;
                }

                public void setFromUserPicture(String fromUserPicture) {
                    this.fromUserPicture = fromUserPicture;
                }

                public String getReplyId() {
                    return replyId;
                }

                public void setReplyId(String replyId) {
                    this.replyId = replyId;
                }

                public String getReplyTime() {
                    return replyTime;
                }

                public void setReplyTime(String replyTime) {
                    this.replyTime = replyTime;
                }
            }
        }
    }
}
