/*
 * Serializable holder for a list of QueSubject entries, exposed through a plain getter and setter
 * with no copying or null handling.
 */
package com.galravel.exam.questionnairebean;

import java.io.Serializable;
import java.util.List;

public class SubjectBean implements Serializable{
	private static final long serialVersionUID = -7939981018669309301L;
	private List<QueSubject> subjectList;  //科目

	public List<QueSubject> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<QueSubject> subjectList) {
		this.subjectList = subjectList;
	}
	
}
