package com.jaltezo.collage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

  /**
   * Replaces the outer container with the opacity adjuster and adds it to the back stack.
   */
  class TextOpacityClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TextOpacityClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_Opacity");
        Fragment adjustFragment = new StickerAdjustFragment();
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.setCustomAnimations(2131034144, 2131034145, 2131034144, 2131034145);
        ft.replace(2131689772, adjustFragment);
        // The back stack entry makes the back button return to this bar.
        ft.addToBackStack("sticker_alpha_adjust");
        ft.commit();
    }
}
