package com.jaltezo.collage.config;

/**
 * One entry of the filter list: the name shown and the kind of filter that FilterFactory creates
 * for it.
 */
public class FilterItem {
	public final String name;
	/**
	 * One of the FilterFactory TYPE_ codes; any other value gives no filter.
	 */
	public final int type;

	public FilterItem(String name, int type) {
		this.name = name;
		this.type = type;
	}
}
