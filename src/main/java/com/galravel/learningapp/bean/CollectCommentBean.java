/*
 * Carries two counts, one of comments and one of collections, as strings; each getter hands back
 * exactly what its setter stored, with no parsing or checks.
 */
package com.galravel.learningapp.bean;

/**
 * 获取评论和收藏数量
 */

public class CollectCommentBean {

    /**
     * commentnums : 7
     * collectnums : 6
     */

    private String commentnums;
    private String collectnums;

    /**
     * Returns the stored string, or null until set, so a caller that needs a number must parse it.
     */
    public String getCommentnums() {
        return commentnums;
    }

    public void setCommentnums(String commentnums) {
        this.commentnums = commentnums;
    }

    public String getCollectnums() {
        return collectnums;
    }

    public void setCollectnums(String collectnums) {
        this.collectnums = collectnums;
    }

}
