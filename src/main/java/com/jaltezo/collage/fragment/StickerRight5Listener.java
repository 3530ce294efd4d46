package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * The r5 button calls rotateRight5 on the focused sticker and redraws; a null focus would throw.
 */
class StickerRight5Listener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerRight5Listener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_r5");
		fragment.collageView.getFocusSticker().rotateRight5();
		fragment.collageView.invalidate();
	}
}
