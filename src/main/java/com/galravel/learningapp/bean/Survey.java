/*
 * Holds a survey's title, state and end time, all as plain strings. No date parsing or state
 * checking happens here.
 */
package com.galravel.learningapp.bean;

public class Survey {
	
	private String sur_title;
	private String sur_state;
	private String sur_endTime;
	public String getSur_endTime() {
		return sur_endTime;
	}
	public void setSur_endTime(String sur_endTime) {
		this.sur_endTime = sur_endTime;
	}
	public String getSur_title() {
		return sur_title;
	}
	public void setSur_title(String sur_title) {
		this.sur_title = sur_title;
	}
	public String getSur_state() {
		return sur_state;
	}
	public void setSur_state(String sur_state) {
		this.sur_state = sur_state;
	}
	

}
