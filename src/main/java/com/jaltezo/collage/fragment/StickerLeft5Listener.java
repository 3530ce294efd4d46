package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * The l5 button calls rotateLeft5 on the focused sticker and redraws; a null focus would throw.
 */
class StickerLeft5Listener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerLeft5Listener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_l5");
		fragment.collageView.getFocusSticker().rotateLeft5();
		fragment.collageView.invalidate();
	}
}
