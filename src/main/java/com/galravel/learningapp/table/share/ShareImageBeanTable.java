/*
 * Persisted image attached to a share in shareImageBeanTable, holding a thumbnail address, an
 * original-size address and a flag. The shareId text column ties an image row to a share. Several
 * rows can carry the same shareId, since nothing here makes it unique.
 */
package com.galravel.learningapp.table.share;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/** 
 *
 * ClassName:ShareImageBeanTable <br/>
 * Function:分享图片. <br/>
 * 
 */
@Table(name = "shareImageBeanTable")
public class ShareImageBeanTable {
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "shareId")
	private String shareId;
	@Column(name = "thumbnailURL")
	private String thumbnailURL;
	@Column(name = "originalURL")
	private String originalURL;
	/**
	 * The flag is free text, and no values are checked.
	 */
	@Column(name = "imageFlag_")
	private String imageFlag_;

	public String getThumbnailURL() {
		return thumbnailURL;
	}

	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}

	public String getOriginalURL() {
		return originalURL;
	}

	public void setOriginalURL(String originalURL) {
		this.originalURL = originalURL;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getImageFlag_() {
		return imageFlag_;
	}

	public void setImageFlag_(String imageFlag_) {
		this.imageFlag_ = imageFlag_;
	}

}
