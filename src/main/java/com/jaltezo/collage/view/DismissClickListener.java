/*
 * Click handler that only closes the SaveOrShareDialog it was built with.
 */
package com.jaltezo.collage.view;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final SaveOrShareDialog dialog;
	
	DismissClickListener(SaveOrShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
