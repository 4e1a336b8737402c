/*
 * Holds a group's name together with three string settings for incoming calls, outgoing calls and
 * incoming SMS, each read and written through a plain getter and setter that does no checking.
 */
package com.ralbebex.callblockpro.beans;

public class GroupStatusBean {

	private String groupName,incomingCall,outgoingCall,incomingSMS;
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getIncomingCall() {
		return incomingCall;
	}
	public void setIncomingCall(String incomingCall) {
		this.incomingCall = incomingCall;
	}
	public String getOutgoingCall() {
		return outgoingCall;
	}
	public void setOutgoingCall(String outgoingCall) {
		this.outgoingCall = outgoingCall;
	}
	public String getIncomingSMS() {
		return incomingSMS;
	}
	public void setIncomingSMS(String incomingSMS) {
		this.incomingSMS = incomingSMS;
	}
}
