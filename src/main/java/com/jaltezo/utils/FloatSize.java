/*
 * Immutable float width and height pair with value equality, a hash that agrees with it, and "WxH"
 * text.
 */
package com.jaltezo.utils;

public final class FloatSize {

	private final float width;
	private final float height;

	public FloatSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj == null) {
			ret = false;
		} else if (this == obj) {
			ret = true;
		} else if (obj instanceof FloatSize) {
			FloatSize size = (FloatSize) obj;
			// The == comparison counts 0.0 and -0.0 as equal, and a NaN side never equals another
			// instance.
			ret = (height == size.height) && (width == size.width);
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Adding 0.0f turns -0.0 into 0.0, so sizes that equals matches hash alike.
		return Float.floatToIntBits(width + 0.0f) ^ Float.floatToIntBits(height + 0.0f);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

}
