/*
 * Opens ShapeFragment in the bottom panel and records it on the back stack as "shape_cate", so
 * Back returns to the sticker bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class StickerShapeListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerShapeListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Shape");
		ShapeFragment shapeFragment = new ShapeFragment();
		FragmentTransaction transaction = fragment.getFragmentManager()
				.beginTransaction();
		// An exit animation of 0 lets the outgoing bar disappear without a slide, while a pop
		// still slides the shape panel out and the bar back in.
		transaction.setCustomAnimations(R.anim.slide_in_bottom,
				0, R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
		transaction.replace(R.id.main_bottom_layout, shapeFragment);
		transaction.addToBackStack("shape_cate");
		transaction.commit();
	}

}
