/*
 * Holds one score level: an id, a level label, a score band from score_from to score_to, a title,
 * an is_use string and a count. Each field has a plain getter and setter, and nothing here checks
 * the values.
 */
package com.galravel.learningapp.bean.Integral;

public class IntegralLev {
	private String id;
	private String lev;
	/**
	 * The band bounds are boxed Integers, so they stay null until set, and nothing here requires
	 * score_from to be no greater than score_to.
	 */
	private Integer score_from;
	private Integer score_to;
	private String title;
	private String is_use;
	private Integer nums;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLev() {
		return lev;
	}
	public void setLev(String lev) {
		this.lev = lev;
	}
	public Integer getScore_from() {
		return score_from;
	}
	public void setScore_from(Integer score_from) {
		this.score_from = score_from;
	}
	public Integer getScore_to() {
		return score_to;
	}
	public void setScore_to(Integer score_to) {
		this.score_to = score_to;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getIs_use() {
		return is_use;
	}
	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}
	public Integer getNums() {
		return nums;
	}
	public void setNums(Integer nums) {
		this.nums = nums;
	}
}
