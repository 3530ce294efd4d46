/*
 * A one-shot scroll listener that starts the deferred fly animation once MultiItemClickListener
 * has begun scrolling the strip toward the target slot.
 */
package com.jaltezo.common.photopick;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollAnimationListener extends RecyclerView.OnScrollListener {
    final MultiItemClickListener parent;
    final Drawable drawable;
    final int[] location;
    final View view;
    final int position;

    ScrollAnimationListener(MultiItemClickListener parent, Drawable drawable, int[] location, View view, int position) {
        this.parent = parent;
        this.drawable = drawable;
        this.location = location;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on the first scroll callback, when the target slot may not yet be laid out; in that
        // case animateToSelected does nothing. location holds the tapped cell's window coordinates
        // from tap time.
        parent.activity.animateToSelected(drawable, location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2, position);
        // Removing itself right away keeps later scrolls from starting further flights for this
        // tap.
        parent.activity.selectedStrip.removeOnScrollListener(this);
    }
}
