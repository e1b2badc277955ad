/*
 * Groups a list of ExamQuestion rows with a result id, a paper id, an exam time, a test time and a
 * list of ExamAnswerCache entries, so one object carries the questions and those cached answer
 * rows together.
 */
package com.galravel.exam.bean;

import java.util.List;

public class ExamQuestionBean {
 
	
	
	//返回的题目的list
	private List<ExamQuestion> rows;
	
	private String examResult_id;
	
	/**
	 * examTime is a long and testtime an int. Both read 0 when never set, and this class does not
	 * fix their units.
	 */
	private long examTime;
	
	private String paper_id;
	
	private int testtime;
	
	/**
	 * answerList is null until set, as is rows.
	 */
	private List<ExamAnswerCache> answerList;
	
	public String getExamResult_id() {
		return examResult_id;
	}
	public void setExamResult_id(String examResult_id) {
		this.examResult_id = examResult_id;
	}
	public List<ExamQuestion> getRows() {
		return rows;
	}
	public void setRows(List<ExamQuestion> rows) {
		this.rows = rows;
	}
	public long getExamTime() {
		return examTime;
	}
	public void setExamTime(long examTime) {
		this.examTime = examTime;
	}
	public String getPaper_id() {
		return paper_id;
	}
	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}
	public int getTesttime() {
		return testtime;
	}
	public void setTesttime(int testtime) {
		this.testtime = testtime;
	}
	public List<ExamAnswerCache> getAnswerList() {
		return answerList;
	}
	public void setAnswerList(List<ExamAnswerCache> answerList) {
		this.answerList = answerList;
	}
	 
	
	 
}
