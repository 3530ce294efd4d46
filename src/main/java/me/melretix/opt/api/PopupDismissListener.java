/*
 * Reports a popup dismissal to its AdCallback as onClosed, skipping the call when no callback was
 * given.
 */
package me.melretix.opt.api;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final InstAdPopup popup;
    PopupDismissListener(InstAdPopup popup){
        this.popup = popup;
    }
    @Override
    public void onDismiss() {
        if (popup.callback != null) {
            popup.callback.onClosed();
        }
    }
}
