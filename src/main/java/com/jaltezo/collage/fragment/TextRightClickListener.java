/*
 * Bound to the last item of the text bottom bar. Each click shifts the focused sticker, followed
 * by a redraw so the new position shows on screen.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls moveRight on the focused sticker and redraws the view.
   */
  class TextRightClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TextRightClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_Right");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.moveRight();
        fragment.collageView.invalidate();
    }
}
