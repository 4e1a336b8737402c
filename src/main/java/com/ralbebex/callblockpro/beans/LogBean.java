/*
 * Holds one entry of the blocking log: the stored name, the number, the kind of event and its
 * time, all as plain strings.
 */
package com.ralbebex.callblockpro.beans;

public class LogBean {

	private String name;
	private String number;
	/**
	 * The tests see "IncomingCall", "OutgoingCall" and "IncomingSms" here.
	 */
	private String type;
	private String time;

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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
