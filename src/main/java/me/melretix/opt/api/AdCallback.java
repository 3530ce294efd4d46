/*
 * Base for ad lifecycle callbacks whose hooks are no-ops by default; createAdListener adapts one
 * for AdView.
 */
package me.melretix.opt.api;

import com.google.android.gms.ads.AdListener;

public abstract class AdCallback {
    public void onClosed() {
    }

    public void onFailed() {
    }

    public void onOpened() {
    }

    public AdListener createAdListener() {
        return new AdCallbackAdapter(this);
    }
}
