/*
 * Picasso target for a shape's preview bitmap that works like BitmapCallback: on load it stores
 * previewBitmap, clears previewLoading, drops cached drawing and redraws. On failure it only
 * clears the flag.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PreviewCallback implements Target {
	
	final BitmapImageShape shape;
	
	PreviewCallback(BitmapImageShape shape) {
		this.shape = shape;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		shape.previewBitmap = bmp;
		shape.previewLoading = false;
		shape.clearCache();
		shape.view.invalidate();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		shape.previewLoading = false;
	}
}
