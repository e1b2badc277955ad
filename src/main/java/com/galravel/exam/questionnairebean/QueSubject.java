package com.galravel.exam.questionnairebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable bean for one questionnaire subject; its options live in items_ and its child
 * subjects in subList.
 */
public class QueSubject implements Serializable{
	private static final long serialVersionUID = -5927777599382154877L;
	private String id;
	private String type;
	private String que_id;
	private List<QueItem> items_;
	private String name;
	private String answer_;
	private List<QueSubject> subList; 
	private int sortnum;
	/**
	 * @return the answer_
	 */
	public String getAnswer_() {
		return answer_;
	}
	/**
	 * @param answer_ the answer_ to set
	 */
	public void setAnswer_(String answer_) {
		this.answer_ = answer_;
	}
	/**
	 * @return the items, or an empty list if none are set
	 */
	public List<QueItem> getItems() {
		// A fresh empty list is returned when none is set, so callers never need a null check.
		// Items added to that list are not stored on this subject.
		if(items_ == null) return new ArrayList<QueItem>();
		return items_;
	}
	/**
	 * @param items_ the items to set
	 */
	public void setItems(List<QueItem> items_) {
		this.items_ = items_;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	
	/**
	 * @return the que_id
	 */
	public String getQue_id() {
		return que_id;
	}
	/**
	 * @param que_id the que_id to set
	 */
	public void setQue_id(String que_id) {
		this.que_id = que_id;
	}
	/**
	 * @return the sortnum
	 */
	public int getSortnum() {
		return sortnum;
	}
	/**
	 * @param sortnum the sortnum to set
	 */
	public void setSortnum(Integer sortnum) {
		// The Integer is unboxed here, so passing null throws NullPointerException.
		this.sortnum = sortnum;
	}
	/**
	 * @return the subList
	 */
	public List<QueSubject> getSubList() {
		// Unlike getItems, this returns null when no list has been set.
		return subList;
	}
	/**
	 * @param subList the subList to set
	 */
	public void setSubList(List<QueSubject> subList) {
		this.subList = subList;
	}
	
	
	
}
