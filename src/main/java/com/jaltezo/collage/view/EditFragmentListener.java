/*
 * Opens the bottom bar that matches the type of the selected sticker, replacing the fragment in
 * the bottom container with slide animations and a back-stack entry. Each branch returns early
 * when the matching bar is already shown, and any type other than the three sticker kinds opens
 * nothing.
 */
package com.jaltezo.collage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.BottomBarFragment;
import com.jaltezo.collage.fragment.StickerBottomBarFragment;
import com.jaltezo.collage.fragment.TextBottomBarFragment;
import com.jaltezo.collage.fragment.TextEditFragment;
import com.jaltezo.collage.fragment.ToolbarFragment;

class EditFragmentListener implements ShapeSelectionListener {

	final Collage collage;
	
	EditFragmentListener(Collage collage) {
		this.collage = collage;
	}
	
	@Override
	public void onShapeSelected(CollageItem shape, boolean fromSystem) {
		// The host context must be a FragmentActivity, or this cast throws.
		FragmentManager fm = ((FragmentActivity) collage.view.getContext())
				.getSupportFragmentManager();

		// Only replace fragment if not already displayed
		Fragment fragment = fm.findFragmentById(R.id.main_bottom_layout);

		ToolbarFragment single = null;
		// The branches are tested in order, so the first matching instanceof decides.
		if (shape instanceof SvgSticker) {
			if (!(fragment instanceof StickerBottomBarFragment)) {
				single = new StickerBottomBarFragment();
			} else {
				return;
			}
		} else if (shape instanceof ImageSticker) {
			if (!(fragment instanceof BottomBarFragment)) {
				single = new BottomBarFragment();
			} else {
				return;
			}
		} else if (shape instanceof TextSticker) {
			// Don't re-create fragment if already editing
			if (!(fragment instanceof TextEditFragment) && !(fragment instanceof TextBottomBarFragment) && shape.isSelected()) {
				TextSticker sticker = (TextSticker) shape;
				// The editable flag skips exactly one bar opening and is reset here.
				if (sticker.editable) {
					sticker.editable = false;
					return;
				}
				else {
					single = new TextBottomBarFragment();
				}
			} else {
				return;
			}
		} else {
			return;
		}

		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_from_bottom,
				R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom,
				R.anim.slide_out_to_bottom);
		ft.replace(R.id.main_bottom_layout, single);
		// Pressing back reverses the replace and restores the previous bottom fragment.
		ft.addToBackStack("shape_bottom_bar");
		ft.commit();
	}
}
