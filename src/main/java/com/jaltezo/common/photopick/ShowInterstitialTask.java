/*
 * Shows the preloaded interstitial when onCreate posts it. Any exception from the ad manager is
 * swallowed, so the picker keeps running.
 */
package com.jaltezo.common.photopick;

import me.melretix.opt.api.AdManager;

class ShowInterstitialTask implements Runnable {
    final PhotoPickActivity activity;

    ShowInterstitialTask(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdManager.getInstance().showInterstitial(activity, null);
        } catch (Exception ex) {
        }
    }
}
