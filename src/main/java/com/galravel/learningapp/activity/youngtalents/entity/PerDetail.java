/*
 * Holds one PerDetail record made of ids, a name and code, the pinqi_start and pinqi_end strings,
 * a year, class hours, four pd fields, image paths, score data and submission information. It only
 * stores values and has no checks.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

public class PerDetail {
	private String id;
	private String apply_id;
	/**
	 * The numeric fields active_type, year, class_hour and score are boxed types, so they can be
	 * null. Assigning a null one to a primitive throws a NullPointerException.
	 */
	private Integer active_type;
	private String name;
	private String code;
	/**
	 * pinqi_start and pinqi_end, like the other time fields, are plain strings, so no date format
	 * is enforced.
	 */
	private String pinqi_start;
	private String pinqi_end;
	private Integer year;
	private Float class_hour;
	private String pd001;
	private String pd002;
	private String pd003;
	private String pd004;
	/**
	 * img and thumbnail are two separate strings. Nothing here derives one from the other.
	 */
	private String img;
	private String thumbnail;
	private String perName;
	private String perAllName;
	private String opr_time;
	private Double score;
	private String userid;
	private String submit_time;
	private String submit_user;
	public Integer getActive_type() {
		return active_type;
	}
	public void setActive_type(Integer active_type) {
		this.active_type = active_type;
	}
	public String getSubmit_time() {
		return submit_time;
	}
	public void setSubmit_time(String submit_time) {
		this.submit_time = submit_time;
	}
	public String getSubmit_user() {
		return submit_user;
	}
	public void setSubmit_user(String submit_user) {
		this.submit_user = submit_user;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * per_id is declared in the middle of the class next to its accessors. It is an ordinary field
	 * like the others.
	 */
	private String per_id;
	public String getPer_id() {
		return per_id;
	}
	public void setPer_id(String per_id) {
		this.per_id = per_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPinqi_start() {
		return pinqi_start;
	}
	public void setPinqi_start(String pinqi_start) {
		this.pinqi_start = pinqi_start;
	}
	public String getPinqi_end() {
		return pinqi_end;
	}
	public void setPinqi_end(String pinqi_end) {
		this.pinqi_end = pinqi_end;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Float getClass_hour() {
		return class_hour;
	}
	public void setClass_hour(Float class_hour) {
		this.class_hour = class_hour;
	}
	public String getPd001() {
		return pd001;
	}
	public void setPd001(String pd001) {
		this.pd001 = pd001;
	}
	public String getPd002() {
		return pd002;
	}
	public void setPd002(String pd002) {
		this.pd002 = pd002;
	}
	public String getPd003() {
		return pd003;
	}
	public void setPd003(String pd003) {
		this.pd003 = pd003;
	}
	public String getPd004() {
		return pd004;
	}
	public void setPd004(String pd004) {
		this.pd004 = pd004;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getPerName() {
		return perName;
	}
	public void setPerName(String perName) {
		this.perName = perName;
	}
	public String getPerAllName() {
		return perAllName;
	}
	public void setPerAllName(String perAllName) {
		this.perAllName = perAllName;
	}
	public String getOpr_time() {
		return opr_time;
	}
	public void setOpr_time(String opr_time) {
		this.opr_time = opr_time;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
