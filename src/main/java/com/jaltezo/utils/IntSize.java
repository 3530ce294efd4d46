/*
 * Immutable int width and height pair with value equality and "WxH" text.
 */
package com.jaltezo.utils;

public final class IntSize {

	private final int width;
	private final int height;

	public IntSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj == null) {
			ret = false;
		} else if (this == obj) {
			ret = true;
		} else if (obj instanceof IntSize) {
			IntSize size = (IntSize) obj;
			ret = (height == size.height) && (width == size.width);
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Width is rotated 16 bits before the xor, so swapped sizes differ: 3x5 gives 0x30005 and
		// 5x3 gives 0x50003.
		return ((width << 16) | (width >>> 16)) ^ height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

}
