/*
 * Picasso target for an SvgSticker's background image: a loaded bitmap is stored on the sticker,
 * the pending flag is cleared and the host redrawn. A failure only clears the flag, so the next
 * draw requests the image again.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class SvgStickerLoadCallback implements Target
{
	final SvgSticker owner;

	SvgStickerLoadCallback(SvgSticker svgSticker)
	{
		this.owner = svgSticker;
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable)
	{
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom)
	{
		this.owner.bgBitmap = bitmap;
		this.owner.bgLoading = false;
		this.owner.host.invalidate();
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable)
	{
		this.owner.bgLoading = false;
	}
}
