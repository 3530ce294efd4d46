/*
 * Picasso transformation that runs the shape's current filter through GPUImage on each decoded
 * bitmap.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltezo.collage.config.FilterFactory;
import com.squareup.picasso.Transformation;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Filter class that uses the GPUImage library to Bitmap-transform the image and
 * apply filter effects
 * 
 */
class FilterTransform implements Transformation {

	final BitmapImageShape shape;
	final Context context;

	FilterTransform(BitmapImageShape shape, Context context) {
		this.shape = shape;
		this.context = context;
	}

	@Override
	public String key() {
		// Picasso uses this key in its cache keys; a null filter gives "filter_null", and
		// shape.filter is read each time this runs, not at construction.
		return "filter_" + shape.filter;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		GPUImageFilter gpuFilter = FilterFactory.createFilter(context, shape.filter);
		if (gpuFilter != null) {
			GPUImage gpuImage = new GPUImage(context);
			gpuImage.setImage(source);
			gpuImage.setFilter(gpuFilter);
			Bitmap result = gpuImage.getBitmapWithFilterApplied();
			// Picasso requires the source to be recycled when a different bitmap is returned; when
			// the factory gives no filter, the source is returned untouched.
			if (source != result) {
				source.recycle();
			}
			gpuImage.deleteImage();
			source = result;
		}
		return source;
	}
}
