/*
 * Opens the single photo picker for images. The chosen image returns to
 * ShapeBottomBarFragment.onActivityResult under REQUEST_PICK_IMAGE.
 */
package com.jaltezo.collage.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltezo.common.photopick.PhotoPickActivity;
import com.umeng.analytics.MobclickAgent;

class LongCollageChangeListener implements View.OnClickListener {
	final ShapeBottomBarFragment fragment;
	LongCollageChangeListener(ShapeBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "long_collage_picture_Change");
		// Unlike the multiple-pick intent used for collages, this intent sends no count, position
		// or image paths.
		Intent intent = new Intent("picbox.ACTION_PICK");
		intent.setClass(fragment.imageView.getContext(), PhotoPickActivity.class);
		intent.setType("image/*");
		fragment.startActivityForResult(intent, ShapeBottomBarFragment.REQUEST_PICK_IMAGE);
	}
}
