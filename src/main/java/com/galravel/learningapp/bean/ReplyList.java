/*
 * Serializable record of one reply: its text and time, plus the id and name of both the replier
 * and the person replied to. Plain accessors store and return each field, and all fields are
 * strings, so the object serializes with default Java serialization.
 */
package com.galravel.learningapp.bean;

import java.io.Serializable;

/**
 * 回复对象
 */

public class ReplyList implements Serializable {
    /**
     * Fixed version tag; changing it stops earlier serialized replies from deserializing.
     */
    private static final long serialVersionUID = -3863612542524492298L;
    private String contentReply;    //回复内容
    private String timeReply;       //回复时间
    /**
     * Ids and names are kept side by side with no check that they match, so an id and a name can
     * refer to different users.
     */
    private String replyUserId;     //回复者ID
    /**
     * Null when unset, which callers can use to treat a reply as having no target user.
     */
    private String replyToUserId;   //被回复者ID
    private String replyUserName;   //回复者姓名
    private String replyToUserName; //被回复者姓名

    public String getContentReply() {
        return contentReply;
    }

    public void setContentReply(String contentReply) {
        this.contentReply = contentReply;
    }

    public String getTimeReply() {
        return timeReply;
    }

    public void setTimeReply(String timeReply) {
        this.timeReply = timeReply;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }
}
