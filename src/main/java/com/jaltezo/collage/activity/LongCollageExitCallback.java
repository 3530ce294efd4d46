package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.q;
import com.afollestad.materialdialogs.y;

/**
 * Exit confirmation: the positive choice closes the dialog and finishes the screen.
 */
class LongCollageExitCallback extends y {
	final LongCollageActivity activity;

	LongCollageExitCallback(LongCollageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void b(q dialog) {
		dialog.dismiss();
	}

	@Override
	public void c(q dialog) {
		dialog.dismiss();
		activity.finish();
	}

}
