/*
 * Holds one entry describing an app: icon, description, link, name and type, each kept as an
 * unchecked string, so any parsing or loading of the icon and link happens elsewhere.
 */
package com.ralbebex.callblockpro.beans;

public class MoreApps {

	private String icon;
	private String description;
	private String link;
	private String name;
	private String type;

	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
