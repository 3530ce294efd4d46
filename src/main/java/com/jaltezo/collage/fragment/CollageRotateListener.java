/*
 * Rotates the focused collage shape 90 degrees to the right through rotateRight90 and redraws; the
 * click requires a focused shape.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CollageRotateListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageRotateListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_90");
		fragment.collageView.getFocusShape().rotateRight90();
		fragment.collageView.invalidate();
	}
}
