/*
 * Holds one simulation result: an id, a date string, a grade string and a rank. All of them are
 * read and written through plain accessors.
 */
package com.galravel.learningapp.bean;

public class Simulation {

	/**
	 * The id and the rank are primitive ints, so an object that is never set reports 0 for both
	 * rather than null.
	 */
	private int id=0;
	private String sim_date;
	private String sim_grade;
	private int sim_rank;

	public String getSim_grade() {
		return sim_grade;
	}
	public void setSim_grade(String sim_grade) {
		this.sim_grade = sim_grade;
	}
	public String getSim_date() {
		return sim_date;
	}
	public void setSim_date(String sim_date) {
		this.sim_date = sim_date;
	}
	public int getSim_rank() {
		return sim_rank;
	}
	public void setSim_rank(int sim_rank) {
		this.sim_rank = sim_rank;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	

}
