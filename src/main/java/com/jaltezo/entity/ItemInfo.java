/*
 * Plain mutable holder for a list item's icon, label, summary and detail; each field is read and
 * written only through its getter and setter.
 */
package com.jaltezo.entity;

import android.graphics.drawable.Drawable;

public class ItemInfo{
	
	private Drawable icon;
	private String label;
	private String summary;
	private String detail;
	
	public Drawable getIcon() {
		return icon;
	}
	
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public String getDetail() {
		return detail;
	}
}
