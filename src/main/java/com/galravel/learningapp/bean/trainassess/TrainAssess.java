/*
 * Plain data holder for one assessment entry. It links the ids of a train class, an assessment and
 * a resource, with the resource name, time strings and status flags. Every field is a String with
 * a matching getter and setter, so nothing here parses, defaults or range-checks a value, and
 * unset fields stay null.
 */
package com.galravel.learningapp.bean.trainassess;

/**
 * 考试考评
 */
public class TrainAssess {
	private String id;
	private String trainclass_id;
	private String assess_id;
	private String type;
	/**
	 * The accessors keep this field's spelling, getResouce_id and setResouce_id, and sit beside
	 * the resource_name pair.
	 */
	private String resouce_id;
	private String resource_name;
	/**
	 * Start, end and create times are raw strings with no format checked, so any ordering of these
	 * values depends on the text supplied.
	 */
	private String start_time;
	private String end_time;
	private String create_time;
	private String is_finish;
	private String end_num;
	private String is_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTrainclass_id() {
		return trainclass_id;
	}

	public void setTrainclass_id(String trainclass_id) {
		this.trainclass_id = trainclass_id;
	}

	public String getAssess_id() {
		return assess_id;
	}

	public void setAssess_id(String assess_id) {
		this.assess_id = assess_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getResouce_id() {
		return resouce_id;
	}

	public String getResource_name() {
		return resource_name;
	}

	public void setResouce_id(String resouce_id) {
		this.resouce_id = resouce_id;
	}

	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getIs_finish() {
		return is_finish;
	}

	public void setEnd_num(String end_num) {
		this.end_num = end_num;
	}

	public void setIs_name(String is_name) {
		this.is_name = is_name;
	}

	public void setIs_finish(String is_finish) {
		this.is_finish = is_finish;
	}

	public String getEnd_num() {
		return end_num;
	}

	public String getIs_name() {
		return is_name;
	}

}
