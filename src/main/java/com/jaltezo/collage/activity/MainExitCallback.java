/*
 * Buttons of the exit dialog: keep editing only dismisses it, while leave dismisses it and shows
 * an interstitial.
 */
package com.jaltezo.collage.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;
import me.melretix.opt.api.AdManager;

class MainExitCallback extends ButtonCallback {
	final MainActivity activity;

	MainExitCallback(MainActivity activity) {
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
		// The activity finishes from MainExitAdCallback once the ad closes or fails.
		AdManager.getInstance().showInterstitial(activity,
				new MainExitAdCallback(this));
	}

}
