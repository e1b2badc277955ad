/*
 * Holds one page of train class results: pageCount plus the TrainClassBean list, each set and read
 * back unchanged through plain accessors.
 */
package com.galravel.learningapp.bean.trainclass;

import java.util.List;

public class ResultTrainClass {
	private int pageCount;
	private List<TrainClassBean> trainClassList;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List<TrainClassBean> getTrainClassList() {
		return trainClassList;
	}

	public void setTrainClassList(List<TrainClassBean> trainClassList) {
		this.trainClassList = trainClassList;
	}
}
