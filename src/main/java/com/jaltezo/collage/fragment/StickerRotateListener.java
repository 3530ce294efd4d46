/*
 * Rotates the focused sticker 90 degrees to the right through rotateRight90 and redraws; the click
 * requires a focused sticker.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class StickerRotateListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRotateListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_90");
		fragment.collageView.getFocusSticker().rotateRight90();
		fragment.collageView.invalidate();

	}
}
