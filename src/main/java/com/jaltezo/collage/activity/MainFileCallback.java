/*
 * Buttons of the save-success dialog; the positive one opens a share of the saved file, the
 * negative one does nothing.
 */
package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;
import com.jaltezo.collage.R;
import com.jaltezo.utils.ShareUtils;

class MainFileCallback extends ButtonCallback {
	final MainActivity activity;
	final String path;

	MainFileCallback(MainActivity activity, String path) {
		super();
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// Passes the share_picture string twice, then null and the saved file path.
		ShareUtils.shareText(activity, activity.getString(R.string.share_picture),
				activity.getString(R.string.share_picture), null, path);
	}

	@Override
	public void onNegative(MaterialDialog dialog) {

	}

}
