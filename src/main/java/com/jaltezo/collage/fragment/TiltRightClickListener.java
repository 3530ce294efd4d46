/*
 * Bound to the rotate_right5 item of the text bottom bar, the mirror of rotate_left5. Each click
 * turns the focused sticker by one more step before the collage view redraws.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls rotateRight5 on the focused sticker and redraws the view.
   */
  class TiltRightClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TiltRightClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_r5");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.rotateRight5();
        fragment.collageView.invalidate();
    }
}
