/*
 * Starts the single photo picker for images. The result returns to
 * StickerBottomBarFragment.onActivityResult under PICK_REQUEST, which puts the picked image on a
 * focused SvgSticker.
 */
package com.jaltezo.collage.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltezo.common.photopick.PhotoPickActivity;
import com.umeng.analytics.MobclickAgent;

class StickerChangeListener implements View.OnClickListener {
	final StickerBottomBarFragment fragment;
	StickerChangeListener(StickerBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "spb_Picture_BtBar_Change");
		Intent intent = new Intent("picbox.ACTION_PICK");
		intent.setClass(fragment.collageView.getContext(), PhotoPickActivity.class);
		intent.setType("image/*");
		// Calling startActivityForResult on the fragment rather than on the activity is what
		// routes the result back to that fragment.
		fragment.startActivityForResult(intent, StickerBottomBarFragment.PICK_REQUEST);
	}
}
