package com.jaltezo.collage.activity;

import android.content.Intent;
import android.view.View;

import com.jaltezo.collage.view.CollageView;
import com.jaltezo.common.photopick.PhotoPickActivity;

/**
 * Opens this app's photo picker for several photos and hands the result back to TemplateActivity.
 */
class TemplateLongCollageListener implements View.OnClickListener {

	final TemplateActivity activity;

	TemplateLongCollageListener(TemplateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses request code 3, which onActivityResult routes to the long collage with the picked
		// paths.
		Intent intent = new Intent("picbox.ACTION_MULTIPLE_PICK");
		// The most photos the picker may return.
		intent.putExtra("max", CollageView.MAX_COUNT);
		// setClass makes the intent explicit, so it reaches PhotoPickActivity whatever the action
		// string.
		intent.setClass(activity, PhotoPickActivity.class);
		activity.startActivityForResult(intent,
				3);
	}
}
