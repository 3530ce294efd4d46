/*
 * Forwards AdListener events to an AdCallback: closing and opening reach onClosed and onOpened,
 * while load failures, loads and leaving the app are ignored.
 */
package me.melretix.opt.api;

import com.google.android.gms.ads.AdListener;

class AdCallbackAdapter extends AdListener {
    final AdCallback callback;

    AdCallbackAdapter(AdCallback cb) {
        callback = cb;
    }

    @Override
    public void onAdClosed() {
        callback.onClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        callback.onOpened();
    }

}
