/*
 * Forwards clicks on the drawer toggle view to the activity, which opens the folder drawer if it
 * is closed and closes it if it is open.
 */
package com.jaltezo.common.photopick;

import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    DrawerToggleListener(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDrawer();
    }

}
