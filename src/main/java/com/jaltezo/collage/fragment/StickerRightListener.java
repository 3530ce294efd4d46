package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker right and redraws; it needs a focused sticker.
 */
class StickerRightListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRightListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Right");
		fragment.collageView.getFocusSticker().moveRight();
		fragment.collageView.invalidate();
	}
}
