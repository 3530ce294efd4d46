/*
 * Wraps a caller's AdCallback for AdManager. Each event is forwarded when a callback was given.
 * Closing or failing also replaces manager.interstitial with a fresh Strategy pick, preloaded on
 * the manager's stored context, so the next show has an item.
 */
package me.melretix.opt.api;

class AdManagerCallback extends AdCallback {
    final AdManager manager;
    final AdCallback callback;

    AdManagerCallback(AdManager adManager, AdCallback callback) {
        this.manager = adManager;
        this.callback = callback;
    }

    @Override
    public void onClosed() {
        if (callback != null) {
            callback.onClosed();
        }
        manager.interstitial = Strategy.getInstance().getNextInterstitial();
        manager.interstitial.preLoadData(manager.context);
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.onFailed();
        }
        manager.interstitial = Strategy.getInstance().getNextInterstitial();
        manager.interstitial.preLoadData(manager.context);
    }

    @Override
    public void onOpened() {
        if (callback != null) {
            callback.onOpened();
        }
    }
}
