/*
 * On a tap, applies the filter name at the stored position to the collage's focused image shape
 * and redraws; with no focused shape the tap does nothing.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.CollageItem;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int position;

    FilterClickListener(FilterAdapter filterAdapter, int position) {
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CollageItem imageShape = adapter.fragment.collageView.getFocusImageShape();
        if (imageShape != null) {
            // getFilterName returns null for a position it cannot resolve, and that null is passed
            // straight to setFilter.
            imageShape.setFilter(adapter.getFilterName(position));
            adapter.fragment.collageView.invalidate();
        }
    }
}
