/*
 * Starts a SaveCollageTask from the save menu item unless a save is already running, and clears
 * the shape selection first.
 */
package com.jaltezo.collage.fragment;

import android.os.AsyncTask;
import android.os.Build;
import android.view.MenuItem;


class SaveMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final LongBottomBarFragment fragment;

    SaveMenuItemListener(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true even when the click is ignored, so a second tap during a save is treated as
        // handled and does nothing.
        if(fragment.saving) return true;
        fragment.saving = true;
        fragment.imageView.onShapeSelected(null);
        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool is used here
        // to run this task in parallel with other AsyncTasks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new SaveCollageTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else new SaveCollageTask(fragment).execute();
        return true;
    }
}
