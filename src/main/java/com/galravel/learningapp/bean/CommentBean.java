/*
 * Holds one comment: its text, creation time, id, author details, counters, nested replies and a
 * res_type code. Every value is set and read back unchanged through its setter and getter, with no
 * checks or conversions. Field names keep trailing underscores and underscores exactly as written,
 * and the accessors mirror them.
 */
package com.galravel.learningapp.bean;

import java.util.List;

public class CommentBean {

    private String content;
    /**
     * Kept as text, not parsed into a time value.
     */
    private String create_time;
    private String id;
    /**
     * The three counters are ints, so they read 0 until they are set.
     */
    private int ownpraise_nums_;
    private int praise_nums_;
    private int rep_nums_;
    /**
     * Stays null until set, so callers check it before reading the replies.
     */
    private List<RepBean> replys_;
    private String user_id;
    private String user_name;
    private String userimg_;
    private String userlev_;
    /**
     * Reads 0 until it is set.
     */
    private int res_type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOwnpraise_nums_() {
        return ownpraise_nums_;
    }

    public void setOwnpraise_nums_(int ownpraise_nums_) {
        this.ownpraise_nums_ = ownpraise_nums_;
    }

    public int getPraise_nums_() {
        return praise_nums_;
    }

    public void setPraise_nums_(int praise_nums_) {
        this.praise_nums_ = praise_nums_;
    }

    public int getRep_nums_() {
        return rep_nums_;
    }

    public void setRep_nums_(int rep_nums_) {
        this.rep_nums_ = rep_nums_;
    }

    public List<RepBean> getReplys_() {
        return replys_;
    }

    public void setReplys_(List<RepBean> replys_) {
        this.replys_ = replys_;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUserimg_() {
        return userimg_;
    }

    public void setUserimg_(String userimg_) {
        this.userimg_ = userimg_;
    }

    public String getUserlev_() {
        return userlev_;
    }

    public void setUserlev_(String userlev_) {
        this.userlev_ = userlev_;
    }

    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }
}
