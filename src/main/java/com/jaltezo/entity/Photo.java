/*
 * Serializable photo record that adds a title, image links, a favorite flag and share, favorite
 * and download counts to RemoteObject.
 */
package com.jaltezo.entity;

public class Photo extends RemoteObject{
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String image;
	public String smallImg;
	public String downloadImg;
	public boolean isFavorite;
	public Integer share;
	public Integer favorite;
	public Integer download;
	
}
