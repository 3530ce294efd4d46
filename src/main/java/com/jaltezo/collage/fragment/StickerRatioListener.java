/*
 * Replaces the sticker bottom bar with a new BottomListFragment under the back stack name
 * "adjust", using bottom slide animations both for entering and for popping.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class StickerRatioListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRatioListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Ratio");
		BottomListFragment bottomListFragment = new BottomListFragment();
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom, R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
		transaction.replace(R.id.main_bottom_layout, bottomListFragment);
		// This entry is named "adjust", while the adjust panel uses "svg_sticker_adjust", so pops
		// by name must use these exact strings.
		transaction.addToBackStack("adjust");
		transaction.commit();

	}

}
