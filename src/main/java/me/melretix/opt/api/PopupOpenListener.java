/*
 * Image click handler that launches the popup item's package via AppLauncher; the popup stays open
 * after the launch.
 */
package me.melretix.opt.api;

import android.view.View;

import me.melretix.opt.util.AppLauncher;

class PopupOpenListener implements View.OnClickListener {
    final InstAdPopup popup;

    PopupOpenListener(InstAdPopup instAdPopup) {
        popup = instAdPopup;
    }


    @Override
    public void onClick(View view) {
        AppLauncher.launch(popup.activity, popup.item.pkgName);
    }
}
