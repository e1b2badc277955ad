/*
 * Plain persisted object for the messageBeansTable table, with one getter and setter per annotated
 * column and no other behavior.
 */
package com.galravel.learningapp.table.message;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name="messageBeansTable")
public class MessageBeans
{
	/**
	 * Primitive int key, so an unsaved instance reports 0 rather than null.
	 */
	@Id
	@Column(name = "_id")
	private int _id;
	
	@Column(name = "messageType")
	private String messageType;
	/**
	 * The flag is free-form text, and no values are checked or restricted here.
	 */
	@Column(name = "flag")
	private String flag;
	@Column(name = "messageContent")
	private String messageContent;
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	
	
}
