/*
 * Maps one row of the ques_progress table, recording a type, a tiku_id and an int position. It
 * uses the same tiku_id column name as MnksRecord.
 */
package com.galravel.exam.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "ques_progress")
public class PracticeProgress {
	@Id
	@Column(name = "_id")
	private int _id;
	
	@Column(name = "type")
	private String type;
	
	/**
	 * position is a primitive int and is 0 on a new object until set.
	 */
	@Column(name = "position")
	private int position;
	
	@Column(name = "tiku_id")
	private String tiku_id;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTiku_id() {
		return tiku_id;
	}

	public void setTiku_id(String tiku_id) {
		this.tiku_id = tiku_id;
	}
}
