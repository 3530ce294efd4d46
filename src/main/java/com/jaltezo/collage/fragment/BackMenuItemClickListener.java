/*
 * Menu item listener that forwards every click to the owning toolbar fragment's goBack and always
 * reports the click as consumed by returning true.
 */
package com.jaltezo.collage.fragment;

import android.view.MenuItem;

class BackMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ToolbarFragment fragment;

    BackMenuItemClickListener(ToolbarFragment toolbarFragment) {
        this.fragment = toolbarFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        fragment.goBack();
        return true;
    }
}
