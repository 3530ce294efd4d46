package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.q;
import com.afollestad.materialdialogs.y;
import com.jaltezo.utils.ShareUtils;

class MainFileCallback extends y {
	final MainActivity activity;
	final String path;

	MainFileCallback(MainActivity activity, String path) {
		super();
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void b(q dialog) {
		// Shares the saved file, using the same string for title and subject.
		ShareUtils.shareText(activity, activity.getString(2131165472),
				activity.getString(2131165472), null, path);
	}

	@Override
	public void c(q dialog) {

	}

}
