/*
 * Shows an interstitial with no callback for MainActivity; any exception from showing it is caught
 * and ignored.
 */
package com.jaltezo.collage.activity;

import me.melretix.opt.api.AdManager;

class MainDelayedRunnable implements Runnable {
	final MainActivity activity;

	MainDelayedRunnable(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			AdManager.getInstance().showInterstitial(activity, null);
		} catch (Exception e) {

		}
	}

}
