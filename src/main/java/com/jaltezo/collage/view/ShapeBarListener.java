/*
 * Shows the collage edit bottom bar when a shape is selected, sliding it in with a back-stack
 * entry unless it is already the fragment in the bottom container.
 */
package com.jaltezo.collage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.CollageEditBottomBarFragment;

class ShapeBarListener implements ShapeSelectionListener {
	
	final Collage collage;
	
	ShapeBarListener(Collage collage) {
		this.collage = collage;
	}
	
	@Override
	public void onShapeSelected(CollageItem shape, boolean fromSystem) {
		// Any exception, such as a context that is not a FragmentActivity or a commit after the
		// activity saved its state, is ignored and leaves the bar as it was.
		try {
			FragmentManager fm = ((FragmentActivity) collage.view.getContext())
					.getSupportFragmentManager();

			// Only replace fragment if not already displayed
			Fragment fragment = fm.findFragmentById(R.id.main_bottom_layout);
			if (!(fragment instanceof CollageEditBottomBarFragment)) {
				CollageEditBottomBarFragment single = new CollageEditBottomBarFragment();
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_from_bottom,
						R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom,
						R.anim.slide_out_to_bottom);
				ft.replace(R.id.main_bottom_layout, single);
				
				ft.addToBackStack("shape_bottom_bar");
				ft.commit();
			}
			
		} catch (Exception e) {

		}
	}
}
