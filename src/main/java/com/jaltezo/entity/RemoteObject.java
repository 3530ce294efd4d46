/*
 * Serializable base holding an object id and a creation time as text; createdAt(pattern) reformats
 * that time with the given pattern and returns an empty string on any exception.
 */
package com.jaltezo.entity;

import android.annotation.SuppressLint;

import com.jaltezo.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RemoteObject implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String objectId;
	public String createdAt;
	
	@SuppressLint("SimpleDateFormat")
	public String createdAt(String pattern){
		String formatted = "";
		try {
			Date date = DateUtils.parse(createdAt);
			formatted = new SimpleDateFormat(pattern).format(date);
		} catch (Exception e) {
		}
		return formatted;
	}
}
