package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker left and redraws; it needs a focused sticker.
 */
class StickerLeftListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerLeftListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Left");
		fragment.collageView.getFocusSticker().moveLeft();
		fragment.collageView.invalidate();
	}
}
