package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Locks the focused sticker; the redraw shows the lock state change.
 */
class StickerLeftListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerLeftListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Left");
		fragment.collageView.getFocusSticker().lock();
		fragment.collageView.invalidate();
	}
}
