/*
 * Bound to the rotate90 item of the text bottom bar. The click is logged first, then the sticker
 * focused in the fragment's collage view is turned.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

  /**
   * Calls rotateRight90 on the focused sticker and redraws the view.
   */
  class Rotate90ClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    Rotate90ClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_90");
        Sticker sticker=fragment.collageView.getFocusSticker();
        sticker.rotateRight90();
        // invalidate asks the collage view to redraw with the new rotation.
        fragment.collageView.invalidate();
    }
}
