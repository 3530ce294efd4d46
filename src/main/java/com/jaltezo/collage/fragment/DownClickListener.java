/*
 * Bound to the down item of the bar that TextBottomBarFragment builds, next to up, left and right.
 * The analytics event is logged before the sticker is fetched.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls moveDown on the focused sticker and redraws the view.
   */
  class DownClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    DownClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_Down");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.moveDown();
        // Without invalidate, the moved sticker would not show until the next redraw.
        fragment.collageView.invalidate();
    }
}
