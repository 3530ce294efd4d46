/*
 * Receives the chosen font's name together with its loaded typeface.
 */
package com.jaltezo.collage.adapter;

import android.graphics.Typeface;

public interface OnFontSelectedListener {
	public void onFontSelected(String fontName, Typeface typeface);
}
