/*
 * Orders IndexData objects by ascending index; compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package com.jaltezo.collage.view;

import com.jaltezo.collage.model.IndexData;

import java.util.Comparator;

class CollageIndexComparator implements Comparator {

	final Collage collage;

	CollageIndexComparator(Collage collage) {
		this.collage = collage;
	}

	public int compareByIndex(IndexData a, IndexData b) {
		Integer x = a.index;
		Integer y = b.index;
		return x.compareTo(y);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByIndex((IndexData) lhs, (IndexData) rhs);
	}
}
