package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

/**
 * Drop passes the focused sticker to sendStickerToBack; the focused sticker may be null here.
 */
class StickerDropListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerDropListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Drop");
		Sticker sticker = fragment.collageView.getFocusSticker();
		fragment.collageView.sendStickerToBack(sticker);

	}
}
