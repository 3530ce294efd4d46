package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.q;
import com.afollestad.materialdialogs.y;
import me.melretix.opt.api.AdManager;

class MainExitCallback extends y {
	final MainActivity activity;

	MainExitCallback(MainActivity activity) {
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
		AdManager.getInstance().showInterstitial(activity,
				new MainExitAdCallback(this));
	}

}
