/*
 * Replaces the bottom panel with a fresh StickerAdjustFragment, sliding it in from the bottom, and
 * adds it to the back stack as "svg_sticker_adjust". That fragment's goBack pops this entry.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class StickerAdjustListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerAdjustListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Adjust");
		StickerAdjustFragment adjustFragment = new StickerAdjustFragment();
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		// The four animations cover enter, exit, pop enter and pop exit, so the same slides also
		// play when Back pops the entry.
		transaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom, R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
		transaction.replace(R.id.main_bottom_layout, adjustFragment);
		transaction.addToBackStack("svg_sticker_adjust");
		transaction.commit();

	}
}
