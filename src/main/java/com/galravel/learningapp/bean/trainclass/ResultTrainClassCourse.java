/*
 * Wraps a list of TrainClassCourse items in a package-private field, with one getter and setter
 * and no page count.
 */
package com.galravel.learningapp.bean.trainclass;

import java.util.List;

public class ResultTrainClassCourse {
	List<TrainClassCourse> trainClassList;

	public List<TrainClassCourse> getTrainClassList() {
		return trainClassList;
	}

	public void setTrainClassList(List<TrainClassCourse> trainClassList) {
		this.trainClassList = trainClassList;
	}
}
