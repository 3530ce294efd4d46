/*
 * Replaces the sticker bottom bar with a new FilterFragment, sliding it in from the bottom, and
 * adds the swap to the back stack as "filter" so Back restores the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class StickerEffectListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerEffectListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Effect");
		FilterFragment filterFragment = new FilterFragment();
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom, R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);

		// replace removes the fragment currently in main_bottom_layout; it is kept in the back
		// stack record and comes back when the entry is popped.
		transaction.replace(R.id.main_bottom_layout, filterFragment);
		transaction.addToBackStack("filter");
		transaction.commit();
	}
}
