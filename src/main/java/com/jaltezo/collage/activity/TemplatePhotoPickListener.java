/*
 * Starts PhotoPickActivity with the "picbox.ACTION_PICK" action under request code 2, which
 * TemplateActivity.onActivityResult answers by opening the image editor on the returned URI.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.view.View;

import com.jaltezo.common.photopick.PhotoPickActivity;

class TemplatePhotoPickListener implements View.OnClickListener {
	
	final TemplateActivity activity;
	
	TemplatePhotoPickListener(TemplateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("picbox.ACTION_PICK");
		intent.setClass(activity, PhotoPickActivity.class);
		activity.startActivityForResult(intent,
				2);
	}
}
