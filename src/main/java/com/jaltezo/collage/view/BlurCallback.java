/*
 * Receives the background bitmap from Picasso and blurs it with radius 50 through the native
 * StackBlur path when Collage.needsBlur asks for it. It then stores the result on the collage,
 * rebuilds the layout bitmap and redraws.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.rennetia.stackblur.StackBlurManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BlurCallback implements Target {
	
	final Collage collage;
	
	BlurCallback(Collage collage) {
		this.collage = collage;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		if (Collage.needsBlur(collage)) {
			StackBlurManager blurMethod = new StackBlurManager(bmp);
			collage.backgroundBitmap = blurMethod.processNatively(50);
		} else {
			collage.backgroundBitmap = bmp;
		}

		collage.bgLoading = false;
		collage.resetLayoutBitmap(false);
		collage.view.invalidate();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		// Failure only clears bgLoading; the previous background bitmap stays.
		collage.bgLoading = false;
	}
}
