package com.jaltezo.collage.fragment;

import android.view.MenuItem;

class ToggleLayoutMenuItemListener implements MenuItem.OnMenuItemClickListener{
    /**
     * The fragment's imageView must be set before the menu item is clicked.
     */
    final LongBottomBarFragment fragment;
    ToggleLayoutMenuItemListener(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Switches the long image between rows and columns, and returns true because the click has
        // been handled.
        fragment.imageView.toggleLayout();
        return true;
    }
}
