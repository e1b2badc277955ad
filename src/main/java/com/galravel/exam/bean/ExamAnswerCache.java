/*
 * Maps one row of the answerCache table through the com.ab.db.orm annotations. Each field is bound
 * to the column named in its @Column, so editing a name string changes which column is read or
 * written.
 */
package com.galravel.exam.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 考生对已添加附件的简答题答案缓存表
 * @ClassName ExamAnswerCache
 */
@Table(name = "answerCache")
public class ExamAnswerCache {
	
	@Column(name = "_id")
	@Id
	private int _id;
	
	/**
	 * 唯一id
	 */
	@Column(name = "egid")
	private String egid;
	/**
	 * 题目id
	 */
	@Column(name = "topicid")
	private String topicid;
	/**
	 * 答案详细
	 */
	@Column(name = "answer")
	private String answer;
	
	/**
	 * isSure is an int column and reads 0 when never set.
	 */
	@Column(name = "isSure")
	private int isSure;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getEgid() {
		return egid;
	}

	public void setEgid(String egid) {
		this.egid = egid;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public int getIsSure() {
		return isSure;
	}

	public void setIsSure(int isSure) {
		this.isSure = isSure;
	}
	
}
