/*
 * Close-button handler that dismisses the popup, which in turn triggers PopupDismissListener's
 * onClosed report.
 */
package me.melretix.opt.api;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final InstAdPopup popup;

    PopupCloseListener(InstAdPopup instAdPopup) {
        popup = instAdPopup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
