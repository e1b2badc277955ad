/*
 * Persisted share entry in shareBeanTable. It carries the sharer's id, name, image and level; the
 * shared resource's name, links, image and type; text content; praise and reply counters; and
 * several sort and flag fields. Most columns use boxed types, so a missing value stays null. The
 * counter, audit and res_type getters instead replace a null field with 0, store it and return it,
 * so after the first read the field itself holds 0. The other getters return their field as is.
 */
package com.galravel.learningapp.table.share;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "shareBeanTable")
public class ShareBeanTable {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "user_id")
	private String user_id;
	/**
	 * Boxed Long, so an absent position stays null and callers must check it before unboxing.
	 */
	@Column(name = "position_")
	private Long position_;
	@Column(name = "shareId_")
	private String shareId_;
	@Column(name = "content")
	private String content;
	@Column(name = "res_id_url")
	private String res_id_url;
	@Column(name = "create_time")
	private String create_time;
	@Column(name = "res_type")
	private String pic_path;
	@Column(name = "res_img")
	private String res_img;
	@Column(name = "res_type")
	private Integer res_type;
	/**
	 * Unlike the counters below, getIs_share has no null default, so an unset value comes back as
	 * null.
	 */
	@Column(name = "is_share")
	private Integer is_share;
	@Column(name = "descr")
	private String descr;
	@Column(name = "userimg_")
	private String userimg_;
	/**
	 * localSortnum_ and sortnum_ are separate persisted columns, and neither getter supplies a
	 * default for null.
	 */
	@Column(name = "localSortnum_")
	private Integer localSortnum_;
	@Column(name = "shareFlag_")
	private String shareFlag_;
	@Column(name = "res_name_")
	private String res_name_;
	@Column(name = "res_url_")
	private String res_url_;

	@Column(name = "sortnum_")
	private Integer sortnum_;
	@Column(name = "userLev_")
	private String userLev_;
	@Column(name = "user_name")
	private String user_name;

	@Column(name = "ownpraise_nums_")
	private Integer ownpraise_nums_;
	@Column(name = "rep_nums_")
	private Integer rep_nums_;
	@Column(name = "praise_nums_")
	private Integer praise_nums_;
	@Column(name = "is_audit")
	private Integer is_audit;

	public String getShareId_() {
		return shareId_;
	}

	public void setShareId_(String shareId_) {
		this.shareId_ = shareId_;
	}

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

	public Integer getSortnum_() {
		return sortnum_;
	}

	public void setSortnum_(Integer sortnum_) {
		this.sortnum_ = sortnum_;
	}

	/**
	 * Lazily defaults to 0. On a new object the first call stores 0 in the field and returns it,
	 * so a later save writes 0 instead of null. The setter can still put null back.
	 */
	public Integer getOwnpraise_nums_() {
		if (ownpraise_nums_ == null) {
			ownpraise_nums_ = 0;
		}
		return ownpraise_nums_;
	}

	public void setOwnpraise_nums_(Integer ownpraise_nums_) {
		this.ownpraise_nums_ = ownpraise_nums_;
	}

	/**
	 * Same lazy zero default as getOwnpraise_nums_. For example, a row loaded with no praise count
	 * returns 0 here and keeps 0 afterwards.
	 */
	public Integer getPraise_nums_() {
		if (praise_nums_ == null) {
			praise_nums_ = 0;
		}
		return praise_nums_;
	}

	public void setPraise_nums_(Integer praise_nums_) {
		this.praise_nums_ = praise_nums_;
	}

	/**
	 * Replaces null with 0 before returning, so callers can unbox the result to int without a null
	 * check.
	 */
	public Integer getRep_nums_() {
		if (rep_nums_ == null) {
			rep_nums_ = 0;
		}
		return rep_nums_;
	}

	public void setRep_nums_(Integer rep_nums_) {
		this.rep_nums_ = rep_nums_;
	}

	/**
	 * An unset audit value reads as 0 and is written back to the field, so this getter changes
	 * state on first use.
	 */
	public Integer getIs_audit() {
		if (is_audit == null) {
			is_audit = 0;
		}
		return is_audit;
	}

	public void setIs_audit(Integer is_audit) {
		this.is_audit = is_audit;
	}

	public String getUserimg_() {
		return userimg_;
	}

	public void setUserimg_(String userimg_) {
		this.userimg_ = userimg_;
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

	public Integer getLocalSortnum_() {
		return localSortnum_;
	}

	public void setLocalSortnum_(Integer localSortnum_) {
		this.localSortnum_ = localSortnum_;
	}

	/**
	 * Returns 0 for a missing type and stores it. After setRes_type(null), the next call defaults
	 * again.
	 */
	public Integer getRes_type() {
		if (res_type == null) {
			res_type = 0;
		}
		return res_type;
	}

	public String getShareFlag_() {
		return shareFlag_;
	}

	public void setShareFlag_(String shareFlag_) {
		this.shareFlag_ = shareFlag_;
	}

	public String getUserLev_() {
		return userLev_;
	}

	public void setUserLev_(String userLev_) {
		this.userLev_ = userLev_;
	}

	public void setRes_type(Integer res_type) {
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

	/**
	 * May return null, and unboxing it to int without a check throws NullPointerException.
	 */
	public Integer getIs_share() {
		return is_share;
	}

	public void setIs_share(Integer is_share) {
		this.is_share = is_share;
	}

	public String getRes_img() {
		return res_img;
	}

	public void setRes_img(String res_img) {
		this.res_img = res_img;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
