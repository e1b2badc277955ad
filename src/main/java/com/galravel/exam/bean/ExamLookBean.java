/*
 * Wraps a list of ExamQuestion objects as rows.
 */
package com.galravel.exam.bean;

import java.util.List;

public class ExamLookBean {
	//返回的题目的list
		List<ExamQuestion> rows;

		/**
		 * Returns the field itself, not a copy.
		 */
		public List<ExamQuestion> getRows() {
			return rows;
		}

		public void setRows(List<ExamQuestion> rows) {
			this.rows = rows;
		}
}
