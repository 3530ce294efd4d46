/*
 * Clears the image of the focused collage shape by setting its path to null, then redraws; the
 * click requires a focused shape.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CollageDeleteListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageDeleteListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Del");
		fragment.collageView.getFocusShape().setImagePath(null);
		fragment.collageView.invalidate();
	}
}
