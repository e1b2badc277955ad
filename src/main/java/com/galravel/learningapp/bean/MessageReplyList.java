/*
 * Holds one reply row: the replier's image number, name, level, text and time, plus the image and
 * text of the share being replied to. All fields are set and read independently through plain
 * accessors.
 */
package com.galravel.learningapp.bean;

/**
 * 回复长列表数据封装
 */
public class MessageReplyList {
        /**
         * An int, so a reply without an image reads as 0.
         */
        private int imgReply;             //回复者头像
        private String nameReply;         //回复者姓名
        /**
         * The capitalised field name differs from the lowercase setter parameter, which lets
         * setLevel assign it without this.
         */
        private String Level;             //回复者级别
        private String contentReply;      //回复者内容
        private String timeReply;               //回复时间
        /**
         * The share image and text are copied into each reply row, so a row can be shown without
         * looking up the share.
         */
        private int shareImg;             //分享头像
        private String shareCon;          //分享者内容

    public int getImgReply() {
        return imgReply;
    }

    public void setImgReply(int imgReply) {
        this.imgReply = imgReply;
    }

    public String getNameReply() {
        return nameReply;
    }

    public void setNameReply(String nameReply) {
        this.nameReply = nameReply;
    }

    public String getLevel() {
        return Level;
    }

    /**
     * Works only because the parameter level differs in case from the field Level; naming the
     * parameter Level would make this assign the parameter to itself.
     */
    public void setLevel(String level) {
        Level = level;
    }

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

    public int getShareImg() {
        return shareImg;
    }

    public void setShareImg(int shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareCon() {
        return shareCon;
    }

    public void setShareCon(String shareCon) {
        this.shareCon = shareCon;
    }
}
