/*
 * Finishes the activity held by the exit dialog's callback once the interstitial closes or fails,
 * so leaving the editor never depends on the ad showing.
 */
package com.jaltezo.collage.activity;

import me.melretix.opt.api.AdCallback;

class MainExitAdCallback extends AdCallback {
	final MainExitCallback parentCallback;

	MainExitAdCallback(MainExitCallback parentCallback) {
		super();
		this.parentCallback = parentCallback;
	}

	@Override
	public void onClosed() {
		MainActivity activity = this.parentCallback.activity;
		activity.finish();
	}

	@Override
	public void onFailed() {
		MainActivity activity = this.parentCallback.activity;
		activity.finish();
	}
}
