package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

/**
 * Exit confirmation: the negative choice (leave) closes the dialog and finishes the screen.
 */
class LongCollageExitCallback extends ButtonCallback {
	final LongCollageActivity activity;

	LongCollageExitCallback(LongCollageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		dialog.dismiss();
		activity.finish();
	}

}
