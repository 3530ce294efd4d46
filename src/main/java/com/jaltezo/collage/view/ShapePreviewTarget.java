/*
 * Picasso target that puts a loaded preview bitmap into its SvgShape. On success it clears the
 * pending flag, drops the shape's cache and redraws the container. On failure it only clears the
 * pending flag, leaving any earlier preview in place.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShapePreviewTarget implements Target {
	final SvgShape shape;
	
	ShapePreviewTarget(SvgShape shape) {
		this.shape = shape;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		shape.previewBitmap = bitmap;
		shape.refreshPending = false;
		shape.invalidateCache();
		shape.container.invalidate();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		shape.refreshPending = false;
	}

}
