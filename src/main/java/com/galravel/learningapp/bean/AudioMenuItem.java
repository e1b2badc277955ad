/*
 * Holds two text values of an audio menu entry, comment and downType, each set and read back
 * unchanged through its setter and getter.
 */
package com.galravel.learningapp.bean;

public class AudioMenuItem {

    private String comment;
    private String downType;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }
}
