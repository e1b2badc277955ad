/*
 * Pairs an int station id, reached through getsId and setsId, with a station name string.
 */
package com.galravel.learningapp.bean;

public class Station {
	private int sId;
	private String station_name;
	public int getsId() {
		return sId;
	}
	public void setsId(int sId) {
		this.sId = sId;
	}
	public String getStation_name() {
		return station_name;
	}
	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}
	
	

}
