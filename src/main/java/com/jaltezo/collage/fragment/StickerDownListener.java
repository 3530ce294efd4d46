/*
 * Click handler for the bottom bar item labelled flip_v. It logs the click, calls moveDown and
 * then redraws the collage.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker down; it needs a focused sticker.
 */
class StickerDownListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerDownListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Down");
		fragment.collageView.getFocusSticker().moveDown();
		// Without invalidate, the move would not appear until something else redraws the view.
		fragment.collageView.invalidate();

	}
}
