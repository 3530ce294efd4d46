/*
 * Hides the soft keyboard for the anchor's window when the popup closes, then passes the dismissal
 * on to the optional listener.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

class InputDismissListener implements PopupWindow.OnDismissListener {
    final TextInputDialog dialog;
    final View anchor;
    final PopupWindow.OnDismissListener listener;

    InputDismissListener(TextInputDialog dialog, View anchor, PopupWindow.OnDismissListener listener) {
        this.dialog = dialog;
        this.anchor = anchor;
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        ((InputMethodManager)dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        if(listener != null)
            listener.onDismiss();
    }
}
