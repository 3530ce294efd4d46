/*
 * Logs the rise click and hands the focused sticker, unchecked for null, to the collage view. No
 * invalidate is called here, so any redraw comes from bringStickerToFront.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

/**
 * Rise passes the focused sticker to bringStickerToFront.
 */
class StickerRiseListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRiseListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Rise");
		Sticker sticker = fragment.collageView.getFocusSticker();
		fragment.collageView.bringStickerToFront(sticker);

	}
}
