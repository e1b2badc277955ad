/*
 * Plain holder for one level entry: id, name, content, the exam id it belongs to, and its upper
 * and lower level numbers.
 */
package com.galravel.exam.bean;

public class ExamLev {
	private String id;
	private String name;
	/**
	 * Level numbers are primitive ints. An unset level reads as 0 and cannot be told apart from a
	 * real level 0.
	 */
	private int up_lev; // 上级层次
	private int down_lev; // 下级层次
	private String content; //层次内容
	private String ks_id; // 考试id
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getUp_lev() {
		return up_lev;
	}
	public void setUp_lev(int up_lev) {
		this.up_lev = up_lev;
	}
	public int getDown_lev() {
		return down_lev;
	}
	public void setDown_lev(int down_lev) {
		this.down_lev = down_lev;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getKs_id() {
		return ks_id;
	}
	public void setKs_id(String ks_id) {
		this.ks_id = ks_id;
	}
	
}
