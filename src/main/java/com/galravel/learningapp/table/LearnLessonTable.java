/*
 * Entity mapped to LearnLessonTable: an int _id key plus two string ids, learn_id and lesson_id,
 * and an int sortnum. Each private field is read and written through its own getter and setter
 * pair.
 */
package com.galravel.learningapp.table;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "LearnLessonTable")
public class LearnLessonTable {
	// this annotation is @Column,but there set is id,so it's a PK
	@Column(name = "_id")
	@Id
	private int _id; 
	@Column(name = "learn_id")
	private String learn_id;
	@Column(name = "lesson_id")
	private String lesson_id;
	/**
	 * Primitive int, so an unset sortnum reads as 0, never null.
	 */
	@Column(name = "sortnum")
	private int sortnum;
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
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
	public int getSortnum() {
		return sortnum;
	}
	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}
}
