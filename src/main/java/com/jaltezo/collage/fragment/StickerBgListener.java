/*
 * Opens BackgroundFragment in the bottom panel with the is_edit_sticker_bg argument set to true,
 * and records the change on the back stack as "bg_list".
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class StickerBgListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerBgListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Bg");
		BackgroundFragment bgFragment = new BackgroundFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_edit_sticker_bg", true);
		bgFragment.setArguments(bundle);
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		// An exit animation of 0 removes the outgoing bar without a slide on the way in. When Back
		// pops the entry, both pop animations still play.
		transaction.setCustomAnimations(R.anim.slide_in_bottom, 0,
				R.anim.slide_in_bottom, R.anim.slide_out_bottom);
		transaction.replace(R.id.main_bottom_layout, bgFragment);
		transaction.addToBackStack("bg_list");
		transaction.commit();
	}
}
