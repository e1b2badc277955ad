/*
 * Persisted message about a share in shareMessageTable. It records who wrote it (image, name,
 * level), the share it belongs to by shareId, the share's content and content type, the reply
 * text, a creation time and two flag columns. Getters and setters only copy fields, with no
 * defaults, parsing or checks, so any unset column reads as null except the int key.
 */
package com.galravel.learningapp.table.share;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/** 
 *
 * ClassName:ShareMessageTable <br/>
 * Function:分享信息. <br/>
 */
@Table(name = "shareMessageTable")
public class ShareMessageTable {

	/**
	 * Primitive int key that reads 0 until it is set.
	 */
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "shareId")
	private String shareId;
	@Column(name = "userImg")
	private String userImg;
	@Column(name = "userName")
	private String userName;
	@Column(name = "shareContent")
	private String shareContent;
	@Column(name = "shareContentType")
	private String shareContentType;
	@Column(name = "replyContent")
	private String replyContent;
	/**
	 * Creation time is text in the writer's format, and nothing in this class parses it.
	 */
	@Column(name = "create_time")
	private String create_time;
	/**
	 * msgFlag and the flag field below are separate columns with their own accessors. Setting one
	 * leaves the other unchanged.
	 */
	@Column(name = "msgFlag")
	private String msgFlag;
	@Column(name = "userlev_")
	private String userlev_;
	@Column(name = "flag")
	private String flag;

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

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMsgFlag() {
		return msgFlag;
	}

	public void setMsgFlag(String msgFlag) {
		this.msgFlag = msgFlag;
	}

	public String getShareContentType() {
		return shareContentType;
	}

	public void setShareContentType(String shareContentType) {
		this.shareContentType = shareContentType;
	}
}
