/*
 * Holds a list of CareerChannel entries, three String arrays, a current id and a year range.
 * Unlike several sibling beans, it does not implement Serializable.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

public class PassageWay{
	private List<CareerChannel> careerChannelList;
	/**
	 * careerList, forecastList and realList are separate arrays. Nothing here checks that they
	 * have the same length, or that they line up index by index.
	 */
	private String[] careerList;
	private String currentId;
	private String[] forecastList;
	private String[] realList;
	/**
	 * The years are boxed Integer values and stay null until set. Unboxing a null year into an int
	 * throws a NullPointerException. No code here checks that minYear is at most maxYear.
	 */
	private Integer maxYear;
	private Integer minYear;

	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public String[] getCareerList() {
		return careerList;
	}

	public void setCareerList(String[] careerList) {
		this.careerList = careerList;
	}

	public String[] getForecastList() {
		return forecastList;
	}

	public void setForecastList(String[] forecastList) {
		this.forecastList = forecastList;
	}

	public String[] getRealList() {
		return realList;
	}

	public void setRealList(String[] realList) {
		this.realList = realList;
	}

	public List<CareerChannel> getCareerChannelList() {
		return careerChannelList;
	}

	public void setCareerChannelList(List<CareerChannel> careerChannelList) {
		this.careerChannelList = careerChannelList;
	}

	public Integer getMaxYear() {
		return maxYear;
	}

	public void setMaxYear(Integer maxYear) {
		this.maxYear = maxYear;
	}

	public Integer getMinYear() {
		return minYear;
	}

	public void setMinYear(Integer minYear) {
		this.minYear = minYear;
	}
}
