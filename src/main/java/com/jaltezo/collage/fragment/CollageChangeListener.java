/*
 * Opens the multiple photo picker to swap the collage's images. The pick count is fixed to the
 * collage's shape count, and the current image paths and the focused shape's position are passed
 * along. The result returns to the bottom bar fragment under REQUEST_PICK_IMAGE.
 */
package com.jaltezo.collage.fragment;

import android.content.Intent;
import android.view.View;

import com.jaltezo.collage.view.SvgShape;
import com.jaltezo.common.photopick.PhotoPickActivity;
import com.umeng.analytics.MobclickAgent;

class CollageChangeListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageChangeListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Change");
		Intent intent = new Intent("picbox.ACTION_MULTIPLE_PICK");
		intent.setClass(fragment.collageView.getContext(), PhotoPickActivity.class);
		intent.setType("image/*");
		intent.putExtra("fixedCount", true);
		intent.putExtra("max", fragment.collageView.getCollage().getShapeCount());
		SvgShape focusSvgShape = fragment.collageView.getFocusSvgShape();
		// The position is sent only when a shape list and a focused shape both exist; indexOf
		// gives -1 if the focused shape is not in the list.
		if (fragment.collageView.getCollage().getShapes() != null && focusSvgShape != null) {
			int selectPosition = fragment.collageView.getCollage().getShapes().indexOf(focusSvgShape);
			intent.putExtra("selectPosition", selectPosition);
		}
		intent.putExtra("images", fragment.collageView.getCollage().getShapeImagePaths());
		fragment.startActivityForResult(intent, CollageEditBottomBarFragment.REQUEST_PICK_IMAGE);
	}
}
