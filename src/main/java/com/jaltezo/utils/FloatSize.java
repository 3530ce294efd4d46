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
			// Uses == on floats, so NaN never matches, while 0.0 and -0.0 do match.
			ret = (height == size.height) && (width == size.width);
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Unlike equals, 0.0 and -0.0 hash differently here, so such equal sizes can land in
		// different hash buckets.
		return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

}
