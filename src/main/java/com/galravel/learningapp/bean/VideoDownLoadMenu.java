/*
 * Holds a comment text plus two ints, donwType and isChecked, for one menu entry.
 */
package com.galravel.learningapp.bean;

public class VideoDownLoadMenu {

    private String comment;
    private int donwType;
    /**
     * An int, not a boolean, so any value can be stored here; an entry that was never set reads as
     * 0.
     */
    private int isChecked;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDonwType() {
        return donwType;
    }

    public void setDonwType(int donwType) {
        this.donwType = donwType;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
