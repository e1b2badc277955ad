/*
 * Holds a score, its max, names and ids for one entry. Through secondPerList it can contain
 * further PerTypeScore entries, which lets it form a tree of any depth.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

public class PerTypeScore {
	private String perid;
	private String perName;
	/**
	 * score and max are nullable Double values. No code here checks that score is at most max, or
	 * computes one from the other.
	 */
	private Double score;
	private Double max;
	private String name;
	private String userid;
	/**
	 * Each child is the same type and may have its own children. The list stays null until set, so
	 * code that walks the tree must check for null before reading it.
	 */
	private List<PerTypeScore> secondPerList;

	public List<PerTypeScore> getSecondPerList() {
		return secondPerList;
	}

	public void setSecondPerList(List<PerTypeScore> secondPerList) {
		this.secondPerList = secondPerList;
	}

	public String getPerName() {
		return perName;
	}

	public void setPerName(String perName) {
		this.perName = perName;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPerid() {
		return perid;
	}

	public void setPerid(String perid) {
		this.perid = perid;
	}

	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Double getMax() {
		return max;
	}
	public void setMax(Double max) {
		this.max = max;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
