/*
 * Serializable model of one shared post: the user's image, name and level, a praise count, the
 * text and time, single, multiple or external-link images, link text, praise and reply lists, and
 * a share type. The constructor creates an empty image list, so image counts work on a new object,
 * while the praise and reply lists stay null until set. Nothing ties share_type to which image
 * fields are filled, or praise_nums to the praise list.
 */
package com.galravel.learningapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享对象
 */
public class ShareList implements Serializable {
    private static final long serialVersionUID = -681790288875748210L;
    private int img_list;                 //用户头像
    private String name_list;             //用户名称
    private String level_list;            //用户级别
    /**
     * Stored separately from praise_list, so a post can show 3 names in the list while praise_nums
     * still reads 0.
     */
    private int praise_nums;              //点赞数量
    private String content_list;          //分享内容
    private String time_list;             //分享时间
    /**
     * Declared as ArrayList rather than List, so setMulti_img only accepts that class.
     */
    private ArrayList<Integer> multi_img;  //分享图片（多图）
    private int single_img;               //分享图片（单图）
    private int ex_link_img;               //外链图片
    private String ex_link_content;      //外链内容
    /**
     * Serializing this object also requires the list implementation held here to be serializable;
     * PraiseList and ReplyList themselves are.
     */
    private List<PraiseList> praise_list; //点赞列表
    private List<ReplyList> reply_list;   //回复列表
    /**
     * A free string; nothing checks it against the filled image fields.
     */
    private String share_type;            //分享类型（文字、单图、多图、外链）


    /**
     * Starting multi_img as an empty list makes getMulti_img_count return 0 on a new object
     * instead of throwing.
     */
    public ShareList() {
        this.multi_img = new ArrayList<>();
    }

    public int getImg_list() {
        return img_list;
    }

    public void setImg_list(int img_list) {
        this.img_list = img_list;
    }

    public String getName_list() {
        return name_list;
    }

    public void setName_list(String name_list) {
        this.name_list = name_list;
    }

    public String getLevel_list() {
        return level_list;
    }

    public void setLevel_list(String level_list) {
        this.level_list = level_list;
    }

    public String getContent_list() {
        return content_list;
    }

    public void setContent_list(String content_list) {
        this.content_list = content_list;
    }

    public String getTime_list() {
        return time_list;
    }

    public void setTime_list(String time_list) {
        this.time_list = time_list;
    }

    public ArrayList<Integer> getMulti_img() {
        return multi_img;
    }

    /**
     * Derives the count from the list size, so a list of 3 images gives 3; after
     * setMulti_img(null) this throws NullPointerException.
     */
    public int getMulti_img_count() {
        return multi_img.size();
    }

    /**
     * Replaces the list with the caller's reference rather than copying it, so later changes by
     * the caller show through.
     */
    public void setMulti_img(ArrayList<Integer> multi_img) {
        this.multi_img = multi_img;
    }

    public int getSingle_img() {
        return single_img;
    }

    public void setSingle_img(int single_img) {
        this.single_img = single_img;
    }

    public int getEx_link_img() {
        return ex_link_img;
    }

    public void setEx_link_img(int ex_link_img) {
        this.ex_link_img = ex_link_img;
    }

    public String getEx_link_content() {
        return ex_link_content;
    }

    public void setEx_link_content(String ex_link_content) {
        this.ex_link_content = ex_link_content;
    }

    /**
     * Returns null until setPraise_list runs, because the constructor initialises only multi_img.
     */
    public List<PraiseList> getPraise_list() {
        return praise_list;
    }

    public void setPraise_list(List<PraiseList> praise_list) {
        this.praise_list = praise_list;
    }

    /**
     * Also null until set, so callers must check before iterating the replies.
     */
    public List<ReplyList> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyList> reply_list) {
        this.reply_list = reply_list;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public int getPraise_nums() {
        return praise_nums;
    }

    public void setPraise_nums(int praise_nums) {
        this.praise_nums = praise_nums;
    }
}
