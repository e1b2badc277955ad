/*
 * Plain holder for one commodity. Its text fields are name, descr, id, two image strings,
 * change_nums and the lev_ pair; its int fields are deltag, pub_status, rewards and style. It is
 * Serializable and every field is a String or an int, so it can be passed whole, for example in an
 * Intent extra.
 */
package com.galravel.learningapp.bean.shop;

import java.io.Serializable;

public class Commodity implements Serializable {

    /**
     * change_nums is held as a String, unlike the int fields below, so any arithmetic on it needs
     * parsing first.
     */
    private String change_nums;
    private int deltag;
    private String descr;
    private String id;
    /**
     * img and img_small are two separate strings; neither falls back to the other when null.
     */
    private String img;
    private String img_small;
    /**
     * lev_score_from_ and lev_title_ are Strings whose trailing underscores are kept in their
     * getter and setter names.
     */
    private String lev_score_from_;
    private String lev_title_;
    private String name;
    private int pub_status;
    private int rewards;
    private int style;

    public String getChange_nums() {
        return change_nums;
    }

    public void setChange_nums(String change_nums) {
        this.change_nums = change_nums;
    }

    public int getDeltag() {
        return deltag;
    }

    public void setDeltag(int deltag) {
        this.deltag = deltag;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_small() {
        return img_small;
    }

    public void setImg_small(String img_small) {
        this.img_small = img_small;
    }

    public String getLev_score_from_() {
        return lev_score_from_;
    }

    public void setLev_score_from_(String lev_score_from_) {
        this.lev_score_from_ = lev_score_from_;
    }

    public String getLev_title_() {
        return lev_title_;
    }

    public void setLev_title_(String lev_title_) {
        this.lev_title_ = lev_title_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPub_status() {
        return pub_status;
    }

    public void setPub_status(int pub_status) {
        this.pub_status = pub_status;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
