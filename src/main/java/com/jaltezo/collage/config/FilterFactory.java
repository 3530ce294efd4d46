package com.jaltezo.collage.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

/**
 * The filters offered for images, by name, and the GPUImage filter for each. The first entry is
 * "no filter".
 */
public class FilterFactory {
	/**
	 * Type codes kept in FilterItem. createFilter switches on them, so a new code needs a case
	 * there or it yields no filter.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_GRAYSCALE = 1;
	public static final int TYPE_SEPIA = 2;
	public static final int TYPE_INVERT = 3;
	public static final int TYPE_CONTRAST = 4;
	public static final int TYPE_BRIGHTNESS = 5;
	public static final int TYPE_SKETCH = 6;

	/**
	 * Created lazily and only under the class lock in getInstance.
	 */
	private static FilterFactory instance;

	/** Names in list order; filterItems holds the item for the same position. */
	public List<String> filterNames = new ArrayList<String>();
	public List<FilterItem> filterItems = new ArrayList<FilterItem>();

	/**
	 * The order here is the order of the list, with Original first.
	 */
	private FilterFactory() {
		add("Original", TYPE_NONE);
		add("Grayscale", TYPE_GRAYSCALE);
		add("Sepia", TYPE_SEPIA);
		add("Invert", TYPE_INVERT);
		add("Contrast", TYPE_CONTRAST);
		add("Brightness", TYPE_BRIGHTNESS);
		add("Sketch", TYPE_SKETCH);
	}

	/**
	 * Appends to both lists together so they stay the same length and an index from one fits the
	 * other.
	 */
	private void add(String name, int type) {
		filterNames.add(name);
		filterItems.add(new FilterItem(name, type));
	}

	public static synchronized FilterFactory getInstance() {
		if (instance == null)
			instance = new FilterFactory();
		return instance;
	}

	/**
	 * Returns the filter for a name from the list, or null for "no filter" and for a name that
	 * is not in the list.
	 */
	public static GPUImageFilter createFilter(Context context, String name) {
		FilterFactory factory = getInstance();
		// Lookup is by exact, case-sensitive name; with duplicate names the first entry wins.
		int index = factory.filterNames.indexOf(name);
		if (index < 0)
			return null;
		return createFilter(context, factory.filterItems.get(index));
	}

	/**
	 * Returns a new filter for the item, or null for "no filter".
	 */
	public static GPUImageFilter createFilter(Context context, FilterItem item) {
		// A new filter object is made on each call. item must not be null.
		switch (item.type) {
		case TYPE_GRAYSCALE:
			return new GPUImageGrayscaleFilter();
		case TYPE_SEPIA:
			return new GPUImageSepiaFilter();
		case TYPE_INVERT:
			return new GPUImageColorInvertFilter();
		case TYPE_CONTRAST:
			// 1.5 raises contrast; 1.0 would leave it unchanged.
			return new GPUImageContrastFilter(1.5f);
		case TYPE_BRIGHTNESS:
			// 0.2 lightens the image; 0.0 would leave brightness unchanged.
			return new GPUImageBrightnessFilter(0.2f);
		case TYPE_SKETCH:
			return new GPUImageSketchFilter();
		default:
			return null;
		}
	}
}
