package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Unlocks the focused sticker; the redraw shows the lock state change.
 */
class StickerRightListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRightListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Right");
		fragment.collageView.getFocusSticker().unlock();
		fragment.collageView.invalidate();
	}
}
