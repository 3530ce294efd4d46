/*
 * Dismiss callback set on the dialog's popup window; it passes the dismissal on to the caller's
 * listener, or does nothing when that listener is null.
 */
package com.jaltezo.collage.view;

import android.widget.PopupWindow.OnDismissListener;

class DismissListenerWrapper implements OnDismissListener {
	final SaveOrShareDialog dialog;
	final OnDismissListener listener;
	
	DismissListenerWrapper(SaveOrShareDialog dialog, OnDismissListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onDismiss() {
		if(listener != null)
			listener.onDismiss();
	}
	
}
