/*
 * Holds one member of a named group: the group's name, the member's name and number, all as plain
 * strings.
 */
package com.ralbebex.callblockpro.beans;

public class GroupUsersBean {

	private String groupName;
	private String name;
	private String number;

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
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
}
