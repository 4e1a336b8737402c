/*
 * Holds one stored list entry: a name, a number and three service settings for incoming calls,
 * outgoing calls and incoming SMS, all kept as plain strings with no checks.
 */
package com.ralbebex.callblockpro.beans;

public class CallBean {

	private String name;
	private String number;
	/**
	 * The tests read each service field as "not" when its box was ticked on the add screen and
	 * "allowed" when it was left clear.
	 */
	private String incoming;
	private String outgoing;
	private String incomingSMS;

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
	public String getIncoming() {
		return incoming;
	}
	public void setIncoming(String incoming) {
		this.incoming = incoming;
	}
	public String getOutgoing() {
		return outgoing;
	}
	public void setOutgoing(String outgoing) {
		this.outgoing = outgoing;
	}
	public String getIncomingSMS() {
		return incomingSMS;
	}
	public void setIncomingSMS(String incomingSMS) {
		this.incomingSMS = incomingSMS;
	}
}
