/*
 * Finishes MainActivity when the interstitial closes or fails to show, so exit happens either way.
 */
package com.jaltezo.collage.activity;

import me.melretix.opt.api.AdCallback;

class MainAdCallback extends AdCallback {
	final MainActivity activity;

	MainAdCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		activity.finish();
	}

	@Override
	public void onFailed() {
		activity.finish();
	}

}
