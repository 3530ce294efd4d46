/*
 * Picasso target for the collage frame: on load it hands the bitmap to the frame metadata, clears
 * frameLoading and redraws.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class FrameLoadCallback implements Target {
	
	final Collage collage;
	
	FrameLoadCallback(Collage collage) {
		this.collage = collage;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		// If the frame metadata was cleared before the load finished, the bitmap is dropped, but
		// the flag still clears.
		if (collage.frameMeta != null) {
			collage.frameMeta.setBitmap(bmp);
		}

		collage.frameLoading = false;
		collage.view.invalidate();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		collage.frameLoading = false;
	}
}
