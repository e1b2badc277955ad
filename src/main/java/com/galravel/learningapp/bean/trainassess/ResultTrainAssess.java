/*
 * Holds one page of assessment results: pageCount alongside a list of TrainAssess records. Both
 * are filled through the setters and returned as stored.
 */
package com.galravel.learningapp.bean.trainassess;

import java.util.List;

public class ResultTrainAssess {
	private int pageCount;
	private List<TrainAssess> trainAssessList;// 考试考评

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List<TrainAssess> getTrainAssessList() {
		return trainAssessList;
	}

	public void setTrainAssessList(List<TrainAssess> trainAssessList) {
		this.trainAssessList = trainAssessList;
	}
}
