/*
 * Click handler for a promotion banner view: asks AppLauncher to open the item's package name,
 * using the banner layout's context.
 */
package me.melretix.opt.api;

import android.view.View;

import me.melretix.opt.model.AdItem;
import me.melretix.opt.util.AppLauncher;

class BannerClickListener implements View.OnClickListener {
    final BannerLayout layout;
    final AdItem item;

    BannerClickListener(BannerLayout bannerLayout, AdItem adItem) {
        layout = bannerLayout;
        item = adItem;
    }

    @Override
    public void onClick(View view) {
        AppLauncher.launch(layout.getContext(), item.pkgName);
    }
}
