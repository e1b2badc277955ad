/*
 * Plain holder of one event's integer code, message text and optional key-value data. Each setter
 * stores its value as given, and each getter returns it.
 */
package com.galravel.tools.rxbus;

import java.util.Map;

/**
 * 事件内容：一个整数代码、一段文字和可选的键值数据
 */
public class Entity {
	private int code;
	private String msg;
	private Map<String, ?> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Map<String, ?> getData() {
		return data;
	}

	public void setData(Map<String, ?> data) {
		this.data = data;
	}
}
