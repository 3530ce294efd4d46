/*
 * Picasso transformation that runs a GPUImage filter over a thumbnail bitmap, keyed by filter name
 * so that cached results stay separate for each filter.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class FilterTransformation implements Transformation {
    final FilterAdapter adapter;

    final GPUImageFilter filter;

    final int position;

    FilterTransformation(FilterAdapter adapter, GPUImageFilter filter, int position) {
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;
    }

    @Override
    public String key() {
        // Picasso tells transformed results apart by this key; a null name gives "filter_null", so
        // every position without a name shares one key.
        return "filter_" + adapter.getFilterName(position);
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        Bitmap result = source;
        if (filter != null) {
            GPUImage mGPUImage = new GPUImage(adapter.fragment.context);
            mGPUImage.setImage(source);
            mGPUImage.setFilter(filter);
            result = mGPUImage.getBitmapWithFilterApplied();
            // Picasso's contract is that the source is recycled when a new bitmap is returned and
            // left intact when the same bitmap is returned.
            if (source != result) {
                source.recycle();
            }
            // Releases the GPUImage's hold on the source image once the filtered copy has been
            // taken.
            mGPUImage.deleteImage();
        }
        return result;
    }
}
