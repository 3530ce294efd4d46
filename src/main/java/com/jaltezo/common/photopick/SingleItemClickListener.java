/*
 * In single-pick mode a grid tap finishes the activity at once with RESULT_OK. The result carries
 * the tapped image's URI as its data, plus the request extra when the caller supplied one.
 */
package com.jaltezo.common.photopick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    SingleItemClickListener(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PhotoItem imageItem = activity.gridAdapter.getItemAt(position);

        Intent intent = new Intent().setData(Uri.parse(imageItem.path));
        if (activity.getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_REQ_DATA) != null) {
            intent.putExtra(PhotoPickActivity.EXTRA_REQ_DATA, activity.getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_REQ_DATA));
        }
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
