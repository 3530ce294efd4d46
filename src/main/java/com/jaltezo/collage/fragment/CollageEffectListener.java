/*
 * Swaps the bottom panel for a new FilterFragment with slide animations and records the swap on
 * the back stack as "filter".
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class CollageEffectListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageEffectListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Effect");
		FilterFragment filterFragment = new FilterFragment();
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom, R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
		transaction.replace(R.id.main_bottom_layout, filterFragment);
		// Because the transaction is on the back stack, Back pops it and restores the previous
		// bottom bar, playing the pop animations.
		transaction.addToBackStack("filter");
		transaction.commit();
	}
}
