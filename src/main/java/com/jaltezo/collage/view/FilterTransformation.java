package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltezo.collage.config.FilterFactory;
import com.squareup.picasso.Transformation;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Picasso transformation that applies the GPUImage filter named by the shape's filterName to the
 * loaded bitmap.
 */
class FilterTransformation implements Transformation {
	final SvgShape shape;
	final Context context;
	
	FilterTransformation(SvgShape shape, Context context) {
		this.shape = shape;
		this.context = context;
	}
	
	@Override
	public String key() {
		// Picasso caches transformed results by this key, so two shapes with the same filter share
		// one filtered bitmap.
		return "filter_"+shape.filterName;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap target = source;
		GPUImageFilter filter = FilterFactory.createFilter(context, shape.filterName);
		// With no filter for the name the source passes through unchanged, and Picasso then sees
		// the same bitmap returned.
		if(filter != null) {
			GPUImage gpuImage = new GPUImage(context);
			gpuImage.setImage(source);
			gpuImage.setFilter(filter);
			target = gpuImage.getBitmapWithFilterApplied();
			
			// Picasso requires the source to be recycled whenever a different bitmap is returned.
			if(source != target)
				source.recycle();
			gpuImage.deleteImage();
		}
		
		return target;
	}

}
