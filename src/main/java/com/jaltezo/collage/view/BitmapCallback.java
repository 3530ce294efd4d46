/*
 * Picasso target for a shape's full bitmap: on load it stores the bitmap, clears the loading flag,
 * drops cached drawing and redraws the view.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BitmapCallback implements Target {
	
	final BitmapImageShape shape;
	
	BitmapCallback(BitmapImageShape shape) {
		this.shape = shape;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		shape.bitmap = bmp;
		shape.loading = false;
		shape.clearCache();
		shape.view.invalidate();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		// The bitmap stays unset, so the next drawShape sends a new request.
		shape.loading = false;
	}
}
