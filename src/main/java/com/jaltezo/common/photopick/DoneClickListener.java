/*
 * Handles the done button. It checks the count held by the thumbnail adapter against the
 * activity's minCount and maxCount, then either shows the hint toast or returns the selected paths
 * as the activity result and finishes.
 */
package com.jaltezo.common.photopick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DoneClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    DoneClickListener(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final int currentSelectCount = activity.thumbnailAdapter.getSelectedCount();
        // A limit of zero turns off that side of the check. With minCount 1 and maxCount 9, a
        // count of 0 or 10 shows the hint, while 1 to 9 returns a result.
        if ((activity.maxCount != 0 && currentSelectCount > activity.maxCount) || (activity.minCount != 0 && currentSelectCount < activity.minCount)) {
            Toast.makeText(v.getContext(), activity.hintMessage, Toast.LENGTH_SHORT).show();
        } else {
            String[] selected = activity.thumbnailAdapter.getSelectedPaths();
            Intent intent = new Intent().putExtra(PhotoPickActivity.EXTRA_RES_DATA, selected);
            // When the starting intent carries the request extra, it is copied into the result
            // unchanged.
            if (activity.getIntent() != null && activity.getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_REQ_DATA) != null) {
                intent.putExtra(PhotoPickActivity.EXTRA_REQ_DATA, activity.getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_REQ_DATA));
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
