/*
 * Maps one row of the docIndexTable table onto a plain object. The class and field annotations
 * give the table and column names, and each column has a getter and setter that only reads or
 * writes its field. No logic sits in between, so values pass unchanged between the persistence
 * layer and callers.
 */
package com.galravel.learningapp.table.doc;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/** 
 *
 * ClassName:DocIndexTable <br/>
 * 
 */
@Table(name = "docIndexTable")
public class DocIndexTable {

	/**
	 * Primary key column. As a primitive int it reads 0 on a new object until set_id or a load
	 * fills it.
	 */
	@Id
	@Column(name = "_id")
	private int _id;
	
	@Column(name = "doc_type")
	private String doc_type;

	@Column(name = "name")
	private String name;

	@Column(name = "learn_id")
	private String learn_id;
	@Column(name = "data_type")
	private String data_type;
	@Column(name = "learn_imgpath")
	private String learn_imgpath;
	@Column(name = "learn_type")
	private String learn_type;
	/**
	 * Kept as a String, not a number. Callers that need a count must parse it and handle null or
	 * non-numeric text.
	 */
	@Column(name = "learn_playcount")
	private String learn_playcount;
	@Column(name = "doc_content")
	private String doc_content;
	/**
	 * Creation time is stored as plain text in whatever format the writer supplies. Nothing in
	 * this class parses or checks it.
	 */
	@Column(name = "create_time")
	private String create_time;

	public String getDoc_content() {
		return doc_content;
	}

	public void setDoc_content(String doc_content) {
		this.doc_content = doc_content;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getLearn_id() {
		return learn_id;
	}

	public void setLearn_id(String learn_id) {
		this.learn_id = learn_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLearn_imgpath() {
		return learn_imgpath;
	}

	public void setLearn_imgpath(String learn_imgpath) {
		this.learn_imgpath = learn_imgpath;
	}

	public String getLearn_playcount() {
		return learn_playcount;
	}

	public void setLearn_playcount(String learn_playcount) {
		this.learn_playcount = learn_playcount;
	}

	public String getLearn_type() {
		return learn_type;
	}

	public void setLearn_type(String learn_type) {
		this.learn_type = learn_type;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDoc_type() {
		return doc_type;
	}

	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}

}
