/*
 * Holds one reply as plain fields: content, create_time, id, pid, flag, and two user pairs, one
 * under user_ and one under reply_. It is Serializable, so every field must stay serializable; all
 * of them are Strings or an int.
 */
package com.galravel.learningapp.bean.share;

import java.io.Serializable;

public class ShareRepBean implements Serializable {

    private String content;
    private String create_time;
    /**
     * flag is an int stored as given; no value is checked here, and it reads 0 until set.
     */
    private int flag;
    private String id;
    /**
     * reply_user and reply_username sit beside user_id and user_name. The class does not link the
     * two pairs, so each pair is filled and read on its own.
     */
    private String reply_user;
    private String reply_username;
    private String user_id;
    private String user_name;
    /**
     * pid behaves like the other text fields: a String with no default, null until set.
     */
    private String pid;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
