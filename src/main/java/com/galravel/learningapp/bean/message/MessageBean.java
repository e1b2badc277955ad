/*
 * Holds the data of one message row as plain fields with setters and getters and no other
 * behaviour. Every value is a String except the int _id.
 */
package com.galravel.learningapp.bean.message;

public class MessageBean {
    private String userImg;
    private String userName;
    private String shareId;
    private String replyContent;
    private String shareContent;
    private String shareContentType;
    private String userlev_;
    private String create_time;
    /**
     * A free-form String. No allowed values are defined or checked here, so any comparison against
     * it happens in callers.
     */
    private String flag;
    /**
     * Primitive int, so it reads 0 until set_id is called. A stored 0 and an unset id cannot be
     * told apart.
     */
    private int _id;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getShareId() {
        return shareId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getUserlev_() {
        return userlev_;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setUserlev_(String userlev_) {
        this.userlev_ = userlev_;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(String shareContentType) {
        this.shareContentType = shareContentType;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
