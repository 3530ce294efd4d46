/*
 * Receives the asynchronous photo load that SvgShape.createBitmap starts. On success it stores the
 * bitmap, resizes any sticker and clears loading. It then drops the cache before asking the host
 * to redraw, so the redraw composes the photo. On failure it only clears loading, so a later
 * createBitmap retries.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 图片加载完成后刷新形状
 */
class SvgShapeTarget implements Target {

    final SvgShape shape;

    SvgShapeTarget(SvgShape shape) {
        this.shape = shape;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this.shape.imageBitmap = bitmap;
        if (shape.sticker != null) {
            shape.sticker.resizeTo((int) shape.getViewWidth(), (int) shape.getViewHeight());
        }
        this.shape.loading = false;
        this.shape.invalidateCache();
        this.shape.container.invalidate();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        this.shape.loading = false;
    }
}
