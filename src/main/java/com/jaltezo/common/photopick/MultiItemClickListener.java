/*
 * In multi-pick mode, a grid tap flies the tapped thumbnail into the selection strip at the
 * activity's selectPosition slot. If that slot is fully visible the flight starts at once.
 * Otherwise the strip first scrolls toward the slot, and a one-shot scroll listener starts the
 * flight.
 */
package com.jaltezo.common.photopick;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class MultiItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    MultiItemClickListener(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int newItemIndex, long id) {
        final int[] location = new int[2];
        view.getLocationInWindow(location);                              // position within the window
        final Drawable drawable = ((ImageView) view).getDrawable();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) activity.selectedStrip.getLayoutManager();
        final int startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int endPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (startPosition <= activity.selectPosition && endPosition >= activity.selectPosition) {
            // The start point is the tapped cell's centre: a 200 px cell at (40, 300) starts at
            // (140, 400).
            activity.animateToSelected(drawable, location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2, newItemIndex);
        } else {
            // A partly visible slot takes this branch, because the check above uses completely
            // visible positions only.
            layoutManager.smoothScrollToPosition(activity.selectedStrip, null, activity.selectPosition);
            // The listener removes itself after its first onScrolled call, so each tap starts at
            // most one deferred flight.
            activity.selectedStrip.addOnScrollListener(new ScrollAnimationListener(this, drawable, location, view, newItemIndex));
        }
    }
}
