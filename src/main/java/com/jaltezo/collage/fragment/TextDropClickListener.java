/*
 * Bound to the drop item of the text bottom bar. Unlike the move and rotate listeners, it calls no
 * invalidate itself after the reorder.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Passes the focused sticker to the collage view's sendStickerToBack.
   */
  class TextDropClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TextDropClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(),"Text_BtBar_Drop");
        Sticker sticker=fragment.collageView.getFocusSticker();
        fragment.collageView.sendStickerToBack(sticker);
    }
}
