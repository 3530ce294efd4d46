/*
 * Click handler for the long collage editor's back view. With pages on the back stack it asks the
 * current Page to go back, or pops when the bottom container is empty; with an empty stack it does
 * nothing, leaving exit to the back key.
 */
package com.jaltezo.collage.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.Page;

class LongCollageBackListener implements View.OnClickListener {
	final LongCollageActivity activity;

	LongCollageBackListener(LongCollageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = activity.getSupportFragmentManager();
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			Page page = (Page) fm
					.findFragmentById(R.id.main_bottom_layout);
			if (page != null)
				page.goBack();
			else
				fm.popBackStack();
		}	
	}

}
