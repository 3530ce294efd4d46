/*
 * Runs on the thread that owns the activity's handler. It fills the grid, builds the folder list
 * from allPhotos, then updates the empty view.
 */
package com.jaltezo.common.photopick;

import java.util.ArrayList;

class LoadPhotosTask implements Runnable {
    final QueryThread thread;

    LoadPhotosTask(final QueryThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.gridAdapter.setItems(thread.activity.loadPhotos());
        // loadPhotos must run first because it assigns allPhotos. The grid already holds its own
        // copy, so the re-sorting inside buildFolderEntries does not reorder it.
        thread.activity.folderAdapter.setFolders((ArrayList<PhotoItem>) thread.activity.buildFolderEntries(thread.activity.allPhotos));
        thread.activity.updateEmptyView();
    }
}
