/*
 * Gathers the data for one shared post: an image list, two lists of ShareRepBean entries,
 * counters, int flags, user fields and fields for a linked resource. Being Serializable, an
 * instance can be written out whole, which also writes the ShareImageBean and ShareRepBean
 * elements of its lists. Every accessor just returns or stores its field. The list setters keep
 * the caller's list rather than a copy, so later changes to that list show through the bean.
 */
package com.galravel.learningapp.bean.share;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields changes the computed one, and
 * previously serialized copies can no longer be read back.
 */
public class ShareBean implements Serializable {
    private List<ShareImageBean> imaList;//获取图片
    /**
     * replys_ and praises_ use the same element type, ShareRepBean, so the list an entry sits in
     * is the only thing that tells the two kinds apart.
     */
    private List<ShareRepBean> replys_;//获取评论列表
    private List<ShareRepBean> praises_;//获取点赞人
    /**
     * is_audit is an int that defaults to 0 when never set, as is_share does. Neither setter
     * restricts the values it accepts.
     */
    private int is_audit;
    /**
     * rep_nums_, ownpraise_nums_ and praise_nums_ are stored independently of replys_ and
     * praises_. Nothing here keeps a counter equal to its list's size, so they can disagree.
     */
    private int rep_nums_;
    private int res_type;//获取资源类型
    private int ownpraise_nums_;
    private int praise_nums_;
    private int is_share;//获取是否是分享
    /**
     * A primitive int defaulting to 0. position_ below is a boxed Long that stays null when unset,
     * so it needs a null check before unboxing.
     */
    private int sortnum_;
    private String pic_path;
    private String descr;
    private String id;
    private String user_id;
    private String user_name;
    private String userimg_;
    private String userlev_;
    private String content;
    private String create_time;
    private String res_id_url;
    private Long position_;
    private String res_name_;
    private String res_url_;
    private String res_img;
    private String res_id_;
    /**
     * Held as a String. Any numeric use needs a parse by the caller, and that parse, not this
     * class, fails on non-numeric text.
     */
    private String shareScore_;

    public Long getPosition_() {
        return position_;
    }

    public void setPosition_(Long position_) {
        this.position_ = position_;
    }

    public String getRes_name_() {
        return res_name_;
    }

    public void setRes_name_(String res_name_) {
        this.res_name_ = res_name_;
    }

    public String getRes_url_() {
        return res_url_;
    }

    public void setRes_url_(String res_url_) {
        this.res_url_ = res_url_;
    }

    public int getSortnum_() {
        return sortnum_;
    }

    public void setSortnum_(int sortnum_) {
        this.sortnum_ = sortnum_;
    }

    public int getOwnpraise_nums_() {
        return ownpraise_nums_;
    }

    public void setOwnpraise_nums_(int ownpraise_nums_) {
        this.ownpraise_nums_ = ownpraise_nums_;
    }

    public int getPraise_nums_() {
        return praise_nums_;
    }

    public void setPraise_nums_(int praise_nums_) {
        this.praise_nums_ = praise_nums_;
    }

    public int getRep_nums_() {
        return rep_nums_;
    }

    public void setRep_nums_(int rep_nums_) {
        this.rep_nums_ = rep_nums_;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public String getUserimg_() {
        return userimg_;
    }

    public void setUserimg_(String userimg_) {
        this.userimg_ = userimg_;
    }

    public List<ShareRepBean> getReplys_() {
        return replys_;
    }

    public void setReplys_(List<ShareRepBean> replys_) {
        this.replys_ = replys_;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUserlev_() {
        return userlev_;
    }

    public void setUserlev_(String userlev_) {
        this.userlev_ = userlev_;
    }

    /**
     * This setter sits below the userlev_ accessors but pairs with getUser_name; both touch the
     * user_name field.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }

    public String getRes_id_url() {
        return res_id_url;
    }

    public void setRes_id_url(String res_id_url) {
        this.res_id_url = res_id_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    /**
     * Returns the stored list itself, or null if setImaList was never called. Callers that iterate
     * over it should check for null first.
     */
    public List<ShareImageBean> getImaList() {
        return imaList;
    }

    public void setImaList(List<ShareImageBean> imaList) {
        this.imaList = imaList;
    }

    public List<ShareRepBean> getPraises_() {
        return praises_;
    }

    public void setPraises_(List<ShareRepBean> praises_) {
        this.praises_ = praises_;
    }

    public String getRes_img() {
        return res_img;
    }

    public void setRes_img(String res_img) {
        this.res_img = res_img;
    }

    public String getRes_id_() {
        return res_id_;
    }

    public void setRes_id_(String res_id_) {
        this.res_id_ = res_id_;
    }

    public String getShareScore_() {
        return shareScore_;
    }

    public void setShareScore_(String shareScore_) {
        this.shareScore_ = shareScore_;
    }
}
