/*
 * Click handler for the bottom bar item labelled flip_h. It logs the click, calls moveUp and then
 * redraws the collage.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker up; it needs a focused sticker.
 */
class StickerUpListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerUpListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Up");
		fragment.collageView.getFocusSticker().moveUp();
		// Without invalidate, the move would not appear until something else redraws the collage.
		fragment.collageView.invalidate();

	}
}
