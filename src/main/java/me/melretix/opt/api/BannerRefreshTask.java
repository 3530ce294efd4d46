/*
 * Refreshes the banner, then reposts itself on the layout's handler so it runs again after 30
 * seconds (1000 * 30 ms).
 */
package me.melretix.opt.api;

class BannerRefreshTask implements Runnable {
    final BannerLayout layout;

    BannerRefreshTask(BannerLayout bannerLayout) {
        layout = bannerLayout;
    }

    @Override
    public void run() {
        layout.refreshBanner();
        layout.handler.postDelayed(this, 1000 * 30);

    }
}
