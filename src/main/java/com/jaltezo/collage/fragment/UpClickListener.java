/*
 * Bound to the up item of the text bottom bar. With down, left and right it forms the nudge set,
 * and each click moves the focused sticker once before invalidate redraws.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls moveUp on the focused sticker and redraws the view.
   */
  class UpClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    UpClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_up");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.moveUp();
        fragment.collageView.invalidate();
    }
}
