/*
 * Calls zoomOut on the focused collage shape and redraws, unless its zoom already equals exactly
 * 1.0.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CollageZoomOutListener implements View.OnClickListener {
	final CollageEditBottomBarFragment fragment;
	CollageZoomOutListener(CollageEditBottomBarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Zoomout");
		// At 1.0 nothing is zoomed and the button's Integer tag goes to adapter.selectItem; at any
		// other zoom, enableAll is called before zooming out.
		if (fragment.collageView.getFocusShape().getZoom() == 1.0f) {
			int index = (Integer) v.getTag();
			fragment.adapter.selectItem(index);
		} else {
			fragment.adapter.enableAll();
			fragment.collageView.getFocusShape().zoomOut();
			fragment.collageView.invalidate();
		}
	}
}
