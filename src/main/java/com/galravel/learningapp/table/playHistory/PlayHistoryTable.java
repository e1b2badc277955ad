/*
 * Persisted record in playHistoryTable of how far one user got in one lesson's resource. It holds
 * the position, a finished marker, the resource name and address, and an operation time. Fields
 * are set and read only through plain accessors, with no validation.
 */
package com.galravel.learningapp.table.playHistory;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "playHistoryTable")
public class PlayHistoryTable {

	// 主键
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "lesson_id")
	private String lesson_id;
	@Column(name = "user_id")
	private String user_id;// 登入用户id
	/**
	 * A primitive long, so a position that was never set reads 0 rather than null. The unit is not
	 * fixed by this class.
	 */
	@Column(name = "position")
	private long position;// 播放时间
	/**
	 * Stored as an int rather than a boolean. New objects start at 0, and no value range is
	 * enforced.
	 */
	@Column(name = "is_finish")
	private int is_finish;// 是否播放完
	@Column(name = "res_name")
	private String res_name;// 名字
	@Column(name = "res_url")
	private String res_url;
	@Column(name = "oper_time")
	private String oper_time;// 操作时间
	/**
	 * As a primitive int it starts at 0 until setSortnum_ is called.
	 */
	private int sortnum_;// 不映射到数据库列

	public int getSortnum_() {
		return sortnum_;
	}

	public void setSortnum_(int sortnum_) {
		this.sortnum_ = sortnum_;
	}

	public String getRes_name() {
		return res_name;
	}

	public void setRes_name(String res_name) {
		this.res_name = res_name;
	}

	public String getRes_url() {
		return res_url;
	}

	public void setRes_url(String res_url) {
		this.res_url = res_url;
	}

	public String getOper_time() {
		return oper_time;
	}

	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getLesson_id() {
		return lesson_id;
	}

	public void setLesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}

	public long getPosition() {
		return position;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public int getIs_finish() {
		return is_finish;
	}

	public void setIs_finish(int is_finish) {
		this.is_finish = is_finish;
	}
}
