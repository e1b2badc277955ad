/*
 * Holds one shared post: the author's image number, name and level, and the post text and time.
 * Each value is stored and returned unchanged by its accessor pair.
 */
package com.galravel.learningapp.bean;

/**
 * 分享信息对象
 */

public class ShareInfo {
    /**
     * An int, so a missing author image reads as 0.
     */
    private int imgShare;             //作者头像
    private String nameShare;         //作者姓名
    private String Level;             //作者级别
    private String contentPublish;    //分享内容
    private String timePublish;       //分享时间

    public int getImgShare() {
        return imgShare;
    }

    public void setImgShare(int imgShare) {
        this.imgShare = imgShare;
    }

    public String getNameShare() {
        return nameShare;
    }

    public void setNameShare(String nameShare) {
        this.nameShare = nameShare;
    }

    public String getLevel() {
        return Level;
    }

    /**
     * Assigns without this because the parameter's case differs from the field Level; a parameter
     * named Level would shadow the field and leave it unchanged.
     */
    public void setLevel(String level) {
        Level = level;
    }

    public String getContentPublish() {
        return contentPublish;
    }

    public void setContentPublish(String contentPublish) {
        this.contentPublish = contentPublish;
    }

    public String getTimePublish() {
        return timePublish;
    }

    public void setTimePublish(String timePublish) {
        this.timePublish = timePublish;
    }
}
