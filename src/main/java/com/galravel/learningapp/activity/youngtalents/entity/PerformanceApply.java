/*
 * Serializable record of one performance application. It holds the applicant and year, the linked
 * detail and per ids, rejection and rebuttal text, the pinqi fields, class hours, four pd fields,
 * images, a score, submission and update data, a delete flag, and a list of Task history entries.
 * It only stores values and enforces no rules.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.io.Serializable;
import java.util.List;

public class PerformanceApply implements Serializable{
	private String id;
	private String userid;
	/**
	 * year and checkYear are separate Integer fields. Nothing here links them or copies one to the
	 * other.
	 */
	private Integer year;
	//业绩详情id
	private String per_detail_id;
	//驳回理由
	private String rejection_reason;
	/**
	 * rebutal_reason is stored apart from rejection_reason. Setting one leaves the other
	 * unchanged.
	 */
	private String rebutal_reason;
	private String per_id;
	private String name;
	private String code;
	private String pinqi_start;
	private String pinqi_end;
	private Integer checkYear;
	private Float class_hour;
	private String pd001;
	private String pd002;
	private String pd003;
	private String pd004;
	private String img;
	private String thumbnail;
	private String perName;
	private String perAllName;
	private String opr_time;
	/**
	 * score is a nullable Double, so code that unboxes it into a double must check for null first.
	 */
	private Double score;
	private String submit_time;
	private String updateby;
	private String update_time;
	/**
	 * delflag is an Integer with no set of allowed values checked here. It stays null until set.
	 */
	private Integer delflag;
	private String submit_user;
	/**
	 * second_title is a plain string stored as given. It is not computed from per_id or perName.
	 */
	private String second_title;

	public String getSecond_title() {
		return second_title;
	}

	public void setSecond_title(String second_title) {
		this.second_title = second_title;
	}

	public String getSubmit_user() {
		return submit_user;
	}

	public void setSubmit_user(String submit_user) {
		this.submit_user = submit_user;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public String getSubmit_time() {
		return submit_time;
	}

	public void setSubmit_time(String submit_time) {
		this.submit_time = submit_time;
	}

	public String getUpdateby() {
		return updateby;
	}

	public void setUpdateby(String updateby) {
		this.updateby = updateby;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public Integer getDelflag() {
		return delflag;
	}

	public void setDelflag(Integer delflag) {
		this.delflag = delflag;
	}

	public String getPer_detail_id() {
		return per_detail_id;
	}

	public void setPer_detail_id(String per_detail_id) {
		this.per_detail_id = per_detail_id;
	}

	public String getRejection_reason() {
		return rejection_reason;
	}

	public void setRejection_reason(String rejection_reason) {
		this.rejection_reason = rejection_reason;
	}

	public String getRebutal_reason() {
		return rebutal_reason;
	}

	public void setRebutal_reason(String rebutal_reason) {
		this.rebutal_reason = rebutal_reason;
	}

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

	public Integer getCheckYear() {
		return checkYear;
	}

	public void setCheckYear(Integer checkYear) {
		this.checkYear = checkYear;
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

	/**
	 * 审核或驳回历史
	 */
	private  List<Task> taskList;

	/**
	 * 活动分类
	 */
	private Integer active_type;

	/**
	 * 唯一性类型
	 */
	private Integer is_unique;

	/**
	 * 唯一性属组
	 */
	private String unique_type;

	/**
	 * 认定素材
	 */
	private String material;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it also change this
	 * object. Java serialization of this object needs Task to be serializable.
	 */
	public List<Task> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<Task> taskList) {
		this.taskList = taskList;
	}

	public Integer getActive_type() {
		return active_type;
	}

	public void setActive_type(Integer active_type) {
		this.active_type = active_type;
	}

	/**
	 * is_unique is an Integer, not a boolean, so it can hold values other than 0 and 1, or be
	 * null.
	 */
	public Integer getIs_unique() {
		return is_unique;
	}

	public void setIs_unique(Integer is_unique) {
		this.is_unique = is_unique;
	}

	public String getUnique_type() {
		return unique_type;
	}

	public void setUnique_type(String unique_type) {
		this.unique_type = unique_type;
	}

	/**
	 * material is stored as a single string, with no structure or format checked here.
	 */
	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}
}
