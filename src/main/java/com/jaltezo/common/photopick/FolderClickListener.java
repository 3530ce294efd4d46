/*
 * Switches the grid to the tapped folder. It shows either every photo or the bucket's subset, puts
 * the folder name in the header and closes the drawer.
 */
package com.jaltezo.common.photopick;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class FolderClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    FolderClickListener(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PhotoItem folder = activity.folderAdapter.getFolder(position);
        // The all-photos entry is recognised by its count equalling the total. A real bucket
        // holding every photo also matches, and in that case the same items are shown.
        if (folder.count == activity.allPhotos.size()) {
            activity.gridAdapter.setItems(activity.allPhotos);
        } else {
            ArrayList<PhotoItem> bucketPhotos = activity.getPhotosInBucket(folder.bucketId);
            activity.gridAdapter.setItems(bucketPhotos);
        }
        activity.folderNameView.setText(folder.bucketName);
        activity.drawerLayout.closeDrawer(activity.folderListView);
    }
}
