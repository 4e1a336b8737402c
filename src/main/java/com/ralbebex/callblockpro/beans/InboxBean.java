/*
 * Holds one message kept in the app's own inbox: sender name, sender number, time and text, all as
 * strings, so callers format the time themselves.
 */
package com.ralbebex.callblockpro.beans;

public class InboxBean {

	private String name;
	private String number;
	private String time;
	private String msg;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
