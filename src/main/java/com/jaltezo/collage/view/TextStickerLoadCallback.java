/*
 * Picasso target for a TextSticker's background image: on success it stores the bitmap, clears the
 * pending flag, updates the owner's matrix and redraws the host. On failure it only clears the
 * flag, so a later draw can request the image again.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class TextStickerLoadCallback implements Target
{

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom)
    {
        owner.bgBitmap = bitmap;
        owner.bgLoading = false;
        owner.updateMatrix();
        owner.host.invalidate();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable)
    {
        owner.bgLoading = false;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable)
    {
    }

    final TextSticker owner;
    
    TextStickerLoadCallback(TextSticker owner)
    {
        this.owner = owner;
    }
}
