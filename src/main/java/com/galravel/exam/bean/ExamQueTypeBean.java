/*
 * Holds a list of QuestionStation items as queList, which is null until set.
 */
package com.galravel.exam.bean;

import java.util.List;

public class ExamQueTypeBean {
	private List<QuestionStation> queList;

	public List<QuestionStation> getQueList() {
		return queList;
	}

	public void setQueList(List<QuestionStation> queList) {
		this.queList = queList;
	}
	
	
}
