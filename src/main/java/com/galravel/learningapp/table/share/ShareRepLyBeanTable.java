/*
 * Persistent row of shareRepLyBeanTable: @Table and @Column map each field to a column of the same
 * name, and the class only holds data through its getters and setters.
 */
package com.galravel.learningapp.table.share;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A reply (flag 1) or praise (flag 2) under a cached share, pid being the share row it belongs to.
 */
@Table(name = "shareRepLyBeanTable")
public class ShareRepLyBeanTable {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "id")
    private String id;
    /**
     * pid ties the row to its share, so reading one share's replies and praises means selecting
     * rows by pid and then splitting them on flag.
     */
    @Column(name = "pid")
    private String pid;
    @Column(name = "content")
    private String content;
    @Column(name = "create_time")
    private String create_time;
    /**
     * Primitive int, so a row saved without setting flag reads 0, which is neither the reply value
     * nor the praise value.
     */
    @Column(name = "flag")
    private int flag;
    /**
     * Two pairs of text columns follow, reply_user with reply_username and user_id with user_name;
     * each getter returns null when its column was not set.
     */
    @Column(name = "reply_user")
    private String reply_user;
    @Column(name = "reply_username")
    private String reply_username;
    @Column(name = "user_id")
    private String user_id;
    @Column(name = "user_name")
    private String user_name;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getReply_user() {
        return reply_user;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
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
}
