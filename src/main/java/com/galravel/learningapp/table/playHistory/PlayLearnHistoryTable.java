/*
 * Persisted entry in playLearnHistoryTable that links a user to a learn item and a lesson. It also
 * carries display data (name, two images, type), a sort number and an operation time. Unlike
 * PlayHistoryTable, its sort number is an annotated column and is stored with the row. Accessors
 * only copy values in and out, with no checks or defaults.
 */
package com.galravel.learningapp.table.playHistory;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "playLearnHistoryTable")
public class PlayLearnHistoryTable {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "user_id")
	private String user_id;
	@Column(name = "learn_id")
	private String learn_id;
	@Column(name = "lesson_id")
	private String lesson_id;
	/**
	 * Primitive int column, so an unset sort number reads 0 and cannot express absence.
	 */
	@Column(name = "sortnum")
	private int sortnum;
	@Column(name = "learn_name_")
	private String learn_name_;
	@Column(name = "oper_time")
	private String oper_time;
	@Column(name = "learn_img_")
	private String learn_img_;
	/**
	 * The type is an int here, while DocIndexTable keeps learn_type as a String. Any conversion
	 * between the two is left to callers.
	 */
	@Column(name = "learn_type_")
	private int learn_type_;
	@Column(name = "learn_img_sec_")
	private String learn_img_sec_;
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
	public String getLearn_id() {
		return learn_id;
	}
	public void setLearn_id(String learn_id) {
		this.learn_id = learn_id;
	}
	public String getLesson_id() {
		return lesson_id;
	}
	public void setLesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}
	public String getOper_time() {
		return oper_time;
	}
	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}
	public int getSortnum() {
		return sortnum;
	}
	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}
	public String getLearn_name_() {
		return learn_name_;
	}
	public void setLearn_name_(String learn_name_) {
		this.learn_name_ = learn_name_;
	}
	public String getLearn_img_() {
		return learn_img_;
	}
	public void setLearn_img_(String learn_img_) {
		this.learn_img_ = learn_img_;
	}
	public int getLearn_type_() {
		return learn_type_;
	}
	public void setLearn_type_(int learn_type_) {
		this.learn_type_ = learn_type_;
	}
	public String getLearn_img_sec_() {
		return learn_img_sec_;
	}
	public void setLearn_img_sec_(String learn_img_sec_) {
		this.learn_img_sec_ = learn_img_sec_;
	}

	
}
