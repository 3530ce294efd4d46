/*
 * Calls zoomIn on the focused collage shape and redraws, unless its zoom already equals exactly
 * 3.0.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CollageZoomInListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageZoomInListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Zoomin");
		// At 3.0 nothing is zoomed; the clicked button's tag, which must be an Integer, goes to
		// adapter.selectItem instead.
		if (fragment.collageView.getFocusShape().getZoom() == 3.0f) {
			int index = (Integer) v.getTag();
			fragment.adapter.selectItem(index);
		} else {
			fragment.adapter.enableAll();
			fragment.collageView.getFocusShape().zoomIn();
			fragment.collageView.invalidate();
		}
	}
}
