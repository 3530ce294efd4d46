/*
 * Finishes TemplateActivity whether the back-press interstitial closes or fails, so back always
 * leaves the screen.
 */
package com.jaltezo.collage.activity;

import me.melretix.opt.api.AdCallback;

class TemplateAdCallback extends AdCallback {
	final TemplateActivity activity;

	TemplateAdCallback(TemplateActivity activity) {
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
