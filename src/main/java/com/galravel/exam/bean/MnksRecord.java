/*
 * Maps one row of the mnksrecord table through the com.ab.db.orm annotations, holding an int
 * score, a tiku_id and a submit time stored as text.
 */
package com.galravel.exam.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "mnksrecord")
public class MnksRecord {
	@Id
	@Column(name = "_id")
	private int _id;
	
	/**
	 * score is a primitive int, so a record whose score was never set holds 0.
	 */
	@Column(name = "score")
	private int score;
	
	@Column(name = "tiku_id")
	private String tiku_id;
	
	/**
	 * submit_time is a String, so any ordering by time depends on the format the caller writes.
	 */
	@Column(name = "submit_time")
	private String submit_time;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getSubmit_time() {
		return submit_time;
	}

	public void setSubmit_time(String submit_time) {
		this.submit_time = submit_time;
	}

	public String getTiku_id() {
		return tiku_id;
	}

	public void setTiku_id(String tiku_id) {
		this.tiku_id = tiku_id;
	}
	
	
}
