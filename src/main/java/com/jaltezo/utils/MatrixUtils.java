/*
 * Reads single entries of an Android 3x3 Matrix by copying all nine values into a new array on
 * each call, so index must be 0-8.
 */
package com.jaltezo.utils;

import android.graphics.Matrix;

public class MatrixUtils {

	public static float getScaleX(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	public static float getMatrixValue(Matrix matrix, int index) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[index];
	}

	public static float getScaleY(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_Y);
	}

}
