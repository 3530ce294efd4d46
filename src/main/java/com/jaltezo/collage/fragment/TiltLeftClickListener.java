/*
 * Bound to the rotate_left5 item of the text bottom bar, paired with rotate_right5. Each click
 * turns the focused sticker by one more step, and invalidate then redraws it.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls rotateLeft5 on the focused sticker and redraws the view.
   */
  class TiltLeftClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TiltLeftClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_l5");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.rotateLeft5();
        fragment.collageView.invalidate();
    }
}
