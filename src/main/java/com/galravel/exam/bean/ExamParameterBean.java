/*
 * Carries exam, egid and paper identifiers, a numeric exam status, a message type and a list of
 * answers, and is Serializable.
 */
package com.galravel.exam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamParameterBean implements Serializable{
	/**
	 * Keeping this serialVersionUID unchanged lets streams written earlier still be read after
	 * compatible field changes. Changing it makes those streams fail to deserialize.
	 */
	private static final long serialVersionUID = 4779351387207768708L;
	/**
	 * examStatus is a primitive long and is 0 until set.
	 */
	private long examStatus;
	private String exam_id;
	private String egid;
	private String paperId;
	/**
	 * Serialization writes this list as well. The list and every element in it must be
	 * Serializable at runtime, or writing throws NotSerializableException.
	 */
	private List<ExamAnswerBean> answerList;
	private String messageType;
	
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public long getExamStatus() {
		return examStatus;
	}
	public void setExamStatus(long examStatus) {
		this.examStatus = examStatus;
	}
	public String getExam_id() {
		return exam_id;
	}
	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}
	
	public String getEgid() {
		return egid;
	}
	public void setEgid(String egid) {
		this.egid = egid;
	}
	public String getPaperId() {
		return paperId;
	}
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public List<ExamAnswerBean> getAnswerList() {
		return answerList;
	}
	public void setAnswerList(List<ExamAnswerBean> answerList) {
		this.answerList = answerList;
	}
	
	
}
