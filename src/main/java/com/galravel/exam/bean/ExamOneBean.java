/*
 * Bundles one Exam with the time values and exam code that go with it, all stored as Strings.
 */
package com.galravel.exam.bean;

public class ExamOneBean {

	private String exam_can_time;
	private String chaTime;
	/**
	 * exam is null until setExam is called, so a chained call such as getExam().getKs00101() needs
	 * a null check first.
	 */
	private Exam exam;
	private String time;
	private String exam_code;
	

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getExam_code() {
		return exam_code;
	}

	public void setExam_code(String exam_code) {
		this.exam_code = exam_code;
	}

	public String getChaTime() {
		return chaTime;
	}

	public void setChaTime(String chaTime) {
		this.chaTime = chaTime;
	}

	public Exam getExam() {
		return exam;
	}

	public void setExam(Exam exam) {
		this.exam = exam;
	}

	public String getExam_can_time() {
		return exam_can_time;
	}

	public void setExam_can_time(String exam_can_time) {
		this.exam_can_time = exam_can_time;
	}

}
